package app.shorts

import org.pelsatra.rss.data.model.pojo.DataShorts

/** One shorts page as its presenter sees it: shows a short and opens the links in it. */
interface ShortsView {
    fun showShorts(shorts: DataShorts)

    fun onLinkClicked(event: String?, url: String?)
}
