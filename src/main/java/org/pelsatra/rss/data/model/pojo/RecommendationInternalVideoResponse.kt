/*
 * Same head and body shape as RecommendationInternalResponse, except that Gson fills the body with
 * RecommendationDataBodyVideo entries.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationInternalVideoResponse(
    @SerializedName("head")
    val head: RecommendationDataHead? = null,

    @SerializedName("body")
    val body: List<RecommendationDataBodyVideo>? = null
)
