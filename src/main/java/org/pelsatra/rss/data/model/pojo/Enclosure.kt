/*
 * Wraps an optional Attributes object decoded by Gson and makes it Parcelable, writing a presence
 * int before the nested object.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Enclosure(
    @SerializedName("attributes") val attributes: Attributes? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcelableCreator<Attributes>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Enclosure> {
        override fun createFromParcel(parcel: Parcel): Enclosure {
            return Enclosure(parcel)
        }

        override fun newArray(size: Int): Array<Enclosure?> {
            return arrayOfNulls(size)
        }
    }
}
