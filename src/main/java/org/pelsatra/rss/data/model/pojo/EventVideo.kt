/*
 * Describes an event's video by its duration, program id and hls_combine string, read by Gson and
 * passed between Android components as a Parcelable.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventVideo(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("program_id")
    val programId: Int,
    @SerializedName("hls_combine")
    val hlsCombine: String
): Parcelable
