/*
 * Screen contract for bookmarks: show items with a filtered flag, toggle loading and clear the
 * list.
 */
package bookmark

import app.base.MvpView
import java.util.ArrayList
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * View in Bookmark MVP
 */
interface BookmarkView : MvpView {
    fun showItems(itemList: ArrayList<RssDaoItem>, isFiltered: Boolean)
    fun setLoading(isLoading: Boolean)
    fun clearItems()
}
