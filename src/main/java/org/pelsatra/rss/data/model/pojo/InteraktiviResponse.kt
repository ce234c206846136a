/*
 * Gson wrapper whose "data" JSON array is read into a list of Interaktivi.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class InteraktiviResponse(
    @SerializedName("data")
    val data: List<Interaktivi>
)
