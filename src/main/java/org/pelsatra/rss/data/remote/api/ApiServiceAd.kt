/*
 * Fetches the banner slot configuration from a fixed, versioned JSON path.
 */
package org.pelsatra.rss.data.remote.api

import org.pelsatra.rss.data.model.pojo.ModelSlotBanner

import retrofit2.http.GET

interface ApiServiceAd {
    @GET("pelsatra/android/v1.2.json")
    suspend fun getAdsSlotBanner(): ModelSlotBanner
}
