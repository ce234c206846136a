/*
 * Fetches the kolom list, stores it in presenter.eventItems and shows it below a title header. The
 * loading indicator is shown before the fetch and hidden after it, whether the fetch succeeds or
 * an Exception is caught.
 */
package app.listing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.explore.TitlePage

class KolomListLoader(private val presenter: IndexListPresenter, private val category: String?) {
  suspend fun load() {
    withContext(Dispatchers.Main) {
      (presenter.view as IndexListView?)?.showLoading()
    }

    try {
      presenter.eventItems = presenter.repository.getKolom()
      withContext(Dispatchers.Main) {
        // An empty result shows nothing.
        if (presenter.eventItems.isNotEmpty()) {
          (presenter.view as IndexListView?)?.showItems(
            ArrayList<Any>().apply {
              // A null category falls back to "Kolom" for the header.
              add(0, TitlePage(category ?: "Kolom"))
              // Each item gets its index; with 3 items, only position 2 is marked as the last
              // item.
              presenter.eventItems.forEachIndexed { i, item ->
                add(Kolom(
                  item = item,
                  position = i,
                  isLastItem = (presenter.eventItems.size - 1) == i
                ))
              }
            }
          )
        }
      }
    } catch (e: Exception) {
      // Failures are ignored; the loading indicator is hidden below
    }

    withContext(Dispatchers.Main) {
      (presenter.view as IndexListView?)?.hideLoading()
    }
  }
}
