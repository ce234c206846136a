/*
 * Holds an optional height and width that can travel in an Android Parcel. writeToParcel emits
 * height then width, each as a presence flag and, if present, the value; Creator reads them back
 * in that same order, so both sides must change together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

data class DataSizeInt (
    var height: Int? = null,
    var width: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            height?.let { dest.writeInt(1); dest.writeInt(it) } ?: run { dest.writeInt(0) }
            width?.let { dest.writeInt(1); dest.writeInt(it) } ?: run { dest.writeInt(0) }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DataSizeInt> {
        // each nullable Int is preceded by a flag: 0 means null
        override fun createFromParcel(parcel: Parcel) = DataSizeInt(
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.run { if (readInt() == 0) null else readInt() }
        )

        override fun newArray(size: Int): Array<DataSizeInt?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataSizeInt> = Creator()
    }
}
