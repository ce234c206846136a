package presentation

import app.analytics.AnalyticsTracker2
import app.base.BasePresenter
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import bookmark.BookmarkView
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * Drives the bookmark list: every change of the editing (selection) mode reloads the stored
 * bookmarks into the view in that mode.
 */
class BookmarkPresenter(
    val repository: ArticleRepository,
    val categoryRepository: CategoryRepository,
    val tracker: AnalyticsTracker2,
    @JvmField val accountRepository: AccountRepository
) : BasePresenter() {

    /** The bookmarks the list shows now; an article opened from the list indexes into it. */
    var items: ArrayList<RssDaoItem> = ArrayList()

    var isEditing: Boolean = false
        set(value) {
            field = value
            loadBookmarks()
        }

    /** No bookmark shows the empty state; else the list, with the wording of the current mode. */
    fun loadBookmarks() {
        items = repository.getBookmarks()
        val view = view as BookmarkView? ?: return
        if (items.isEmpty()) {
            view.clearItems()
        } else {
            view.setLoading(isEditing)
            view.showItems(items, isEditing)
        }
    }
}
