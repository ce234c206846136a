/*
 * Holds one channel record that Gson fills from JSON keys and packs it into a Parcel by hand.
 * Nullable Int and Boolean fields are written as a presence int (0 for null, 1 for present)
 * followed by the value, with a Boolean stored as 1 or 0. Strings are written directly because
 * writeString accepts null. The nested PromoHeader gets the same presence flag and is read back
 * through parcelableCreator. The constructor must read fields in the same order that writeToParcel
 * writes them.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataKanal(
    @SerializedName("id")               val id          : Int?          = null,
    @SerializedName("name")             val name        : String?       = null,
    @SerializedName("type")             val type        : String?       = null,
    @SerializedName("is_new")           val isNew       : Boolean?      = null,
    @SerializedName("header_image")     val headerImage : String?       = null,
    @SerializedName("icon_kanal")       val iconKanal   : String?       = null,
    @SerializedName("image_logo_kanal") val imageLogoKanal : String?    = null,
    @SerializedName("promo_header") val promoHeader : PromoHeader?  = null,
    @SerializedName("idprog") val idProg : Int? = null
) : Parcelable {
    /**
     * Worked example: id = 5 is stored as 1 then 5, so the first read sees 1 and the second read
     * returns 5. isNew = false is stored as 1 then 0, so the read gives 0 != 0, which is false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcelableCreator<PromoHeader>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
            writeString(name)
            writeString(type)
            if (isNew == null) writeInt(0) else { writeInt(1); writeInt(if (isNew) 1 else 0) }
            writeString(headerImage)
            writeString(iconKanal)
            writeString(imageLogoKanal)
            // The PromoHeader fields sit between imageLogoKanal and idProg and reuse the caller's
            // flags.
            if (promoHeader == null) writeInt(0) else { writeInt(1); promoHeader.writeToParcel(this, flags) }
            // idProg comes last; any new field must be added at the same position on both the
            // write and read sides.
            if (idProg == null) writeInt(0) else { writeInt(1); writeInt(idProg) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DataKanal> {
        override fun createFromParcel(parcel: Parcel) = DataKanal(parcel)
        override fun newArray(size: Int) = arrayOfNulls<DataKanal>(size)
    }
}
