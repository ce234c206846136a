/*
 * Holds a width and height as nullable strings and passes them through a Parcel. Both are written
 * and read in the same order, width then height.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

data class DataSize(
    var width: String? = null,

    var height: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(width)
            writeString(height)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DataSize> {
        override fun createFromParcel(source: Parcel): DataSize {
            // Kotlin evaluates arguments left to right, so the first readString fills width,
            // matching the write order.
            return DataSize(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<DataSize?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSize> = Creator()
    }
}
