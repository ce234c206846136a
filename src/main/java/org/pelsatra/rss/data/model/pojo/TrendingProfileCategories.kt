/*
 * Gson target for one profile category entry, with an id, hit count, score and logged time, each
 * null when missing.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class TrendingProfileCategories(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("hits")
        val hits: Int? = null,
        @SerializedName("score")
        val score: Double? = null,
        @SerializedName("loggedTime")
        val loggedTime: Int? = null
)
