/*
 * Parcelable holder for an optional list of RssDaoItem. A Parcel round trip writes and reads a
 * single int only, so createFromParcel always returns a new instance whose items is null.
 */
package org.pelsatra.rss.data.model.item

import android.os.Parcel
import android.os.Parcelable

class CommentedItem() : Parcelable {
    var items: ArrayList<RssDaoItem>? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CommentedItem> {
        override fun createFromParcel(parcel: Parcel): CommentedItem {
            parcel.readInt()
            return CommentedItem()
        }

        override fun newArray(size: Int): Array<CommentedItem?> {
            return arrayOfNulls(size)
        }
    }
}
