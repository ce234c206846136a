/*
 * Groups four integer settings from JSON into a Parcelable: app_open, article_read, limit and
 * request_delay. They are written and read as four ints in declaration order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to 0, so a no-argument constructor exists. Gson builds through it, and
 * any key missing from the JSON stays 0.
 */
data class UpdaterInterstitial(
    @Expose
    @SerializedName("app_open") var app_open: Int = 0,
    @Expose
    @SerializedName("article_read") var article_read: Int = 0,
    @Expose
    @SerializedName("limit") var limit: Int = 0,
    @Expose
    @SerializedName("request_delay") var request_delay: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Non-null ints need no presence flag. Reordering these writes without reordering the
        // matching reads would silently swap values between fields.
        dest.writeInt(app_open)
        dest.writeInt(article_read)
        dest.writeInt(limit)
        dest.writeInt(request_delay)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdaterInterstitial> {
        override fun createFromParcel(parcel: Parcel): UpdaterInterstitial {
            return UpdaterInterstitial(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UpdaterInterstitial?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdaterInterstitial> = Creator()
    }
}
