/*
 * Declares three Retrofit POST calls, each suspending until the reply is converted into a
 * RecommendationResponse. Callers pass the target address, a header map and a typed request body
 * on each call, so one interface can serve any endpoint.
 */
package org.pelsatra.rss.data.remote.api

import java.util.HashMap

import org.pelsatra.rss.data.model.pojo.RecommendationResponse
import org.pelsatra.rss.data.model.request.RecommendationDetailRequest
import org.pelsatra.rss.data.model.request.RecommendationIndexRequest
import org.pelsatra.rss.data.model.request.RecommendationWpRequest

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServiceRecBytedance {
    @POST
    suspend fun getListRecommendation(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RecommendationIndexRequest,
    ): RecommendationResponse

    @POST
    suspend fun getListRecommendationBoxDetail(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RecommendationDetailRequest,
    ): RecommendationResponse

    @POST
    suspend fun getListRecommendationBoxWp(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String>,
        @Body body: RecommendationWpRequest,
    ): RecommendationResponse
}
