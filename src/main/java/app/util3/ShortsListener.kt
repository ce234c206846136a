package app.util3

import org.pelsatra.rss.data.model.pojo.DataShorts

interface ShortsListener {
    fun onShortsLoaded(shortsList: ArrayList<DataShorts>)
    fun onShortsError(code: Int, message: String, url: String)
    /**
     * nextCursor and isNextPage tell the caller whether and where to fetch more.
     */
    fun onShortsPage(message: String, shortsList: List<DataShorts>, nextCursor: Int, isNextPage: Boolean)
}
