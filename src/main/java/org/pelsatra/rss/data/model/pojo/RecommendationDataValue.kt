/*
 * Carries a recommendation reply's request id, meta object and nullable list of RecommendationData
 * entries.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationDataValue (
    @SerializedName("reqId")
    val reqId: String? = null,

    @SerializedName("meta")
    val meta: RecommendationMeta? = null,

    @SerializedName("data")
    val data: List<RecommendationData>? = null
)
