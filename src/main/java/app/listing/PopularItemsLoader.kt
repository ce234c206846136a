/*
 * Loads the most popular items, up to 20, and shows them as a title row followed by one row per
 * item. The loading indicator is shown first and hidden last on the Main dispatcher. Everything in
 * between may fail without reaching the caller. The fetch runs on the caller's dispatcher, and the
 * result is stored on the presenter before any row is built.
 */
package app.listing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.Popular
import org.pelsatra.rss.data.model.item.explore.TitlePage

internal class PopularItemsLoader(
    private val presenter: IndexListPresenter,
    private val title: String?
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            (presenter.view as IndexListView?)?.showLoading()
        }
        try {
            val result = presenter.repository.getMostPopularList(20)
            presenter.popularItems = result

            withContext(Dispatchers.Main) {
                // An empty result shows nothing new and does not call showEmptyState. A null view
                // also skips display.
                if (presenter.popularItems.isNotEmpty()) {
                    (presenter.view as IndexListView?)?.let { v ->
                        val items = ArrayList<Any>()
                        items.add(0, TitlePage(title ?: "Populer"))
                        // Positions count from 0 while the title occupies list index 0, so three
                        // items give a four-row list with positions 0 to 2 at indexes 1 to 3.
                        for ((index, item) in presenter.popularItems.withIndex()) {
                            items.add(
                                Popular(
                                    item = item,
                                    position = index
                                )
                            )
                        }
                        v.showItems(items)
                    }
                }
            }
        } catch (e: Exception) {
            // Load failures are ignored; the loading indicator is hidden below.
        }
        withContext(Dispatchers.Main) {
            (presenter.view as IndexListView?)?.hideLoading()
        }
    }
}
