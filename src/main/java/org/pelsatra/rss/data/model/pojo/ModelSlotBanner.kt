/*
 * Holds banner slot settings for a publisher, version and platform, plus an optional list of
 * DataChannel. No SerializedName is used, so Gson matches JSON keys to the property names as
 * written. In the parcel the three strings come first, then a presence int, a count and the
 * channels inline. The constructor reads this layout back in the same order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

data class ModelSlotBanner(
    var site_publisher: String? = null,
    var version: String? = null,
    var platform:String? = null,
    var channels: ArrayList<DataChannel>? = null
): Parcelable {
    /**
     * The primary constructor leaves channels null, and the body below fills it only when the flag
     * is set.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()){
        // A leading int flags whether a channel list follows
        if (parcel.readInt() != 0) {
            // The count written by writeToParcel; for example, 3 makes the loop read three
            // DataChannel entries in a row.
            val size = parcel.readInt()
            val list = ArrayList<DataChannel>(size)
            var i = 0
            // A count of 0 yields an empty list rather than null, so an empty list and a missing
            // one stay distinct after a round trip.
            while (i != size) {
                list.add(DataChannel.CREATOR.createFromParcel(parcel))
                i++
            }
            channels = list
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(site_publisher)
        parcel.writeString(version)
        parcel.writeString(platform)
        val channels = channels
        if (channels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many to read.
            parcel.writeInt(channels.size)
            for (channel in channels) {
                // Each channel writes itself inline, and DataChannel.CREATOR reads it back in the
                // constructor.
                channel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelSlotBanner> {
        override fun createFromParcel(parcel: Parcel): ModelSlotBanner {
            return ModelSlotBanner(parcel)
        }

        override fun newArray(size: Int): Array<ModelSlotBanner?> {
            return arrayOfNulls(size)
        }
    }
}
