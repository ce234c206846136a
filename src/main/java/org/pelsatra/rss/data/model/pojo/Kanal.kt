/*
 * Holds one channel from JSON: ids, names, flags, image links, and nested lists of DataKanal and
 * Lipsus plus a PromoHeader. It is also a Parcelable. writeToParcel and the parcel constructor
 * must walk the same fields in the same order. Each nullable number, flag, list or object is
 * written with a leading int marker so the reader knows whether a value follows. isRegional has no
 * serialized name and defaults to false.
 */
package org.pelsatra.rss.data.model.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Kanal(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,

    @SerializedName("items")
    val items: List<DataKanal>? = null,

    @SerializedName("lipsus")
    val lipsus: List<Lipsus>? = null,
    @SerializedName("header_image")
    val headerImage: String? = null,

    @SerializedName("icon_kanal")
    val iconKanal: String? = null,

    @SerializedName("image_logo_kanal")
    val imageLogoKanal: String? = null,

    @SerializedName("promo_header")
    val promoHeader: PromoHeader? = null,

    @SerializedName("idprog")
    val idProg: Int? = null,

    val isRegional: Boolean = false
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag; lists also carry their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { DataKanal.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Lipsus.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<PromoHeader>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0
    )

    /**
     * The write order is: id, name, type, isNew, items, lipsus, the three image strings,
     * promoHeader, idProg, isRegional. Any change must be mirrored in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        // A Boolean takes two ints when present. For example, false writes 1 then 0, and null
        // writes only 0. The reader turns the second int back with != 0.
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
        // A list of two items writes 1, then 2, then each item's own data. The constructor uses
        // that size to call DataKanal.CREATOR once per item, so each item's writeToParcel must
        // produce exactly what that creator reads.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        // Same layout as items: a marker, then the size, then each Lipsus written for
        // Lipsus.CREATOR to read back.
        if (lipsus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lipsus.size)
            for (item in lipsus) {
                item.writeToParcel(parcel, flags)
            }
        }
        // These strings need no marker, because readString returns the null that writeString
        // stored.
        parcel.writeString(headerImage)
        parcel.writeString(iconKanal)
        parcel.writeString(imageLogoKanal)
        if (promoHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The constructor reads this back through parcelableCreator<PromoHeader>() straight after the 1
            // flag.
            promoHeader.writeToParcel(parcel, flags)
        }
        if (idProg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idProg)
        }
        // isRegional is non-null, so it gets no marker, only 1 or 0. It is the last value, and the
        // constructor reads it last.
        parcel.writeInt(if (isRegional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Kanal> {
        override fun createFromParcel(parcel: Parcel): Kanal {
            return Kanal(parcel)
        }

        override fun newArray(size: Int): Array<Kanal?> {
            return arrayOfNulls(size)
        }
    }
}
