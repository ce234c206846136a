/*
 * Gson-mapped recommendation entry that converts itself into an RssDaoItem. Of its top-level
 * fields, toRssDaoItem reads only idStr. All other values come from the nested extra object, so a
 * null extra yields an item holding just news_id, the blank strings and null elsewhere.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.RssDaoItem

data class RecommendationData(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("idStr")
    val idStr: String? = null,

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("transData")
    val transData: String? = null,

    @SerializedName("extra")
    val extra: RecommendationDataExtra? = null
) {
    fun toRssDaoItem(): RssDaoItem {
        val item = RssDaoItem()
        // imageUrl is used whenever it is non-null, even if empty. picUrl is the fallback only
        // when imageUrl is null. The result feeds both cover and imageURL.
        val img: String? = extra?.imageUrl ?: extra?.picUrl

        // Explicit field mapping
        item.news_id = this.idStr
        item.title = this.extra?.title
        item.URL = this.extra?.articleUrl
        item.typechannel = ""
        item.editor = ""
        item.kanal = this.extra?.cate
        // kanalParent gets the same cate value as kanal.
        item.kanalParent = this.extra?.cate
        item.reporter = this.extra?.reporter
        item.resume = this.extra?.resume
        item.caption = ""
        item.description = ""
        item.cover = img
        item.imageURL = img

        return item
    }
}
