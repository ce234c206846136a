/*
 * Describes a header with day and night logos, a title, landing and tracker URLs, and an integer
 * destination. Gson maps it from JSON, and it moves between components as a Parcelable. Five
 * strings are written first, then the nullable destination, and Creator reads them back in that
 * same order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * All six parameters have defaults, so Gson keeps "" and -1 for absent keys. An explicit JSON null
 * still sets null.
 */
data class UpdaterHeaderWP(
    @SerializedName("day_logo") var day_logo: String? = "",
    @SerializedName("night_logo") var night_logo: String? = "",
    @SerializedName("title") var title: String? = "",
    @SerializedName("url_landing") var urlLanding: String? = "",
    @SerializedName("tracker_url") var trackerUrl: String? = "",
    @SerializedName("destination") var destination: Int? = -1
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(day_logo)
        dest.writeString(night_logo)
        dest.writeString(title)
        dest.writeString(urlLanding)
        dest.writeString(trackerUrl)
        // Presence flag (0 = null, 1 = set) followed by the value
        val destination = this.destination
        if (destination == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(destination)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdaterHeaderWP> {
        override fun createFromParcel(parcel: Parcel): UpdaterHeaderWP {
            // The last argument reads the flag and reads a second int only when the flag is
            // nonzero. A destination of 7 arrives as ints 1 and 7, while null consumes just a 0.
            return UpdaterHeaderWP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdaterHeaderWP?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdaterHeaderWP> = Creator()
    }
}
