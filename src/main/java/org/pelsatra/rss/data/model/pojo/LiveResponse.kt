/*
 * Groups the four lists Gson fills from interaktivi, live_tv, live and upcoming; each is declared
 * non-null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class LiveResponse(
    @SerializedName("interaktivi")
    val interaktivi: List<Interaktivi>,
    @SerializedName("live_tv")
    val liveTv: List<LiveTv>,
    @SerializedName("live")
    val live: List<DetikEvent>,
    @SerializedName("upcoming")
    val upcoming: List<DetikEvent>
)
