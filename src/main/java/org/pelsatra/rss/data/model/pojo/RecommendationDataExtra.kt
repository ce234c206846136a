/*
 * Holds the nested article metadata of a recommendation entry, with Gson binding snake_case JSON
 * keys such as article_url and pub_time to camelCase properties. Every property is nullable with a
 * null default, so absent keys stay null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * datePublish has no SerializedName, so Gson matches it by its own field name rather than
 * pub_time.
 */
data class RecommendationDataExtra (
    @SerializedName("article_url")
    val articleUrl: String? = null,

    @SerializedName("pub_time")
    val pubTime: String? = null,

    @SerializedName("reporter")
    val reporter: String? = null,

    @SerializedName("resume")
    val resume: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("idparentkanal")
    val idParentKanal: String? = null,

    @SerializedName("columnist")
    val columnist: String? = null,

    @SerializedName("image_url")
    val imageUrl: String? = null,

    @SerializedName("pic_url")
    val picUrl: String? = null,

    @SerializedName("tags")
    val tags: String? = null,

    @SerializedName("cate")
    val cate: String? = null,

    @SerializedName("score")
    val score: String? = null,

    val datePublish : String? = null
)
