/*
 * Holds a single position setting read from JSON and parcelled as one int.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdaterBeritaDaerah(
    @Expose
    @SerializedName("position") var position: Int = 3
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UpdaterBeritaDaerah> {
        override fun createFromParcel(parcel: Parcel): UpdaterBeritaDaerah {
            return UpdaterBeritaDaerah(parcel.readInt())
        }

        override fun newArray(size: Int): Array<UpdaterBeritaDaerah?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdaterBeritaDaerah> = Creator()
    }
}
