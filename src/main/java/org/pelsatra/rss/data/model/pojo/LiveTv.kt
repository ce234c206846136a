/*
 * Holds one live TV entry with an image, a nested TvSchedule, a tv string and an id, and writes it
 * to a Parcel. Writing and reading follow one fixed order: image, then the schedule's fields, then
 * tv, then id.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LiveTv (

    @SerializedName("image")
    val image: String,
    @SerializedName("schedule")
    val schedule: TvSchedule,
    @SerializedName("tv")
    val tv: String,
    @SerializedName("id")
    val id: String

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveTv> = Creator()
    }

    class Creator : Parcelable.Creator<LiveTv> {
        override fun createFromParcel(parcel: Parcel): LiveTv {

            // Reads image, then the schedule's fields inline from the same parcel, then tv and id.
            // A null string reads back as an empty one.
            return LiveTv(
                parcel.readString() ?: "",
                TvSchedule.CREATOR.createFromParcel(parcel),
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<LiveTv?> {

            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(image)
        // The schedule goes in inline, with no length or presence marker. The reader must consume
        // exactly what TvSchedule writes before it reads tv.
        schedule.writeToParcel(dest, flags)
        dest.writeString(tv)
        dest.writeString(id)

    }
}
