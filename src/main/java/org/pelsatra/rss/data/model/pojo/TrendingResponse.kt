/*
 * Top-level Gson target pairing head and body, either null when absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class TrendingResponse(
    @SerializedName("head")
    val head: TrendingHead? = null,
    @SerializedName("body")
    val body: TrendingBody? = null
)
