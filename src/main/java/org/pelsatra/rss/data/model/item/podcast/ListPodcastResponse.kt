/*
 * Gson model for the top-level response, whose data field holds a ListPodcast.
 */
package org.pelsatra.rss.data.model.item.podcast

import com.google.gson.annotations.SerializedName

data class ListPodcastResponse(
    @SerializedName("data")
    val data: ListPodcast? = null
)
