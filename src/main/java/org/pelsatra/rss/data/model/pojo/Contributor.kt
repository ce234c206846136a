/*
 * Carries a contributor's name, username and image, which Gson fills from the matching JSON keys,
 * and lets the object pass between Android components as a Parcelable. writeToParcel and CREATOR
 * handle the three nullable strings in the same fixed order, so adding or reordering a field means
 * changing both.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Contributor(
    @SerializedName("name") val name: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("image") val image: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(username)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contributor> {
            override fun createFromParcel(parcel: Parcel): Contributor {
                return Contributor(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Contributor?> {
                return arrayOfNulls(size)
            }
        }
    }
}
