/*
 * Carries two optional lists, read from JSON keys "explore" and "wp", and copies them through a
 * Parcel by hand. writeToParcel writes each list in turn as a flag, a size and its items, and
 * CREATOR.createFromParcel reads those fields back in the same order, so the two methods must
 * change together.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChannelBoxDynamic(
    @SerializedName("explore")
    val explore: List<ChannelDynamicExplore>? = null,
    @SerializedName("wp")
    val wp: List<ChannelDynamicWp>? = null
) : Parcelable {


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ChannelBoxDynamic> {
        override fun createFromParcel(parcel: Parcel): ChannelBoxDynamic {
            // Each list is preceded by a presence flag (0 = null), then its size and items
            val explore = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ChannelDynamicExplore>(size)
                // Items sit back to back with no separators, so each item's creator must read
                // exactly what its writeToParcel wrote.
                repeat(size) { list.add(ChannelDynamicExplore.CREATOR.createFromParcel(parcel)) }
                list
            }
            val wp = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ChannelDynamicWp>(size)
                repeat(size) { list.add(parcelableCreator<ChannelDynamicWp>().createFromParcel(parcel)) }
                list
            }
            return ChannelBoxDynamic(
                explore,
                wp)
        }

        override fun newArray(size: Int): Array<ChannelBoxDynamic?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // An empty list writes flag 1 and size 0, so it reads back as an empty list rather
            // than null.
            if (explore == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(explore.size)
                explore.forEach { it.writeToParcel(this, flags) }
            }
            if (wp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(wp.size)
                wp.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

}
