/*
 * Holds an item with five optional fields mapped by Gson and makes it Parcelable by hand.
 * writeToParcel and Creator.createFromParcel must keep the same field order. Each nullable number
 * or flag goes out after a presence int of 0 or 1.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Lipsus(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("is_new") val isNew: Boolean? = null,
    @SerializedName("idprog") val idProg: Int? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lipsus> = Creator()
    }

    class Creator : Parcelable.Creator<Lipsus> {
        override fun createFromParcel(parcel: Parcel): Lipsus {
            // Each nullable Int or Boolean reads a presence flag, then the value; for example, a
            // null id writes 0 and reads back null, while id 7 writes 1 then 7 and reads back 7.
            return Lipsus(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Lipsus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(type)
        if (isNew == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The Boolean travels as 1 for true and 0 for false, which createFromParcel turns back
            // by comparing with 0.
            dest.writeInt(if (isNew) 1 else 0)
        }
        if (idProg == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(idProg)
        }
    }
}
