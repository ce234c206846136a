/*
 * Gson-mapped response envelope with a status flag, a message and one SneakPeekData payload.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class SneakPeekResponse(

	@field:SerializedName("status")
	val status: Boolean? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("data")
	val data: SneakPeekData? = null
)
