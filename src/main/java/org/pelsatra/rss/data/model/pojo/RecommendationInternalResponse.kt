/*
 * Pairs one head object with a list of body entries; either one is null when the JSON leaves it
 * out.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationInternalResponse(
    @SerializedName("head")
    val head: RecommendationDataHead? = null,

    @SerializedName("body")
    val body: List<RecommendationDataBody>? = null,
)
