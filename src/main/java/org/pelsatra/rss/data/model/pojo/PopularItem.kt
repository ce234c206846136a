/*
 * Holds one popular-article entry that Gson reads from JSON, with each property bound to its JSON
 * key by @SerializedName. @Parcelize generates the Parcelable code, so an item can be passed in a
 * Bundle or Intent.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null. pubDate stays raw text, while pubDateTimestamp holds a Long.
 */
@Parcelize
data class PopularItem(
    @SerializedName("editor")
    val editor: String? = null,

    @SerializedName("penulis")
    val penulis: String? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("reporter")
    val reporter: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("kanal_parent_name")
    val kanalParentName: String? = null,

    @SerializedName("pubDate")
    val pubDate: String? = null,

    @SerializedName("idnews")
    val idnews: Int? = null,

    @SerializedName("kanal")
    val kanal: String? = null,

    @SerializedName("enclosure")
    val enclosure: Enclosure? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("guid")
    val guid: String? = null,

    @SerializedName("pubDateTimestamp")
    val pubDateTimestamp: Long? = null
) : Parcelable
