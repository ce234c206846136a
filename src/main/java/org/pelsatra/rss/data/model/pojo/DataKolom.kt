/*
 * Holds one column article record that Gson fills from the JSON keys in the annotations, and lets
 * it move between Android components through a Parcel. writeToParcel writes the fifteen strings in
 * constructor order, then a presence flag and the contributor. createFromParcel reads them back in
 * that same order, so both sides must change together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a JSON key that is absent, or a caller that
 * omits an argument, leaves that property null.
 */
data class DataKolom(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("resume")
    val resume: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("reporter")
    val reporter: String? = null,

    @SerializedName("editor")
    val editor: String? = null,

    @SerializedName("penulis")
    val penulis: String? = null,

    @SerializedName("channel_name")
    val channelName: String? = null,

    @SerializedName("channel_parent_id")
    val channelParentId: String? = null,

    @SerializedName("channel_parent_name")
    val channelParentName: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("article_url")
    val articleUrl: String? = null,

    @SerializedName("date_published_timestamp")
    val datePublishedTimestamp: String? = null,

    @SerializedName("date_published")
    val datePublished: String? = null,

    @SerializedName("contributor")
    val contributor: Contributor? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DataKolom> {
        override fun createFromParcel(parcel: Parcel): DataKolom {
            // Arguments are positional, so the nth readString fills the nth constructor parameter,
            // and reordering a field in only one place silently shifts values into the wrong
            // properties.
            return DataKolom(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A leading flag tells whether a contributor follows
                if (parcel.readInt() == 0) null else Contributor.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of empty slots of the requested size, which the framework fills when it
         * unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<DataKolom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the contents carry no special flags such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(this.id)
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        dest.writeString(this.resume)
        dest.writeString(this.url)
        dest.writeString(this.reporter)
        dest.writeString(this.editor)
        dest.writeString(this.penulis)
        dest.writeString(this.channelName)
        dest.writeString(this.channelParentId)
        dest.writeString(this.channelParentName)
        dest.writeString(this.image)
        dest.writeString(this.articleUrl)
        dest.writeString(this.datePublishedTimestamp)
        dest.writeString(this.datePublished)

        // Writes 0 for a missing contributor, or 1 followed by its fields, which matches the flag
        // check in createFromParcel. For example, a null contributor adds only the int 0 after the
        // strings.
        if (this.contributor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Passes the same flags on and writes into the same dest, so the contributor's data
            // follows the flag directly.
            this.contributor.writeToParcel(dest, i)
        }
    }
}
