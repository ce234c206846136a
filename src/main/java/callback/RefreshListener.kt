package callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.SearchPresenter
import org.pelsatra.rss.ui.search.SearchActivity

/** Pulling the results down runs the current search again from its first page. */
class RefreshListener(private val activity: SearchActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (activity.query.isBlank()) {
            activity.binding.swipeRefresh.isRefreshing = false
            return
        }
        activity.resetSearch()
        SearchPresenter.searchKeyword(activity.mPresenter, activity.query)
    }
}
