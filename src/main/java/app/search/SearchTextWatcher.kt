package app.search

import android.text.Editable
import android.text.TextWatcher
import org.pelsatra.rss.ui.search.SearchActivity

/** Shows or hides the clear icon of the search field as its text changes. */
class SearchTextWatcher(private val activity: SearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.updateClearIcon()
    }
}
