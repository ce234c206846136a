/*
 * Holds one recommendation entry parsed by Gson; src and url map by property name.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class DataRecommendation(
    val src: String?,

    val url: String?,

    @SerializedName("tracking_rec")
    val trackingRec: String?,
)
