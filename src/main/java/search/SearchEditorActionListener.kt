package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.search.SearchPresenter
import app.util3.AppUtils
import org.pelsatra.rss.ui.search.SearchActivity

/**
 * The keyboard's search action runs a new search for the typed text and keeps it in the history;
 * blank text and other actions are left to the field.
 */
class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val keyword = v.text.toString().trim()
        if (keyword.isEmpty()) return false
        activity.query = keyword
        AppUtils.hideKeyboard(activity)
        activity.resetSearch()
        SearchPresenter.searchKeyword(activity.mPresenter, keyword)
        activity.saveHistory(keyword)
        SearchPresenter.sendSearchTracking("search", "search", "search bar", keyword, null)
        return true
    }
}
