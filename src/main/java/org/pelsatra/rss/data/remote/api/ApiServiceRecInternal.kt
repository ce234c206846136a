/*
 * Posts the visited URLs and the page to a URL the caller supplies, so this one method can reach
 * any recommendation endpoint.
 */
package org.pelsatra.rss.data.remote.api

import org.pelsatra.rss.data.model.pojo.RecommendationInternalResponse
import org.pelsatra.rss.data.model.request.RecommendationInternalRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServiceRecInternal {
    @POST
    suspend fun getListRecommendation(
        @Url url: String,
        @Body request: RecommendationInternalRequest
    ): RecommendationInternalResponse
}
