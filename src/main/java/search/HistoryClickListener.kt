package search

import android.view.View
import app.search.SearchPresenter
import org.pelsatra.rss.ui.search.SearchActivity

/**
 * The "latest" sort tab: marks itself selected (selected colour behind white text, the other tab
 * the reverse), sorts by latest (sort_by 0) and runs the current search again from page 1.
 */
class HistoryClickListener(
    private val activity: SearchActivity,
    private val white: Int,
    private val color: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val binding = activity.binding
        binding.tabLatest.setBackgroundColor(color)
        binding.tabLatest.setTextColor(white)
        binding.tabRelevance.setBackgroundColor(white)
        binding.tabRelevance.setTextColor(color)
        val presenter = activity.mPresenter
        if (presenter.sortBy == 0) return
        presenter.sortBy = 0
        if (activity.query.isNotBlank()) {
            activity.resetSearch()
            SearchPresenter.searchKeyword(presenter, activity.query)
        }
    }
}
