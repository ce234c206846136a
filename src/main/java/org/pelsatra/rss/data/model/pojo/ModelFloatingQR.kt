/*
 * Holds the settings of a floating QR item, with icon, title and active state, for Gson and
 * Parcelable. The boolean travels as an int, 1 or 0, and the constructor reads the fields in the
 * order writeToParcel writes them.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModelFloatingQR(
    @SerializedName("icon")
    var icon: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("is_active")
    var isActive: Boolean
) :Parcelable{
    /**
     * The !! calls throw NullPointerException if the parcel holds a null where icon or title is
     * expected.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelFloatingQR> {
        override fun createFromParcel(parcel: Parcel): ModelFloatingQR {
            return ModelFloatingQR(parcel)
        }

        override fun newArray(size: Int): Array<ModelFloatingQR?> {
            return arrayOfNulls(size)
        }
    }

}
