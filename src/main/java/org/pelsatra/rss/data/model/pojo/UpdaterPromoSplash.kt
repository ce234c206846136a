/*
 * Models a splash promotion with day and night logos, day and night backgrounds, a title and an
 * optional duration. It is deserialized by Gson and passed through Parcels. writeToParcel emits
 * the five strings and then the duration, and Creator consumes them in exactly that order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only duration has a default, so Kotlin callers must pass all five strings, though each may be
 * null.
 */
data class UpdaterPromoSplash(
    @Expose
    @SerializedName("day_logo") var day_logo: String?,
    @Expose
    @SerializedName("night_logo") var night_logo: String?,
    @Expose
    @SerializedName("day_bg") var day_bg: String?,
    @Expose
    @SerializedName("night_bg") var night_bg: String?,
    @Expose
    @SerializedName("title") var title: String?,
    @Expose
    @SerializedName("duration") var duration: Int? = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(day_logo)
        dest.writeString(night_logo)
        dest.writeString(day_bg)
        dest.writeString(night_bg)
        dest.writeString(title)
        // Presence flag (0 = null, 1 = set) followed by the value
        val duration = this.duration
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdaterPromoSplash> {
        override fun createFromParcel(parcel: Parcel): UpdaterPromoSplash {
            // The final argument reads the flag, then reads the value only when the flag is
            // nonzero. A duration of 5 arrives as ints 1 and 5, while null consumes only a 0.
            return UpdaterPromoSplash(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Android calls this to build a typed array of these objects. The slots stay null until
         * Android fills them.
         */
        override fun newArray(size: Int): Array<UpdaterPromoSplash?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdaterPromoSplash> = Creator()
    }
}
