/*
 * Represents one event decoded by Gson, with a nested schedule and video, and makes it Parcelable
 * so it can be passed between Android components. The layout is positional: writeToParcel emits
 * the thirteen fields in declaration order, and nested objects write their own fields inline. The
 * Parcel constructor reads them back in exactly that order.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetikEvent(
    @SerializedName("cta") val cta: String,
    @SerializedName("image") val image: String,
    @SerializedName("schedule") val schedule: EventSchedule,
    @SerializedName("price") val price: Int,
    @SerializedName("description") val description: String,
    @SerializedName("id") val id: Int,
    @SerializedName("tag") val tag: String,
    @SerializedName("video") val video: EventVideo,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String,
    @SerializedName("status") val status: Int,
    @SerializedName("urlShare") val urlShare: String? = null
) : Parcelable {
    /**
     * Each non-null String is read with !!, so a null in those positions throws
     * NullPointerException. Only urlShare may come back as null. Nested objects are rebuilt by
     * their creators, which read on from the current parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<EventSchedule>().createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcelableCreator<EventVideo>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cta)
        parcel.writeString(image)
        // No presence flag is written for schedule or video, because both are non-null. The reader
        // therefore calls their creators unconditionally.
        schedule.writeToParcel(parcel, flags)
        parcel.writeInt(price)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(tag)
        video.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeInt(status)
        parcel.writeString(urlShare)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetikEvent> {
        override fun createFromParcel(parcel: Parcel): DetikEvent {
            return DetikEvent(parcel)
        }

        override fun newArray(size: Int): Array<DetikEvent?> {
            return arrayOfNulls(size)
        }
    }
}
