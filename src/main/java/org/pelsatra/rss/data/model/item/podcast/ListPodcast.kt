/*
 * Gson model for the object that holds the list_episode_podcast array of episodes.
 */
package org.pelsatra.rss.data.model.item.podcast

import com.google.gson.annotations.SerializedName

data class ListPodcast(
    @SerializedName("list_episode_podcast")
    val listEpisodePodcast: List<PodcastEpisode>? = null
)
