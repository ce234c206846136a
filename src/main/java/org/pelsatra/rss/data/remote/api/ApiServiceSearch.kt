/*
 * Fetches trending search terms; when uniqueVisitor is null, the query parameter is left out.
 */
package org.pelsatra.rss.data.remote.api

import org.pelsatra.rss.data.model.pojo.TrendingResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServiceSearch {
    @GET("trending")
    suspend fun getSearchTrending(
        @Query("uniqueVisitor") uniqueVisitor: String?
    ): TrendingResponse
}
