/*
 * Fetches trending keywords and stored history for this device on the caller's IO context, then
 * passes each non-null list to the view on the main thread.
 */
package app.search

import analytics.screen.ScreenTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SearchSuggestionCoroutine(private val presenter: SearchPresenter) {


    suspend operator fun invoke() {
        val deviceId = ScreenTracker.getDeviceId()

        val searchData = presenter.historyRepository.getSearchSuggestion(deviceId)

        withContext(Dispatchers.Main) {

            val topKeywordSearch = searchData.topKeywordSearch
            // Each list is checked on its own, so when one is null the other still appears.
            if (topKeywordSearch != null) {
                (presenter.view as SearchView?)?.showTrendingKeywords(topKeywordSearch)
            }
            val searchHistory = searchData.searchHistory
            if (searchHistory != null) {
                (presenter.view as SearchView?)?.showSearchHistory(searchHistory)
            }
        }
    }
}
