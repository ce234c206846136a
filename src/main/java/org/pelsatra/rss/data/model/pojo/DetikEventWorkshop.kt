/*
 * Wraps one page of events from Gson, holding a total page count kept as text and an optional list
 * of DataEvent, and makes it Parcelable. writeToParcel and the Parcel constructor share one
 * layout: the page string first, then the list as a presence int, a size and the elements in
 * order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetikEventWorkshop(
    @SerializedName("total_page") val totalPage: String? = null,
    @SerializedName("detik_event") val detikEvent: List<DataEvent>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            val count = parcel.readInt()
            val list = ArrayList<DataEvent>(count)
            // Elements are read back to back from the same parcel, so each DataEvent must consume
            // exactly what its writeToParcel wrote. For example, a count of 2 reads two
            // consecutive DataEvent blocks.
            repeat(count) { list.add(DataEvent.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalPage)
        // Presence flag, then the size and each element
        if (detikEvent == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(detikEvent.size)
            for (event in detikEvent) {
                event.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetikEventWorkshop> {
        override fun createFromParcel(parcel: Parcel): DetikEventWorkshop {
            return DetikEventWorkshop(parcel)
        }

        override fun newArray(size: Int): Array<DetikEventWorkshop?> {
            return arrayOfNulls(size)
        }
    }
}
