/*
 * Holds article metadata that Gson fills from the JSON keys named in the annotations, and that
 * Android can pass between components as a Parcelable. writeToParcel writes title, image, a
 * presence int and then the nested kanal. The private parcel constructor reads the same values in
 * the same order, so the two must change together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetaArticle(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("kanal")
    val kanal: MetaArticleKanal? = null
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A leading int flags whether a kanal follows
        if (parcel.readInt() == 0) null else MetaArticleKanal.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(image)
        // A local copy lets the null check smart-cast kanal for the write call below.
        val kanal = kanal
        if (kanal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The kanal's four strings follow the flag 1 inline, where MetaArticleKanal.CREATOR
            // reads them back.
            kanal.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaArticle> {
        override fun createFromParcel(parcel: Parcel): MetaArticle {
            return MetaArticle(parcel)
        }

        override fun newArray(size: Int): Array<MetaArticle?> {
            return arrayOfNulls(size)
        }
    }

}
