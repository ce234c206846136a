/*
 * Holds one article recommendation parsed from JSON by Gson and converts it into an RssDaoItem.
 * Every field is nullable and defaults to null. The conversion copies the id, title, article URL,
 * resume and image URL.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.RssDaoItem

data class RecommendationDataBody(
    @SerializedName("articleurl") val articleUrl: String? = null,
    @SerializedName("desktopurl") val desktopUrl: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("idparentkanal") val idParentKanal: Int? = null,
    @SerializedName("imageurl") val imageUrl: String? = null,
    @SerializedName("mobileurl") val mobileUrl: String? = null,
    @SerializedName("parent") val parent: Int? = null,
    @SerializedName("penulis") val penulis: String? = null,
    @SerializedName("publishdate") val publishDate: String? = null,
    @SerializedName("resume") val resume: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("unixtime") val unixTime: Long? = null,
    val parentKanal: String? = null

) {
    /**
     * Builds a new RssDaoItem and sets its fields in place. imageUrl fills both imageURL and
     * cover, and parentKanal fills both kanalParent and kanal.
     */
    fun toRssDaoItem(): RssDaoItem {
        return RssDaoItem().also {
            it.news_id = id
            it.title = title
            it.URL = articleUrl
            // Fields with no source in this body are set to empty strings rather than left null.
            it.typechannel = ""
            it.editor = ""
            it.kanalParent = parentKanal
            it.kanal = parentKanal
            it.reporter = ""
            it.resume = resume
            it.caption = ""
            it.description = ""
            it.imageURL = imageUrl
            it.cover = imageUrl
        }
    }
}
