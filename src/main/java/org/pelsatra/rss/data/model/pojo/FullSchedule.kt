/*
 * One schedule entry of five strings that Gson fills from JSON and that can travel between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order:
 * date, tv, program, start, end.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FullSchedule(
    @SerializedName("date")
    val date: String,

    @SerializedName("tv")
    val tv: String,

    @SerializedName("program")
    val program: String,

    @SerializedName("start")
    val start: String,

    @SerializedName("end")
    val end: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(tv)
        parcel.writeString(program)
        parcel.writeString(start)
        parcel.writeString(end)
    }

    companion object CREATOR : Parcelable.Creator<FullSchedule> {
        override fun createFromParcel(parcel: Parcel): FullSchedule {
            // Reads the fields in the order they were written. A null read becomes an empty
            // string, so the non-null constructor parameters always receive a value.
            return FullSchedule(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<FullSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
