/*
 * Holds one news entry parsed from JSON by Gson, with each property bound to a JSON key by
 * SerializedName. Every property is nullable and defaults to null, so Kotlin also gives it a
 * no-arg constructor, and a key missing from the JSON leaves its property null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * Property names may differ from their keys, as kanalParentName reads kanal_parent_name, so
 * renaming a property is harmless, but changing a key string stops that value being read.
 */
data class BeritaUtama(
    @SerializedName("editor") val editor: String? = null,
    @SerializedName("penulis") val penulis: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("reporter") val reporter: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("kanal_parent_name") val kanalParentName: String? = null,
    @SerializedName("pubDate") val pubDate: String? = null,
    @SerializedName("idnews") val idnews: Int? = null,
    @SerializedName("kanal") val kanal: String? = null,
    @SerializedName("enclosure") val enclosure: Enclosure? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("guid") val guid: String? = null
)
