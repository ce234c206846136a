/*
 * Holds one event record that Gson fills from JSON keys, with every field nullable and defaulting
 * to null, and carries it between Android components as a Parcelable. Writing and reading must
 * visit the fields in the same order. Each of the two nested ImageEvent values is preceded by an
 * int flag: 0 means null, any other value means the image's own data follows. toLayananItem turns
 * the event into a LayananItem for code that works with that type.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.LayananItem

data class DataEvent(
    @SerializedName("id")                        val id                          : String?       = null,
    @SerializedName("name")                      val name                        : String?       = null,
    @SerializedName("price_min")                 val priceMin                    : String?       = null,
    @SerializedName("start_event_date")          val startEventDate              : String?       = null,
    @SerializedName("event_detail_url")          val eventDetailUrl              : String?       = null,
    @SerializedName("image_detail")              val imageDetail                 : ImageEvent?   = null,
    @SerializedName("image_card")                val imageCard                   : ImageEvent?   = null,
    @SerializedName("venue_location_name")       val venueLocationName           : String?       = null,
    @SerializedName("start_event_date_default")  val startEventDateDefault       : String?       = null,
    @SerializedName("end_event_date_default")    val endEventDateDefault         : String?       = null,
    @SerializedName("start_event_timestamp")     val startEventTimestamp         : String?       = null,
    @SerializedName("end_event_timestamp")       val endEventTimestamp           : String?       = null,
): Parcelable {
    /**
     * Constructor arguments are evaluated left to right, so reads happen in the same sequence as
     * the writes in writeToParcel. A null string written by writeString comes back as null. A flag
     * of 0 yields a null image; any other flag lets ImageEvent.CREATOR read the image's fields
     * from the current parcel position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ImageEvent.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else ImageEvent.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    // Maps this event onto a plain, untrusted service item without header image
    fun toLayananItem(): LayananItem {
        val item = LayananItem()
        // Only id, name and eventDetailUrl carry over; price, dates, venue and both images are
        // dropped.
        item.id = id
        item.title = name
        item.headerImage = null
        item.url = eventDetailUrl
        item.isNew = false
        item.isTrusted = false
        item.iconStaticId = 0
        item.headerStaticId = 0
        return item
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(priceMin)
            writeString(startEventDate)
            writeString(eventDetailUrl)
            // The image is written inline between eventDetailUrl and venueLocationName, so the
            // constructor must read it at exactly that point.
            if (imageDetail == null) writeInt(0) else { writeInt(1); imageDetail.writeToParcel(dest, flags) }
            if (imageCard == null)   writeInt(0) else { writeInt(1); imageCard.writeToParcel(dest, flags) }
            writeString(venueLocationName)
            writeString(startEventDateDefault)
            writeString(endEventDateDefault)
            writeString(startEventTimestamp)
            writeString(endEventTimestamp)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Android finds the creator through the static CREATOR name, so this companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DataEvent> {
        override fun createFromParcel(parcel: Parcel) = DataEvent(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DataEvent>(size)
    }
}
