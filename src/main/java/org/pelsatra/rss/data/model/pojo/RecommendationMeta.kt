/*
 * Holds only a count read from the JSON key "size", and it is null when that key is missing.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class RecommendationMeta(
    @SerializedName("size")
    val size: Int? = null
)
