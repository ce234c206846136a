/*
 * Models a news item that Gson builds from JSON keys such as idnews and kanal_parent_name,
 * converts it into an RssDaoItem, and makes it Parcelable. toRssDaoItem copies fields one way
 * only. writeToParcel and CREATOR form a pair that must stay in step: the optional id and
 * enclosure sit behind an int presence flag, and the eleven strings go in declaration order.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.pelsatra.rss.data.model.item.RssDaoItem

data class DataBeritaUtama(
    @SerializedName("idnews") val idNews: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("reporter") val reporter: String? = null,
    @SerializedName("penulis") val penulis: String? = null,
    @SerializedName("editor") val editor: String? = null,
    @SerializedName("kanal") val kanal: String? = null,
    @SerializedName("kanal_parent_name") val kanalParentName: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("pubDate") val pubDate: String? = null,
    @SerializedName("pubDateTimestamp") val pubDateTimestamp: String? = null,
    @SerializedName("enclosure") val enclosure: Enclosure? = null,
) : Parcelable {

    /**
     * Builds a fresh RssDaoItem and copies fields across; the qualified this@DataBeritaUtama is
     * needed because inside apply the bare names resolve to RssDaoItem's own properties. Both
     * imageURL and cover take the enclosure's attribute url, which is null when enclosure or
     * attributes is missing, and description feeds both description and resume.
     */
    fun toRssDaoItem(): RssDaoItem {
        val rssDaoItem = RssDaoItem().apply {
            // Kotlin's toString on a null Int yields the text "null", so a missing id becomes that
            // string, while 42 becomes "42".
            news_id = idNews.toString()
            title = this@DataBeritaUtama.title
            subtitle = this@DataBeritaUtama.subtitle
            pubDate = this@DataBeritaUtama.pubDate
            pubTimestamp = this@DataBeritaUtama.pubDateTimestamp
            URL = this@DataBeritaUtama.link
            imageURL = this@DataBeritaUtama.enclosure?.attributes?.url
            cover = this@DataBeritaUtama.enclosure?.attributes?.url
            description = this@DataBeritaUtama.description
            resume = this@DataBeritaUtama.description
            reporter = this@DataBeritaUtama.reporter
            penulis = this@DataBeritaUtama.penulis
            editor = this@DataBeritaUtama.editor
            kanal = this@DataBeritaUtama.kanal
            kanalParent = this@DataBeritaUtama.kanalParentName
        }
        return rssDaoItem
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional id
        if (idNews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idNews)
        }
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(description)
        parcel.writeString(reporter)
        parcel.writeString(penulis)
        parcel.writeString(editor)
        parcel.writeString(kanal)
        parcel.writeString(kanalParentName)
        parcel.writeString(link)
        parcel.writeString(pubDate)
        parcel.writeString(pubDateTimestamp)
        // Uses the same flag scheme as the id: a lone 0 for no enclosure, or 1 followed by the
        // enclosure's own parcel data, which CREATOR hands to Enclosure.CREATOR.
        if (enclosure == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            enclosure.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataBeritaUtama> {
            override fun createFromParcel(parcel: Parcel): DataBeritaUtama {
                // Arguments are evaluated in order, mirroring writeToParcel: a flag of 1 then 42
                // restores idNews as 42, while a flag of 0 leaves the next read to be title.
                return DataBeritaUtama(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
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
                    if (parcel.readInt() != 0) Enclosure.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<DataBeritaUtama?> {
                return arrayOfNulls(size)
            }
        }
    }
}
