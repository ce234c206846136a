/*
 * Models one service entry that Gson parses from JSON and that can travel between Android
 * components as a Parcelable. Strings go into the Parcel directly, while the nullable Boolean and
 * Int fields each get a presence flag first, so null survives the round trip. createFromParcel
 * reads values back in the exact order writeToParcel wrote them, so any change to the property
 * list must be mirrored in both.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataServices(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("cta_text")
    val ctaText: String? = null,

    @SerializedName("current_status")
    val currentStatus: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("enable_item")
    val enableItem: String? = null,

    @SerializedName("end_time")
    val endTime: String? = null,

    @SerializedName("header_image")
    val headerImage: String? = null,

    @SerializedName("icon_image")
    val iconImage: String? = null,

    @SerializedName("is_new")
    val isNew: Boolean? = null,

    @SerializedName("primary_image")
    val primaryImage: String? = null,

    @SerializedName("publish_time")
    val publishTime: String? = null,

    @SerializedName("schedule_check")
    val scheduleCheck: String? = null,

    @SerializedName("section")
    val section: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("trusted")
    val trusted: Boolean? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("type_id")
    val typeId: Int? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("url_link")
    val urlLink: String? = null
) : Parcelable {
    /**
     * Writes fields in constructor order; strings need no flag because Parcel.writeString already
     * records null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(ctaText)
        parcel.writeString(currentStatus)
        parcel.writeString(description)
        parcel.writeString(enableItem)
        parcel.writeString(endTime)
        parcel.writeString(headerImage)
        parcel.writeString(iconImage)

        // A nullable Boolean is written as a flag (0 for null, 1 for present) followed by 1 or 0
        // for the value; for example, isNew = false writes 1 then 0, and null writes only 0.
        if (isNew == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(isNew.let { if (it) 1 else 0 })
        }

        parcel.writeString(primaryImage)
        parcel.writeString(publishTime)
        parcel.writeString(scheduleCheck)
        parcel.writeString(section)
        parcel.writeString(title)

        // Uses the same flag-then-value scheme as isNew, so the reader must consume the flag
        // before deciding whether a second int follows.
        if (trusted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(trusted.let { if (it) 1 else 0 })
        }

        parcel.writeString(type)

        // typeId also needs the flag because a bare int cannot represent null; for example, typeId
        // = 7 writes 1 then 7.
        if (typeId == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(typeId.let { it })
        }

        parcel.writeString(url)
        parcel.writeString(urlLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataServices> {
        /**
         * Argument order mirrors writeToParcel; each conditional reads the presence flag first and
         * reads the value int only when the flag is nonzero, which keeps the stream aligned for
         * the fields after it.
         */
        override fun createFromParcel(parcel: Parcel): DataServices {
            return DataServices(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataServices?> {
            return arrayOfNulls(size)
        }
    }
}
