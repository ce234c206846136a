/*
 * Holds one explore channel section parsed from JSON, where Gson maps the snake_case keys named in
 * SerializedName onto the properties, and passes it between Android components as a Parcelable.
 * writeToParcel writes every property in declaration order, and Creator.createFromParcel reads
 * them back in exactly that order. Nullable ints and nested lists are written behind a presence
 * flag so that null survives the round trip. Adding, removing or reordering a property means
 * changing both methods in step, or every later field reads the wrong bytes.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so an instance can be built from JSON or code
 * that supplies any subset of fields.
 */
data class ChannelDynamicExplore (
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val label: String? = null,
    @SerializedName("cta_text") val ctaText: String? = null,
    @SerializedName("cta_url") val ctaUrl: String? = null,
    @SerializedName("cta_action_type") val ctaActionType: Int? = null,
    val tags: String? = null,
    val partnership: String? = null,
    @SerializedName("content_type") val contentType: String? = null,
    val layout: String? = null,
    val position: String? = null,
    val sort: String? = null,
    @SerializedName("header_image")  val headerImage: String? = null,
    @SerializedName("header_image_night") val headerImageNight: String? = null,
    @SerializedName("url_image_header") val urlImageHeader: String? = null,
    @SerializedName("image_action_type") val imageActionType: Int? = null,
    @SerializedName("items_video") val itemsVideo: List<DataShorts>? = null,
    @SerializedName("detik_event") val detikEvent: List<DataEvent>? = null,
    @SerializedName("detik_mostpop") val detikMostPop: List<PopularItem>? = null,
    @SerializedName("items_partnership") val itemsPartnership: List<DataPartnership>? = null,
    @SerializedName("items_kolom") val itemsKolom: List<DataKolom>? = null,
    val items: List<DataBeritaUtama>? = null
) : Parcelable {

    /**
     * The write order here is the contract that createFromParcel relies on, field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(label)
        parcel.writeString(ctaText)
        parcel.writeString(ctaUrl)
        // A null int writes only 0, while 5 writes 1 then 5, so the reader knows whether a second
        // int follows.
        writeNullableInt(parcel, ctaActionType)
        parcel.writeString(tags)
        parcel.writeString(partnership)
        parcel.writeString(contentType)
        parcel.writeString(layout)
        parcel.writeString(position)
        parcel.writeString(sort)
        parcel.writeString(headerImage)
        parcel.writeString(headerImageNight)
        parcel.writeString(urlImageHeader)
        writeNullableInt(parcel, imageActionType)
        // Each list needs its element type's creator on the read side, because only the raw
        // element data is written and no class name.
        writeNullableList(parcel, itemsVideo, flags)
        writeNullableList(parcel, detikEvent, flags)
        writeNullableList(parcel, detikMostPop, flags)
        writeNullableList(parcel, itemsPartnership, flags)
        writeNullableList(parcel, itemsKolom, flags)
        writeNullableList(parcel, items, flags)
    }

    // Writes a presence flag (0 for null, 1 otherwise) followed by the value
    private fun writeNullableInt(parcel: Parcel, value: Int?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    // Writes a presence flag, then the size and each element
    private fun <T : Parcelable> writeNullableList(parcel: Parcel, list: List<T>?, flags: Int) {
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0, which keeps it distinct from a null list that writes
            // only 0.
            parcel.writeInt(list.size)
            for (item in list) {
                // Writing elements directly rather than through writeParcelable saves the class
                // name but ties reading to a fixed creator.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Always returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reconstructs instances by reading in the same sequence that writeToParcel used.
     */
    class Creator : Parcelable.Creator<ChannelDynamicExplore> {
        override fun createFromParcel(parcel: Parcel): ChannelDynamicExplore {
            return ChannelDynamicExplore(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                readNullableList(parcel, DataShorts.CREATOR),
                readNullableList(parcel, DataEvent.CREATOR),
                readNullableList(parcel, parcelableCreator<PopularItem>()),
                readNullableList(parcel, DataPartnership.CREATOR),
                readNullableList(parcel, DataKolom.CREATOR),
                readNullableList(parcel, DataBeritaUtama.CREATOR)
            )
        }

        // Reads a presence flag, then the size and each element
        private fun <T> readNullableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            // The capacity is preset from the stored size, and a size of 0 yields an empty list
            // rather than null.
            val list = ArrayList<T>(size)
            for (i in 0 until size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }

        /**
         * Arrays come back filled with nulls for the framework to populate.
         */
        override fun newArray(size: Int): Array<ChannelDynamicExplore?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelDynamicExplore> = Creator()
    }
}
