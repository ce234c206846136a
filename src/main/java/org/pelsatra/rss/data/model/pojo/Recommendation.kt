/*
 * Holds one byteplus entry plus internal and myDefault lists; myDefault reads the JSON key
 * "default".
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class Recommendation(
    val byteplus: DataRecommendation?,
    val internal: List<DataRecommendation>?,
    @SerializedName("default")
    val myDefault : List<DataRecommendation>?
)
