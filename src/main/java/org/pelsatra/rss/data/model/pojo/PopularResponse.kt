/*
 * Wraps a popular reply; data stays null if "data" is absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class PopularResponse(

    @SerializedName("data")
    val data: PopularDataResponse? = null
)
