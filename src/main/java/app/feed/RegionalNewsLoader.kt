/*
 * Loads one page of regional news for a channel and region; only when notifyView is set are
 * success, error and the load-state reset reported to the presenter on the main thread.
 */
package app.feed

import org.pelsatra.rss.data.model.item.ChannelItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RegionalNewsLoader(
    private val presenter: ChannelFeedPresenter,
    private val channel: ChannelItem,
    private val page: Int,
    private val region: String,
    private val notifyView: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val response = presenter.articleRepository.getBeritaDaerahList(channel, page, region)
            if (notifyView) {
                withContext(Dispatchers.Main) {
                    presenter.onDataLoaded(response.account_code, response.metadata)
                    // The list is rebuilt from the presenter's own currentPage, not from this
                    // loader's page argument.
                    presenter.buildItemList(presenter.currentPage)
                }
            }
        } catch (e: Exception) {
            if (notifyView) {
                withContext(Dispatchers.Main) {
                    e.message
                    presenter.onLoadError()
                }
            }
        }
        if (notifyView) {
            withContext(Dispatchers.Main) {
                presenter.resetLoadState()
            }
        }
    }
}
