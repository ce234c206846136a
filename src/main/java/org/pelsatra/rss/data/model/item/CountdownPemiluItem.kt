/*
 * Parcelable countdown model holding current and target timestamps plus a url. writeToParcel
 * stores one int only, and createFromParcel reads it and returns a fresh instance, so currentDate
 * and targetDate come back as zero and url as its default.
 */
package org.pelsatra.rss.data.model.item

import android.os.Parcel
import android.os.Parcelable

class CountdownPemiluItem() : Parcelable {

    var currentDate: Long = 0L
    var targetDate: Long = 0L
    var url: String = "https://news.portal.example/pemilu"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CountdownPemiluItem> {
        override fun createFromParcel(parcel: Parcel): CountdownPemiluItem {
            parcel.readInt()
            return CountdownPemiluItem()
        }

        override fun newArray(size: Int): Array<CountdownPemiluItem?> {
            return arrayOfNulls(size)
        }
    }
}
