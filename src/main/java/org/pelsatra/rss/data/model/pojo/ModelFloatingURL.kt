/*
 * Holds a floating URL item for Gson and Parcelable: icon, active state, a numeric and a text
 * type, title, link and an optional audio string. writeToParcel writes these seven values as
 * strings and ints in declaration order. The private constructor reads them back in that same
 * order, so adding or moving a field means editing both.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ModelFloatingURL(
        @SerializedName("icon")
        var icon: String,
        @SerializedName("is_active")
        var isActive: Boolean,
        @SerializedName("type_id")
        var typeId: Int,
        @SerializedName("type")
        var type: String,
        @SerializedName("title")
        var title: String,
        @SerializedName("url")
        var url: String,
        @SerializedName("audio")
        var audio: String? = null
): Parcelable {
    /**
     * Reads icon, the isActive int, typeId, type, title, url, then audio; audio is the only value
     * read without !!, so it alone may come back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        // The boolean is stored as 1 or 0 and rebuilt with != 0.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(typeId)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(audio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModelFloatingURL> {
        override fun createFromParcel(parcel: Parcel): ModelFloatingURL {
            return ModelFloatingURL(parcel)
        }

        override fun newArray(size: Int): Array<ModelFloatingURL?> {
            return arrayOfNulls(size)
        }
    }
}
