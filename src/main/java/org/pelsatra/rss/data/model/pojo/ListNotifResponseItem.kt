package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * One notification of the push server's history list.
 */
data class ListNotifResponseItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("created_date") val created_date: String = "",
    @SerializedName("type_id") val type_id: String = "0",
    @SerializedName("type") val type: String? = null,
    @SerializedName("meta_article") val metaArticle: MetaArticle = MetaArticle()
)
