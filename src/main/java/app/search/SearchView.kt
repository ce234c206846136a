package app.search

import app.base.MvpView
import model.room.SearchHistory
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.NewsFeedMetaData
import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch

/**
 * The search screen as SearchPresenter drives it: suggestions (trending and history), the loading
 * state, one page of results, and the error and end-of-load states.
 */
interface SearchView : MvpView {
    fun showSearchHistory(items: List<SearchHistory>)
    fun showTrendingKeywords(keywords: List<TrendingTopKeywordSearch>)
    fun setLoadingVisible(loading: Boolean)
    fun showSearchResults(list: ArrayList<RssDaoItem>, data: NewsFeedMetaData?, keyword: String)
    fun showError(keyword: String)
    fun showEmpty()
}
