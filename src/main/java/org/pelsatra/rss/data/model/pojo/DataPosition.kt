/*
 * Describes an ad position, with its optional ad and list of sizes, as a mutable data class that
 * can travel in an Android parcel. writeToParcel writes four strings, the ad behind a 0/1 flag,
 * the size list as flag, count and elements, then two strings, and createFromParcel reads them
 * back in that order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class DataPosition(
    var position_name: String? = null,
    var position_label: String? = null,
    var ad_id: String? = null,
    var banner_type: String? = null,
    var ad: DataAd? = null,
    var size: List<DataSize>? = null,
    var max_height: String? = null,
    var template_id: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(position_name)
        dest.writeString(position_label)
        dest.writeString(ad_id)
        dest.writeString(banner_type)
        if (ad == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The safe call is needed because ad is a var, so the null check above does not
            // smart-cast it.
            ad?.writeToParcel(dest, flags)
        }
        // Copying the var into a local lets the compiler smart-cast it after the null check.
        val size = this.size
        if (size == null) dest.writeInt(0)
        else {
            // presence flag, then element count, then the elements
            dest.writeInt(1)
            dest.writeInt(size.size)
            size.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(max_height)
        dest.writeString(template_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataPosition> {
        override fun createFromParcel(parcel: Parcel): DataPosition {
            return DataPosition(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DataAd.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.run {
                    // For a two-element list the parcel holds 1, 2 and two DataSize payloads; a
                    // flag of 1 with count 0 gives an empty list rather than null.
                    val count = this.readInt()
                    val list = ArrayList<DataSize>(count)
                    for (i in 0 until count) {
                        list.add(DataSize.CREATOR.createFromParcel(this))
                    }
                    list
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataPosition?> {
            return arrayOfNulls(size)
        }
    }


}
