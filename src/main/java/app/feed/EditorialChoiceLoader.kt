/*
 * Fetches the editorial choice through the presenter's repository, then on the main thread either
 * reports loaded data (with no account code or metadata) and rebuilds from page 0, or reports an
 * error.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EditorialChoiceLoader(private val presenter: ChannelFeedPresenter) {

    suspend operator fun invoke() {
        try {
            presenter.articleRepository.getEditorialChoice()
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
        // Runs after either branch because the catch absorbs every Exception, so the load state is
        // reset on success and failure alike.
        withContext(Dispatchers.Main) {
            presenter.resetLoadState()
        }
    }
}
