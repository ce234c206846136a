package search

import android.view.View
import app.search.SearchPresenter
import org.pelsatra.rss.ui.search.SearchActivity

/**
 * A sort tab: the "latest" tab (sort_by 0) here, the "relevance" tab (sort_by 1) as
 * TrendingClickListener. It marks itself selected (selected colour behind white text, the other tab
 * the reverse), sets its sort and runs the current search again from page 1.
 */
open class HistoryClickListener(
    private val activity: SearchActivity,
    private val white: Int,
    private val color: Int,
    private val sortBy: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        val selected = if (sortBy == 0) binding.tabLatest else binding.tabRelevance
        val other = if (sortBy == 0) binding.tabRelevance else binding.tabLatest
        selected.setBackgroundColor(color)
        selected.setTextColor(white)
        other.setBackgroundColor(white)
        other.setTextColor(color)
        val presenter = activity.mPresenter
        if (presenter.sortBy == sortBy) return
        presenter.sortBy = sortBy
        if (activity.query.isNotBlank()) {
            activity.resetSearch()
            SearchPresenter.searchKeyword(presenter, activity.query)
        }
    }
}
