/*
 * Holds one video recommendation parsed from JSON by Gson and converts it into an RssDaoItem
 * tagged as a video page. Every field is nullable. The conversion maps the program to the channel
 * fields and the smil value to the video URL, and it reuses description and imageUrl for two
 * fields each.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.RssDaoItem

data class RecommendationDataBodyVideo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("smil") val smil: String? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("programid") val programId: String? = null,
    @SerializedName("programname") val programName: String? = null,
    @SerializedName("imageurl") val imageUrl: String? = null,
    @SerializedName("videourl") val videoUrl: String? = null,
    @SerializedName("publishdate") val publishDate: String? = null,
    @SerializedName("animated") val animated: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("unixtime") val unixTime: Long? = null,

    ) {
    fun toRssDaoItem(): RssDaoItem {
        return RssDaoItem().also {
            it.news_id = id
            it.title = title
            it.URL = videoUrl
            it.reporter = ""
            it.penulis = ""
            it.editor = ""
            it.kanalId = programId
            it.kanal = programName
            it.imageURL = imageUrl
            it.cover = imageUrl
            it.description = description
            it.resume = description
            it.videoURL = smil
            // A missing duration becomes 0 seconds.
            it.duration = duration ?: 0
            val duration2 = duration ?: 0
            // Splits the seconds into whole minutes and leftover seconds, each padded to two
            // digits. For example, 125 gives 02:05 and null gives 00:00. Minutes are not capped,
            // so 3725 gives 62:05.
            val t = duration2/60
            val s = duration2%60
            it.duration_pretty = String.format("%02d:%02d", t, s)
            it.tag = tag
            it.pubDate = publishDate
            // The string template turns a null unixTime into the text "null".
            it.pubTimestamp = "$unixTime"
            it.app_page_type = "video_page"
        }
    }
}
