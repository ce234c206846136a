/*
 * Wraps the whole services reply, so reaching the sections takes data, then services, and either
 * step can be null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class ServicesResponse(
    @SerializedName("data")
    val data: ServicesDataResponse? = null
)
