/*
 * Holds an update and channel configuration payload that Gson fills from JSON keys named by the
 * SerializedName annotations, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order. The nested Creator rebuilds
 * the object by reading that same order back. Because the two sides share no schema, adding,
 * removing or reordering a field in one of them must be mirrored exactly in the other, or every
 * later read goes out of step.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so the constructor can be called with any subset
 * of values and a missing value stays null.
 */
data class ServicesUpdater(

    @field:SerializedName("kanal_version")
	val kanalVersion: Int? = null,

    @field:SerializedName("version")
	val version: String? = null,

    @field:SerializedName("version_name")
	val versionName: String? = null,

    @field:SerializedName("min_supported_version")
	val minSupportedVersion: Int? = null,

    @field:SerializedName("min_os")
	val minOs: Int? = null,

    @field:SerializedName("url")
	val url: String? = null,

    @field:SerializedName("unsupported_version_description")
	val unsupportedVersionDescription: String? = null,

    @field:SerializedName("update_message")
	val updateMessage: String? = null,

    @field:SerializedName("kanal")
	val kanal: List<Kanal>? = null,

    @field:SerializedName("kanal_regional")
	val kanalRegional: List<Kanal>? = null,

    @field:SerializedName("channelbox_dynamic")
	val channelBoxDynamic: ChannelBoxDynamic? = null
) : Parcelable {

    // Nullable values are written as a 0/1 presence flag followed by the value itself
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (kanalVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(kanalVersion)
        }
        // Strings need no separate presence flag, because Parcel.writeString records null itself
        // and readString returns it as null.
        dest.writeString(version)
        dest.writeString(versionName)
        if (minSupportedVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minSupportedVersion)
        }
        if (minOs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minOs)
        }
        dest.writeString(url)
        dest.writeString(unsupportedVersionDescription)
        dest.writeString(updateMessage)
        if (kanal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the flag so the reader knows how many Kanal records come next; an
            // empty list writes 1 then 0 and reads back as an empty list, not null.
            dest.writeInt(kanal.size)
            for (item in kanal) {
                item.writeToParcel(dest, flags)
            }
        }
        if (kanalRegional == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(kanalRegional.size)
            for (item in kanalRegional) {
                item.writeToParcel(dest, flags)
            }
        }
        if (channelBoxDynamic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields inline here, so ChannelBoxDynamic.CREATOR
            // must consume exactly what this call produces.
            channelBoxDynamic.writeToParcel(dest, flags)
        }
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ServicesUpdater> {
        override fun createFromParcel(parcel: Parcel): ServicesUpdater {
            // The first readInt takes the presence flag, and the second runs only when the flag is
            // nonzero: the ints 1, 7 give 7, while a lone 0 gives null and the next read starts at
            // version.
            val kanalVersion = if (parcel.readInt() == 0) null else parcel.readInt()
            val version = parcel.readString()
            val versionName = parcel.readString()
            val minSupportedVersion = if (parcel.readInt() == 0) null else parcel.readInt()
            val minOs = if (parcel.readInt() == 0) null else parcel.readInt()
            val url = parcel.readString()
            val unsupportedVersionDescription = parcel.readString()
            val updateMessage = parcel.readString()
            val kanal: ArrayList<Kanal>?
            if (parcel.readInt() == 0) {
                kanal = null
            } else {
                val size = parcel.readInt()
                // The list is created with the stored size as its starting capacity, and the loop
                // fills it one Kanal per step.
                kanal = ArrayList(size)
                for (index in 0 until size) {
                    kanal.add(Kanal.CREATOR.createFromParcel(parcel))
                }
            }
            val kanalRegional: ArrayList<Kanal>?
            if (parcel.readInt() == 0) {
                kanalRegional = null
            } else {
                val size = parcel.readInt()
                kanalRegional = ArrayList(size)
                for (index in 0 until size) {
                    kanalRegional.add(Kanal.CREATOR.createFromParcel(parcel))
                }
            }
            // A nonzero check is the same test as the == 0 checks above, just inverted.
            val channelBoxDynamic = if (parcel.readInt() != 0) ChannelBoxDynamic.CREATOR.createFromParcel(parcel) else null
            return ServicesUpdater(kanalVersion, version, versionName, minSupportedVersion, minOs, url,
                    unsupportedVersionDescription, updateMessage, kanal, kanalRegional, channelBoxDynamic)
        }

        override fun newArray(size: Int): Array<ServicesUpdater?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesUpdater> = Creator()
    }
}
