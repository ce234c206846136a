/*
 * Holds four date fields that Gson fills from JSON through their serialized names, and carries
 * them between Android components as a Parcelable. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them, so the two must change together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DatePartnership(
    @SerializedName("created_timestamp") val createdTimestamp: String? = null,
    @SerializedName("publish_timestamp") val publishTimestamp: Long? = null,
    @SerializedName("publish") val publish: String? = null,
    @SerializedName("created") val created: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdTimestamp)
        // The nullable Long is preceded by a presence int. A 0 means null and nothing follows, and
        // a 1 means a long follows. Strings are written directly, because Parcel accepts and
        // returns null strings.
        if (publishTimestamp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(publishTimestamp)
        }
        parcel.writeString(publish)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DatePartnership> {
        override fun createFromParcel(parcel: Parcel): DatePartnership {
            return DatePartnership(parcel)
        }

        override fun newArray(size: Int): Array<DatePartnership?> {
            return arrayOfNulls(size)
        }
    }
}
