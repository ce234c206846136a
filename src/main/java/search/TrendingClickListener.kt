package search

import android.view.View
import app.search.SearchPresenter
import org.pelsatra.rss.ui.search.SearchActivity

/**
 * The "relevance" sort tab: marks itself selected (selected colour behind white text, the other tab
 * the reverse), sorts by relevance (sort_by 1) and runs the current search again from page 1.
 */
class TrendingClickListener(
    private val activity: SearchActivity,
    private val white: Int,
    private val color: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        binding.tabRelevance.setBackgroundColor(color)
        binding.tabRelevance.setTextColor(white)
        binding.tabLatest.setBackgroundColor(white)
        binding.tabLatest.setTextColor(color)
        val presenter = activity.mPresenter
        if (presenter.sortBy == 1) return
        presenter.sortBy = 1
        if (activity.query.isNotBlank()) {
            activity.resetSearch()
            SearchPresenter.searchKeyword(presenter, activity.query)
        }
    }
}
