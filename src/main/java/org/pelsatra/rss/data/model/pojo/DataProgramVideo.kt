/*
 * Holds one program-video record that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable, with every field an optional string. writeToParcel and
 * createFromParcel must use the same field order, because a Parcel carries values by position
 * only.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.video.SubCategory

data class DataProgramVideo(

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("keyword")
    val keyword: String? = null,

    @field:SerializedName("int_categories_id")
    val intCategoriesId: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("domain_name")
    val domainName: String? = null,

    @field:SerializedName("tab_showed")
    val tabShowed: String? = null
) : Parcelable, SubCategory {

    /**
     * Writes the six strings in constructor order; Parcel.writeString records null itself, so
     * absent fields come back as null without a separate flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(keyword)
        parcel.writeString(intCategoriesId)
        parcel.writeString(name)
        parcel.writeString(domainName)
        parcel.writeString(tabShowed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataProgramVideo> {
        /**
         * Reads positionally into the constructor, so adding or reordering a property needs the
         * same change here and in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): DataProgramVideo {
            return DataProgramVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataProgramVideo?> {
            return arrayOfNulls(size)
        }
    }
}
