/*
 * Wraps the JSON data object; null when the response omits it.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class VideoNewResponse(
    @SerializedName("data")
    val data: VideosDataResponse? = null
)
