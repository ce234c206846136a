/*
 * Holds one JSON record with date, image, title, three optional Int values and two optional nested
 * objects, and passes it through a Parcel. Strings go in directly, because a null string survives
 * a Parcel. Nullable Ints and nested objects each get a marker first. writeToParcel and the Parcel
 * constructor must follow the same field order, because every read depends on the position left by
 * the one before it.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Interaktivi(
    @SerializedName("date")
    val date : String? = null,

    @SerializedName("image")
    val image : String? = null,

    @SerializedName("schedule")
    val schedule: InteraktiviSchedule? = null,

    @SerializedName("id")
    val id : Int? = null,

    @SerializedName("id_tv")
    val idTv : Int? = null,

    @SerializedName("title")
    val title  : String? = null,

    @SerializedName("status")
    val status : Int? = null,

    @SerializedName("content")
    val content : InteraktiviContent? = null
) : Parcelable {
    // Nullable values are preceded by a 0 (null) or 1 (present) marker.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else InteraktiviSchedule.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else InteraktiviContent.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Order: date, image, schedule, id, idTv, title, status, content. For example, id = 5 writes 1
     * then 5, and a null id writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(image)
        if (schedule == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline right after the marker, and
            // InteraktiviSchedule.CREATOR reads them back at the same position.
            schedule.writeToParcel(parcel, flags)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (idTv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idTv)
        }
        // title sits between idTv and status, matching the sixth argument the constructor reads
        // with readString.
        parcel.writeString(title)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Interaktivi> {
        override fun createFromParcel(parcel: Parcel): Interaktivi {
            return Interaktivi(parcel)
        }

        override fun newArray(size: Int): Array<Interaktivi?> {
            return arrayOfNulls(size)
        }
    }
}
