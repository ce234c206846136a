/*
 * Describes an article's kanal and its parent kanal with four nullable strings that Gson maps from
 * JSON and Parcelable carries. The strings are written and read in one fixed order. MetaArticle
 * embeds them inline after its own presence flag, so changing the field order breaks both classes'
 * parcels.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MetaArticleKanal(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("parent_id")
    val parentId: String? = null,

    @SerializedName("parent_name")
    val parentName: String? = null
): Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order id, name, parentId, parentName must match the constructor above; a null written
     * here is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(parentId)
        parcel.writeString(parentName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetaArticleKanal> {
        override fun createFromParcel(parcel: Parcel): MetaArticleKanal {
            return MetaArticleKanal(parcel)
        }

        override fun newArray(size: Int): Array<MetaArticleKanal?> {
            return arrayOfNulls(size)
        }
    }
}
