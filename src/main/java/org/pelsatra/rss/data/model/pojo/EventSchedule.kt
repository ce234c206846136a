/*
 * Carries an event's start and end, each as a date string and a numeric timestamp, read by Gson
 * from snake_case JSON keys.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventSchedule(
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("start_date_timestamp")
    val startDateTimestamp: Double,
    @SerializedName("end_date_timestamp")
    val endDateTimestamp: Double,
    @SerializedName("start_date")
    val startDate: String
): Parcelable
