/*
 * GETs video recommendations from a URL the caller supplies, which must already contain any query
 * parameters.
 */
package org.pelsatra.rss.data.remote.api

import org.pelsatra.rss.data.model.pojo.RecommendationInternalVideoResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface ApiServiceRecInternalVideo {
    @GET
    suspend fun getListRecommendationVideo(
        @Url url: String
    ): RecommendationInternalVideoResponse
}
