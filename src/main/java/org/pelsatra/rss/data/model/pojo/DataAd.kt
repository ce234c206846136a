/*
 * Holds an ad's source and type as mutable nullable strings and flattens them into a Parcel in
 * that order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

data class DataAd(var source: String? = null,
                  var type: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataAd> {
            // Reads source then type, the same order writeToParcel writes them; swapping either
            // side would silently exchange the two values.
            override fun createFromParcel(parcel: Parcel): DataAd {
                return DataAd(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DataAd?> {
                return arrayOfNulls(size)
            }
        }
    }

}
