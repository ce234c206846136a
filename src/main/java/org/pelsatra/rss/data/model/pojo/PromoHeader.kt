/*
 * Holds a promo header read by Gson: day and night logo strings, landing and tracker URLs, an
 * integer destination and a title, all nullable. @Parcelize makes it Parcelable.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PromoHeader(
    @SerializedName("day_logo")
    val dayLogo: String? = null,

    @SerializedName("night_logo")
    val nightLogo: String? = null,

    @SerializedName("url_landing")
    val urlLanding: String? = null,

    @SerializedName("tracker_url")
    val trackerUrl: String? = null,

    @SerializedName("destination")
    val destination: Int? = null,

    @SerializedName("title")
    val title: String? = null
) : Parcelable
