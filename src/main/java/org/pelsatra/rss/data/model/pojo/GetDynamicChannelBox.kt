/*
 * Groups up to five optional item lists that Gson fills from the JSON keys named in the
 * SerializedName annotations, and lets the whole group pass through an Android Parcel.
 * writeToParcel and the Parcel constructor walk the lists in one fixed order: itemsVideo,
 * detikEvent, detikMostPop, itemsKolom, items. Android rebuilds the object through CREATOR, which
 * calls that constructor. Each element is written and read by its own type's parcel code, so both
 * sides must stay in step.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GetDynamicChannelBox (
    @SerializedName("items_video")
    val itemsVideo : List<DataShorts>? = null,

    @SerializedName("detik_event")
    val detikEvent : List<DataEvent>? = null,

    @SerializedName("detik_mostpop")
    val detikMostPop : List<PopularItem>? = null,

    @SerializedName("items_kolom")
    val itemsKolom : List<DataKolom>? = null,

    @SerializedName("items")
    val items : List<DataBeritaUtama>? = null

) : Parcelable {
    // Each list is stored as 0 when null, otherwise as 1, its size and its items.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            // An empty list is written as 1 then 0 and comes back as an empty list, not null. The
            // size also sets the ArrayList's starting capacity.
            val size = parcel.readInt()
            val list = ArrayList<DataShorts>(size)
            repeat(size) { list.add(DataShorts.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DataEvent>(size)
            repeat(size) { list.add(DataEvent.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<PopularItem>(size)
            // Unlike the other lists, PopularItem elements are rebuilt through the creator that
            // kotlinx.parcelize's parcelableCreator finds, not through a CREATOR referenced
            // directly.
            repeat(size) { list.add(parcelableCreator<PopularItem>().createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DataKolom>(size)
            repeat(size) { list.add(DataKolom.CREATOR.createFromParcel(parcel)) }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<DataBeritaUtama>(size)
            repeat(size) { list.add(DataBeritaUtama.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    /**
     * Writes in the order the constructor reads. For example, two videos and a null detikEvent
     * give 1, 2, video, video, then 0. Moving or adding a block on only one side shifts every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (itemsVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsVideo.size)
            for (item in itemsVideo) {
                // Elements get no length prefix or null marker, so each element's read must
                // consume exactly what its write produced.
                item.writeToParcel(parcel, flags)
            }
        }
        if (detikEvent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detikEvent.size)
            for (item in detikEvent) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (detikMostPop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detikMostPop.size)
            for (item in detikMostPop) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (itemsKolom == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsKolom.size)
            for (item in itemsKolom) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDynamicChannelBox> {
        override fun createFromParcel(parcel: Parcel): GetDynamicChannelBox {
            return GetDynamicChannelBox(parcel)
        }

        override fun newArray(size: Int): Array<GetDynamicChannelBox?> {
            return arrayOfNulls(size)
        }
    }
}
