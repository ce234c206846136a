/*
 * Gson target for one searched keyword, with its source and processed date kept as raw strings,
 * null when absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class TrendingTopKeywordSearch(
        @SerializedName("keyword")
        val keyword: String? = null,
        @SerializedName("source")
        val source: String? = null,
        @SerializedName("processedDate")
        val processedDate: String? = null
)
