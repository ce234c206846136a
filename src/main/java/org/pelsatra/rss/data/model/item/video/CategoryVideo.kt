/*
 * Holds a category title and an optional list of SubCategory entries, and moves them through an
 * Android Parcel. writeToParcel and createFromParcel must use the same layout: the title string, a
 * 0 or 1 null flag, then the count and each entry as a Parcelable.
 */
package org.pelsatra.rss.data.model.item.video

import android.os.Parcel
import android.os.Parcelable

data class   CategoryVideo(
    var title: String = "Terkini",
    var listCategory: List<SubCategory>? =null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (listCategory == null) {
            // A separate flag lets createFromParcel restore null as distinct from an empty list.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val collection = listCategory!!
            dest.writeInt(collection.size)
            for (value in collection)
                dest.writeParcelable(value as Parcelable, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryVideo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CategoryVideo {

            val title = parcel.readString()!!
            val listCategory = if (parcel.readInt() !=0) { val size = parcel.readInt()
                 ArrayList<SubCategory?>(size).apply {
                    repeat(size) {
                        // Entries are loaded with this class's loader, and any null result is
                        // kept, so the list is typed nullable before the cast.
                        add(parcel.readParcelable<SubCategory>(CategoryVideo::class.java.classLoader))
                    }
                }
            }else {
                null
            }
            return CategoryVideo(title, listCategory as List<SubCategory>?)
        }

        override fun newArray(size: Int): Array<CategoryVideo?> {
            return arrayOfNulls(size)
        }
    }
}
