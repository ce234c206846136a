package discussion

import app.base.MvpView
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * The discussion tab as its presenter drives it.
 */
interface ArticleFragment : MvpView {
    /** Shows the most-commented articles; the first one is opened. */
    fun showItems(items: List<RssDaoItem>)

    /** Loads an article's discussion page; a null URL loads an empty page. */
    fun loadArticleUrl(url: String?)
}
