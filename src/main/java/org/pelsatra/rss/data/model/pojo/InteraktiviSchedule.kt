/*
 * Holds one schedule entry (tv, program_name, time) read by Gson, and passes it as a Parcelable.
 * The parcel constructor reads the three strings in exactly the order writeToParcel writes them.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteraktiviSchedule(

    @SerializedName("tv")
    val tv: String,
    @SerializedName("program_name")
    val programName: String,
    @SerializedName("time")
    val time: String

) : Parcelable {
    /**
     * Any null string read back becomes "", so these fields are never null after unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * The order here must match the constructor's reads; swapping two lines would silently swap
     * field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tv)
        parcel.writeString(programName)
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteraktiviSchedule> {
        override fun createFromParcel(parcel: Parcel): InteraktiviSchedule {
            return InteraktiviSchedule(parcel)
        }

        override fun newArray(size: Int): Array<InteraktiviSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
