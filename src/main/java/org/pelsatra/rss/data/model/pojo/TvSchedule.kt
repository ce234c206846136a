/*
 * Carries one schedule entry from JSON: a program name, a start and an end, all nullable strings.
 * Gson maps the snake_case keys, and the entry travels between Android components as a Parcelable.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TvSchedule(
    @SerializedName("program_name")
    val programName: String? = null,
    @SerializedName("start")
    val start: String? = null,
    @SerializedName("end")
    val end: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the three reads in createFromParcel. A null string is written
        // as null, and readString returns null for it.
        dest.writeString(programName)
        dest.writeString(start)
        dest.writeString(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TvSchedule> {
        override fun createFromParcel(parcel: Parcel): TvSchedule {
            return TvSchedule(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TvSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvSchedule> = Creator()
    }
}
