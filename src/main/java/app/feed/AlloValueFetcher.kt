package app.feed

import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.AlloResponse

/**
 * Fetches the Allo info, stores it on the item and hands the item to the view.
 * Errors are ignored.
 */
class AlloValueFetcher(
    private val presenter: ChannelFeedPresenter,
    private val item: RssDaoItem,
    private val position: Int
) {
    /**
     * Errors from the fetch are swallowed, so a failed call never reaches the view.
     */
    suspend operator fun invoke() {
        try {
            val alloResponse: AlloResponse = presenter.accountRepository.getAlloInfo()
            item.allobox = alloResponse
            // Runs only after allobox is set.
            presenter.view?.openArticle(item, position)
        } catch (ignored: Exception) {
        }
    }
}
