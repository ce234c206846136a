/*
 * Describes one entry of the "mostCommented" JSON list. Gson binds each property to the key in its
 * SerializedName annotation, and PopularDataResponse keeps these items in its mostCommented list.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * field null. Note that count arrives as a String, while the ids are Int and pubDateTimestamp is a
 * Long.
 */
data class MostCommentedItem(

	@field:SerializedName("editor")
	val editor: String? = null,

	@field:SerializedName("penulis")
	val penulis: String? = null,

	@field:SerializedName("count")
	val count: String? = null,

	@field:SerializedName("link")
	val link: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("reporter")
	val reporter: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("idparentkanal")
	val idParentKanal: Int? = null,

	@field:SerializedName("kanal_parent_name")
	val kanalParentName: String? = null,

	@field:SerializedName("pubDate")
	val pubDate: String? = null,

	@field:SerializedName("idnews")
	val idnews: Int? = null,

	@field:SerializedName("idkanal")
	val idKanal: Int? = null,

	@field:SerializedName("kanal")
	val kanal: String? = null,

	@field:SerializedName("enclosure")
	val enclosure: Enclosure? = null,

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("guid")
	val guid: String? = null,

	@field:SerializedName("pubDateTimestamp")
	val pubDateTimestamp: Long? = null
)
