/*
 * Holds an optional caption and cover string from JSON and passes them through a Parcel. The
 * constructor reads them in the order writeToParcel writes them: caption, then cover.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImagePartnership (
    @SerializedName("caption")
    val caption : String? = null,

    @SerializedName("cover")
    val cover : String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Swapping these two writes without swapping the reads would silently exchange caption and
     * cover after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(caption)
        parcel.writeString(cover)
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImagePartnership> {
        override fun createFromParcel(parcel: Parcel): ImagePartnership {
            return ImagePartnership(parcel)
        }

        override fun newArray(size: Int): Array<ImagePartnership?> {
            return arrayOfNulls(size)
        }
    }
}
