/*
 * Holds one video sub-category whose fields Gson maps from the JSON keys id, name, keyword,
 * is_hide and slug, and lets it pass through an Android Parcel. Both writeToParcel and
 * CREATOR.createFromParcel must keep the same field order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.video.SubCategory

/**
 * Model untuk one sub category video
 * */
data class DataCategoryVideo(
    @SerializedName("id") val id: String?=null,
    @SerializedName("name") val name: String?=null,
    @SerializedName("keyword") val keyword: String?=null,
    @SerializedName("is_hide") val isHide: String?=null,
    @SerializedName("slug") val slug: String?=null
) : Parcelable, SubCategory {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five strings in constructor order. createFromParcel reads them back by position,
     * so reordering either side shifts every value into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, p1: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(keyword)
        dest.writeString(isHide)
        dest.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<DataCategoryVideo> {
        override fun createFromParcel(parcel: Parcel): DataCategoryVideo {
            return DataCategoryVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataCategoryVideo?> {
            return arrayOfNulls(size)
        }
    }
}
