/*
 * Gson model for a single podcast episode, where each JSON key maps to a field of the same name.
 */
package org.pelsatra.rss.data.model.item.podcast

import com.google.gson.annotations.SerializedName

data class PodcastEpisode(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("imageepisode")
    val imageepisode: String? = null,
    @SerializedName("idpodcast")
    val idpodcast: Int? = null,
    @SerializedName("nmepisode")
    val nmepisode: String? = null,
    @SerializedName("urlepisode")
    val urlepisode: String? = null,
    @SerializedName("idepisode")
    val idepisode: String? = null,
    @SerializedName("descepisode")
    val descepisode: String? = null,
    @SerializedName("dtpublishepisode")
    val dtpublishepisode: String? = null
)
