/*
 * Gson maps the JSON keys "timestamp", "type" and "version" onto these properties, and any key
 * that is missing stays null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationDataHead(
    @SerializedName("timestamp")
    val timestamp: Long? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("version")
    val version: String? = null
)
