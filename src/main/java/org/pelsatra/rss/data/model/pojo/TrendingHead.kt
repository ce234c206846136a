/*
 * Gson target for the response head, holding only an optional version.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class TrendingHead(
    @SerializedName("version") val version: String? = null
)
