/*
 * Gson target for the popular-content JSON object, keeping its four top-level lists under the keys
 * in the SerializedName annotations.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * Any list missing from the JSON stays null.
 */
data class PopularDataResponse(

	@field:SerializedName("mostPopular")
	val mostPopular: List<PopularItem>? = null,

	@field:SerializedName("beritaUtama")
	val beritaUtama: List<BeritaUtamaItem>? = null,

	@field:SerializedName("popularHashtag")
	val popularHashtag: List<PopularTagItem>? = null,

	@field:SerializedName("mostCommented")
	val mostCommented: List<MostCommentedItem>? = null
)
