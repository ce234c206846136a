/*
 * Top-level Gson shape of a recommendation reply: a numeric code, an optional message and the
 * RecommendationDataValue payload.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationResponse(
    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("value")
    val value: RecommendationDataValue? = null,

    @SerializedName("message")
    val message: String? = null
)
