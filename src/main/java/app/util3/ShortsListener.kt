package app.util3

import org.pelsatra.rss.data.model.pojo.DataShorts

interface ShortsListener {
    fun onShortsLoaded(shortsList: ArrayList<DataShorts>)
    fun onShortsError(code: Int, message: String, url: String)
    /**
     * nextCursor and isNextPage tell the caller whether and where to fetch more.
     */
    fun onShortsPage(message: String, shortsList: List<DataShorts>, nextCursor: Int, isNextPage: Boolean)

    /**
     * A video of the video tab's list was tapped: its position in the category's list, the
     * category and the video's title. The list's screen handles it in onShortsError, which takes
     * the same three values.
     */
    fun onVideoClick(position: Int, category: String, title: String) = onShortsError(position, category, title)

    /** The shorts row's "more" tap: the row's shorts (without the more entry), handled as a loaded list. */
    fun onShortsSelected(shortsList: ArrayList<DataShorts>) = onShortsLoaded(shortsList)
}
