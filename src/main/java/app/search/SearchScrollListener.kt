package app.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.ui.search.SearchActivity
import state.LoadState

/**
 * Asks for the next page of results when the list is scrolled down to its last row while no page
 * is loading and the last page has not been reached.
 */
class SearchScrollListener(private val activity: SearchActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = activity.resultAdapter
        if (adapter.loadState == LoadState.IDLE &&
            layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
        ) {
            adapter.setLoadState(LoadState.LOADING)
            SearchPresenter.searchKeyword(activity.mPresenter, activity.query)
        }
    }
}
