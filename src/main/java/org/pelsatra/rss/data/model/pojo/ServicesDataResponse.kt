/*
 * Holds the "data" object of the services reply: one updater and the list of service sections.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class ServicesDataResponse(
    @SerializedName("updater")
    val updater: ServicesUpdater? = null,

    @SerializedName("services")
    val services: List<Services>? = null
)
