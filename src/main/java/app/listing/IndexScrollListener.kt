/*
 * Starts loading the next event page when a list whose type is "9995" reaches its last item. It
 * reads the layout manager of the activity's bottomBar, not the recyclerView passed in. It then
 * launches fetchEventWorkshop in the presenter's scope with the activity's title and events.
 */
package app.listing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity

class IndexScrollListener(private val activity: IndexListActivity) : RecyclerView.OnScrollListener() {
  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (activity.listType == "9995") {
      val layoutManager = (activity.binding.bottomBar as RecyclerView).layoutManager as LinearLayoutManager
      // For example, with itemCount 20 this matches only when position 19 is the last visible
      // item.
      if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
        val presenter = activity.presenter
        val title = activity.titleIndex
        val events = activity.listEventWorkshop
        // Load the next page only when idle and more pages remain
        if (!presenter.isLoading && !presenter.isRefreshing && presenter.currentPage <= presenter.loadedPage) {
          presenter.scope.launch {
            presenter.fetchEventWorkshop(title, events)
          }
        }
      }
    }
  }
}
