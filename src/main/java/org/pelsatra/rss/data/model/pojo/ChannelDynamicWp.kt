/*
 * Holds one dynamic channel block that Gson parses from JSON. Each property is bound to a
 * snake_case key by @SerializedName, so Kotlin names can be renamed but the keys must match the
 * feed. Every property is nullable with a null default, so an absent key leaves null. Nested lists
 * carry other model types.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChannelDynamicWp(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("cta_text")
    val ctaText: String? = null,

    @SerializedName("cta_url")
    val ctaUrl: String? = null,

    @SerializedName("cta_action_type")
    val ctaActionType: Int? = null,

    @SerializedName("tags")
    val tags: String? = null,

    @SerializedName("partnership")
    val partnership: String? = null,

    @SerializedName("content_type")
    val contentType: String? = null,

    @SerializedName("layout")
    val layout: String? = null,

    @SerializedName("position")
    val position: String? = null,

    @SerializedName("header_image")
    val headerImage: String? = null,

    @SerializedName("header_image_night")
    val headerImageNight: String? = null,

    @SerializedName("url_image_header")
    val urlImageHeader: String? = null,

    @SerializedName("image_action_type")
    val imageActionType: Int? = null,

    @SerializedName("items_video")
    val itemsVideo: List<DataShorts>? = null,

    @SerializedName("detik_event")
    val detikEvent: List<DataEvent>? = null,

    @SerializedName("items_partnership")
    val itemsPartnership: List<DataPartnership>? = null,

    @SerializedName("items")
    val items: List<DataBeritaUtama>? = null
) : Parcelable
