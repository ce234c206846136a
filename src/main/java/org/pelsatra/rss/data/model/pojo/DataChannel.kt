/*
 * Carries a feature's name, label, identifier and optional list of DataPosition entries across an
 * Android Parcel. writeToParcel writes the three strings, then a presence flag for the list, then
 * its size and each DataPosition in turn. CREATOR.createFromParcel reads the same sequence back.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Data konfigurasi fitur yang tersedia pada bagian detail menu
 * */
data class DataChannel(
    /**
     * Nama fitur
     * */
    var profile_name : String? = null,

    /**
     * Label fitur
     * */
    var profile_label : String? = null,

    /**
     * Identifier konfigurasi fitur
     * */
    var profile_identifier : String? = null,

    /**
     * Posisi fitur pada view
     * */
    var positions : List<DataPosition>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profile_name)
        parcel.writeString(profile_label)
        parcel.writeString(profile_identifier)
        // null flag, then size and items
        val positions = this.positions
        // A 0 flag marks a null list, which keeps null and empty apart: an empty list writes 1 and
        // then size 0.
        if (positions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positions.size)
            for (position in positions) {
                position.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataChannel> {
        override fun createFromParcel(parcel: Parcel): DataChannel {
            val profileName = parcel.readString()
            val profileLabel = parcel.readString()
            val profileIdentifier = parcel.readString()
            val list: ArrayList<DataPosition>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    // Each item goes through DataPosition's own creator, which must consume
                    // exactly what DataPosition.writeToParcel wrote.
                    list.add(DataPosition.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return DataChannel(profileName, profileLabel, profileIdentifier, list)
        }

        override fun newArray(size: Int): Array<DataChannel?> {
            return arrayOfNulls(size)
        }
    }


}
