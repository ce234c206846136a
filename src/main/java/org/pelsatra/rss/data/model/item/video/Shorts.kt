/*
 * Wraps a list of DataShorts so it can be sent through an Android Parcel. The count is written
 * first, then each entry's fields, and createFromParcel rebuilds that many entries in order.
 */
package org.pelsatra.rss.data.model.item.video

import android.os.Parcel
import android.os.Parcelable
import org.pelsatra.rss.data.model.pojo.DataShorts

data class Shorts(
    var items :List<DataShorts> = ArrayList()
):Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(items.size)
        // Entries are written inline rather than with writeParcelable, so reading must call
        // DataShorts.CREATOR directly.
        items.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Shorts> {
        override fun createFromParcel(parcel: Parcel): Shorts {

            val size = parcel.readInt()
            val items  = ArrayList<DataShorts>(size).apply {
                repeat(size) {
                    add(DataShorts.CREATOR.createFromParcel(parcel))
                }
            }
            return Shorts(items)
        }

        override fun newArray(size: Int): Array<Shorts?> {
            return arrayOfNulls(size)
        }
    }
}
