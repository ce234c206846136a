/*
 * Loads one page of events from the presenter's repository and shows it in the list view, using
 * the presenter's shared paging state: currentPage, loadedPage, isLoading and isRefreshing. View
 * changes and flag updates run on the Main dispatcher, while the fetch runs in the caller's
 * context. A failed fetch sets loadedPage to -1, and if this is the first page the events passed
 * in are shown instead.
 */
package app.listing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.pojo.DataEvent

class EventWorkshopLoader(
  private val state: IndexListPresenter,
  private val title: String,
  private val events: List<DataEvent>,
) {
  suspend fun load() {
    // Loads only while pages remain; for example, currentPage 3 with loadedPage 2 does nothing.
    if (state.currentPage <= state.loadedPage) {
      withContext(Dispatchers.Main) {
        // Later pages call showError and set isRefreshing, while the first page shows the loading
        // indicator and sets isLoading.
        if (state.currentPage > 1) {
          (state.view as IndexListView?)?.showError()
          state.isRefreshing = true
        } else {
          (state.view as IndexListView?)?.showLoading()
          state.isLoading = true
        }
      }
      try {
        val response = state.repository.getEventList(state.currentPage, state.pageSize)
        val detikEvent = response.data?.detikEvent?.detikEvent
        // A missing total page count gives 0, so the guard above fails for any later call.
        state.loadedPage = response.data?.detikEvent?.totalPage?.toInt() ?: 0
        withContext(Dispatchers.Main) {
          if (!detikEvent.isNullOrEmpty()) {
            (state.view as IndexListView?)?.showItems(IndexListPresenter.buildEventList(state, detikEvent, title))
            // The page number advances only when items arrived, so an empty page leaves
            // currentPage unchanged.
            state.currentPage++
          }
        }
      } catch (e: Exception) {
        state.loadedPage = -1
        // On failure, fall back to the events already known for the first page
        withContext(Dispatchers.Main) {
          if (events.isNotEmpty()) {
            if (state.currentPage == 1) {
              (state.view as IndexListView?)?.showItems(IndexListPresenter.buildEventList(state, events, title))
            }
          }
        }
      } finally {
        // Runs after both success and failure, clearing both flags that the scroll listener checks
        // before starting another load.
        withContext(Dispatchers.Main) {
          (state.view as IndexListView?)?.hideLoading()
          (state.view as IndexListView?)?.showEmptyState()
          state.isRefreshing = false
          state.isLoading = false
        }
      }
    }
  }
}
