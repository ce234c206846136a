package search

import android.view.View
import org.pelsatra.rss.ui.search.SearchActivity

/** Focusing the search field brings back the trending and history keywords over the results. */
class SearchFocusChangeListener(private val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.mPresenter.loadSuggestions()
        }
    }
}
