/*
 * Calls getMostPopular and ignores its result. On success it reports a load with null code and
 * metadata and builds items for page 0.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMostPopularCoroutine(
    private val presenter: ChannelFeedPresenter
) {
    suspend fun load() {
        try {
            presenter.articleRepository.getMostPopular()
            withContext(Dispatchers.Main) {
                presenter.onDataLoaded(null, null)
                presenter.buildItemList(0)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.message
                presenter.onLoadError()
            }
        }
        // Reached after either branch, so the load state is reset.
        withContext(Dispatchers.Main) {
            presenter.resetLoadState()
        }
    }
}
