/*
 * Wraps the podcast list that Gson reads from data.list_podcast in a response.
 */
package org.pelsatra.rss.data.model.item.podcast

import com.google.gson.annotations.SerializedName

data class PodcastResponse(
    @SerializedName("data")
    val dataPodcast: DataPodcast? = null,
) {
    /**
     * Either level is null when its key is missing.
     */
    data class DataPodcast(
        @SerializedName("list_podcast")
        val podcast: List<PodcastItem>? = null
    )
}
