/*
 * Wraps the JSON "data" array of DetikEvent items for Gson.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class MoreEventResponse(
    @SerializedName("data")
    val data: List<DetikEvent>
)
