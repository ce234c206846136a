/*
 * Carries three optional image strings, read from the JSON keys origin, mobile and dekstop,
 * through a Parcel. writeToParcel writes them in the same order the Parcel constructor reads them,
 * so the two must change together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageEvent (
    @SerializedName("origin")
    val origin : String? = null,

    @SerializedName("mobile")
    val mobile : String? = null,

    @SerializedName("dekstop")
    val dekstop : String? = null

) : Parcelable {
    /**
     * Parcel.readString returns null for a string written as null, so these fields round-trip
     * without a presence marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(mobile)
        parcel.writeString(dekstop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageEvent> {
        override fun createFromParcel(parcel: Parcel): ImageEvent {
            return ImageEvent(parcel)
        }

        override fun newArray(size: Int): Array<ImageEvent?> {
            return arrayOfNulls(size)
        }
    }
}
