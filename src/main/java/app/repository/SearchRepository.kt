/*
 * Combines stored search history with trending keywords from the search API into one SearchData.
 */
package app.repository

import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.pojo.SearchData
import org.pelsatra.rss.data.model.pojo.TrendingResponse
import org.pelsatra.rss.data.remote.api.ApiServiceSearch

class SearchRepository(val contentDatabase: ContentDatabase, val apiServiceSearch: ApiServiceSearch) {

    suspend fun getSearchSuggestion(lang: String): SearchData {
        // A database failure gives an empty history rather than an error.
        val data = try {
            (this.contentDatabase).getSearchHistoryDao().getAll()
        } catch (e: Exception) {
            emptyList()
        }

        // If the trending call failed or its body is null, the keyword list passed on is null.
        return SearchData(data, getTrendingData(lang)?.body?.topKeywordSearch)
    }

    /**
     * Any exception from the request is turned into a null result.
     */
    suspend fun getTrendingData(lang: String): TrendingResponse? {
        try {
            return (this.apiServiceSearch).getSearchTrending(lang)
        } catch (e: Exception) {
            return null
        }

    }
}
