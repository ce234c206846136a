/*
 * Outer envelope whose data key carries the explore sections; null when absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class ExploreResponse(
    @SerializedName("data")
    val data: ExploreDataResponse? = null
)
