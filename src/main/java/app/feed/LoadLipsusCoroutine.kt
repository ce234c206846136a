/*
 * Fetches one page of a list from the repository, then on the main thread passes its account code
 * and metadata to the presenter and rebuilds items for the current page. Any exception calls
 * onLoadError instead.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLipsusCoroutine(
    private val presenter: ChannelFeedPresenter,
    private val sourceId: String,
    private val firstKey: String,
    private val secondKey: String
) {
    suspend fun load() {
        try {
            val data = presenter.articleRepository.getLiputanKhususList(
                sourceId, firstKey, secondKey, presenter.currentPage
            )
            withContext(Dispatchers.Main) {
                presenter.onDataLoaded(data.account_code, data.metadata)
                presenter.buildItemList(presenter.currentPage)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.message
                presenter.onLoadError()
            }
        }
        // Runs after success or failure, so the load state is always reset.
        withContext(Dispatchers.Main) {
            presenter.resetLoadState()
        }
    }
}
