/*
 * Holds the sections of the explore feed as Gson maps them from their JSON keys. Every field is
 * nullable and defaults to null, so a key missing from the payload leaves that section null, and
 * callers must check before use.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class ExploreDataResponse(
    @SerializedName("updater")
    val updater: ServicesUpdater? = null,
    @SerializedName("shorts_video")
    val shortsVideo: List<DataShorts>? = null,
    @SerializedName("mostPopular")
    val mostPopular: List<PopularItem>? = null,
    @SerializedName("kolom")
    val kolom: List<DataKolom>? = null,
    @SerializedName("explore_event")
    val exploreEvent: List<DataEvent>? = null,
    @SerializedName("services")
    val services: List<Services>? = null,
    @SerializedName("get_dynamic_channelbox")
    val getDynamicChannelBox: GetDynamicChannelBox? = null,
    @SerializedName("detik_event")
    val detikEvent: DetikEventWorkshop? = null
)
