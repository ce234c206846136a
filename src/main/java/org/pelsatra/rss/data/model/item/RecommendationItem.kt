package org.pelsatra.rss.data.model.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The recommendation box of a feed: the articles recommended for this reader. Only the item list
 * travels through a Parcel.
 */
class RecommendationItem() : Parcelable {
    var items: ArrayList<RssDaoItem>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(items)
    }

    companion object CREATOR : Parcelable.Creator<RecommendationItem> {
        override fun createFromParcel(parcel: Parcel): RecommendationItem {
            return RecommendationItem().apply { items = parcel.createTypedArrayList(RssDaoItem.CREATOR) }
        }

        override fun newArray(size: Int): Array<RecommendationItem?> {
            return arrayOfNulls(size)
        }
    }
}
