/*
 * Drives the search screen by running keyword searches, loading trending and history suggestions,
 * and sending analytics events. Work runs on one shared IO coroutine scope, and each view update
 * moves to the main thread, casts the base view to SearchView and is skipped when the view is
 * null. searchKeyword reads page and sortBy and then advances page from the response, so repeated
 * calls walk forward through the pages. Suggestions and history inserts are handed to small
 * coroutine classes that reach back through this presenter's repositories.
 */
package app.search

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.EventParams
import app.analytics.dispatch.BundleBuilder
import app.base.BasePresenter
import app.rss.dao.PreferenceStore
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.repository.SearchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.room.SearchHistory
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.SearchParameter

class SearchPresenter(
    tracker: AnalyticsTracker3,
    internal val analytics: AnalyticsTracker,
    preferenceStore: PreferenceStore,
    internal val searchApi: ArticleRepository,
    internal val historyRepository: SearchRepository,
    internal val keywordRepository: CategoryRepository,
    internal val gaTracker: AnalyticsTracker2,
    private val historyDao: AccountRepository
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs on this scope, and
     * Dispatchers.IO keeps repository and database calls off the main thread.
     */
    internal val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The next page to request; searchKeyword reads it and then resets it from the response, and a
     * value above 1 marks a load-more request.
     */
    var page: Int = 1
    var sortBy: Int = 0
    val keywords = ArrayList<String>()

    companion object {

        // Fetches search results and lipsus results for the same page, shows the lipsus list with
        // the search metadata, and logs a page view only when the keyword was not picked from
        // history.
        fun searchKeyword(presenter: SearchPresenter, keyword: String, fromHistory: Boolean = false) {
            presenter.scope.launch {
                // view updates run on the main thread
                withContext(Dispatchers.Main) { (presenter.view as SearchView?)?.setLoadingVisible(presenter.page > 1) }

                try {
                    var parameter = SearchParameter()
                    parameter.keyword = keyword
                    parameter.sort_by = presenter.sortBy
                    parameter.isFilter = true

                    val channelItem = ChannelItem(354, "SEARCH", "Halaman Pencarian", "drawable://2131231003", null, "SEARCH", 0, false, "", "")
                    val results = presenter.searchApi.searchNews(channelItem, presenter.page, parameter)
                    val lipsusResults = presenter.searchApi.getLipsusNews(channelItem, presenter.page, null)
                    // The next page comes from the server's reported page, not the local counter:
                    // metadata page 3 sets page to 4, and each lipsus item is tagged with 4.
                    presenter.page = results.metadata.page + 1
                    for (lipsus in lipsusResults) {
                        lipsus.page = presenter.page
                    }

                    withContext(Dispatchers.Main) {
                        (presenter.view as SearchView?)?.showSearchResults(lipsusResults, results.metadata, keyword)
                    }

                    if (!fromHistory) {
                        presenter.gaTracker.trackPageView("search $keyword", "search")
                    }

                } catch (throwable: Exception) {
                    // A failure in either fetch lands here before page is updated, so the next
                    // call asks for the same page again.
                    withContext(Dispatchers.Main) { (presenter.view as SearchView?)?.showError(keyword) }
                }

                withContext(Dispatchers.Main) { (presenter.view as SearchView?)?.showEmpty() }
            }

        }

        // Sends a search event through AnalyticsEvents with a fixed content type and channel name
        // plus the given source URL and region.
        fun sendSearchTracking(category: String?, action: String, label: String?, region: String?, sourceUrl: String?) {
            EventParams().apply {
                this.sourceUrl = sourceUrl
                contentType = "search"
                this.region = region
                channelName = "examplenews"
            }.also {
                AnalyticsEvents.trackEvent(category, action, label, it.build())
            }
        }
    }

    /** Loads the trending keywords and the stored history for the keyword list. */
    fun loadSuggestions() {
        scope.launch { SearchSuggestionCoroutine(this@SearchPresenter)() }
    }

    /** Keeps the keyword; the list shows it when the field is focused again, not over the results. */
    fun saveSearchHistory(history: SearchHistory) {
        scope.launch { InsertSearchHistoryCoroutine(this@SearchPresenter, history)() }
    }

    /** Deletes the history entry with this id (the row's delete button hands it on), then shows the suggestions again. */
    fun deleteSearchHistory(id: Int) {
        // Delete and reload run in order in one coroutine, so the refreshed suggestions are read
        // after the row is gone.
        scope.launch {
            historyRepository.contentDatabase.getSearchHistoryDao().deleteById(id)
            SearchSuggestionCoroutine(this@SearchPresenter)()
        }
    }

    /**
     * Logs a panel_tracking event from the search result page, with the action cut to its first
     * 100 characters and the origin channel left null.
     */
    fun trackPanelEvent(action: String, label: String?) {
        val bundle = BundleBuilder
            .build(gaTracker, "gaEventCategory", "panel_tracking")

        bundle.putString("gaEventAction", action.take(100))
        bundle.putString("gaEventLabel", label)
        bundle.putString("detikPtOriginPageType", "search result")
        bundle.putString("detikPtOriginPageKanal", null)

        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    fun getPageTitle(columnNumber: Int):  String {
        // Turns the 1-based column number into a 0-based index for the key, e.g. column 1 gives
        // index 0.
        var index = columnNumber - 1

        // sort mode 1 is relevance, anything else is latest
        return if (sortBy == 1)
            BundleBuilder.buildPageKey(index, "searchresultrelevansi_")
        else
            BundleBuilder.buildPageKey(index, "searchresultterbaru_")
    }

    /**
     * Unlike trackPanelEvent, the origin fields are empty strings and a destination title is
     * added, and both it and the action are cut to 100 characters.
     */
    fun trackPanelClick(eventAction: String, label: String?, destinationPageTitle: String) {
        val bundle = BundleBuilder
                .build(gaTracker, "gaEventCategory", "panel_tracking")

        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", label)
        bundle.putString("detikPtOriginPageType", "")
        bundle.putString("detikPtOriginPageKanal", "")
        bundle.putString("detikPtDestinationPageTitle", destinationPageTitle.take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }
}
