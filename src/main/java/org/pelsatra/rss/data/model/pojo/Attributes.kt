/*
 * Parcelable pair of an optional caption and URL, read by Gson and passable between Android
 * components.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Attributes(
    @SerializedName("caption") val caption: String? = null,
    @SerializedName("url") val url: String? = null
) : Parcelable
