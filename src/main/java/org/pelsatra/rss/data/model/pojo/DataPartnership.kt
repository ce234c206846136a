/*
 * Holds one partnership news entry read from JSON through its Gson key names, copies it into an
 * RssDaoItem, and passes through Android parcels. writeToParcel and CREATOR.createFromParcel share
 * one field order: eleven strings, then date, then images, each of the last two behind an int flag
 * of 0 for null or 1 for present.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.RssDaoItem

data class DataPartnership(
    @SerializedName("idnews") val idNews: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("summary") val summary: String? = null,
    @SerializedName("link") val link : String? = null,
    @SerializedName("id_content_type") val idContentType: String? = null,
    @SerializedName("idkanal") val idKanal: String? = null,
    @SerializedName("kanal_parent_name") val kanalParentName: String? = null,
    @SerializedName("editor") val editor : String? = null,
    @SerializedName("penulis") val penulis: String? = null,
    @SerializedName("reporter") val reporter: String? = null,
    @SerializedName("date") val date: DatePartnership? = null,
    @SerializedName("images") val images: ImagePartnership? = null
) : Parcelable {

    /**
     * Inside apply the bare names resolve to the new RssDaoItem first, so same-named source fields
     * need the this@DataPartnership qualifier.
     */
    fun toRssDaoItem() = RssDaoItem().apply {
        news_id = idNews
        title = this@DataPartnership.title
        subtitle = this@DataPartnership.subtitle
        pubDate = this@DataPartnership.date?.publish
        // When date or its timestamp is null, Kotlin's toString on a nullable value gives the text
        // "null", not a null reference.
        pubTimestamp = this@DataPartnership.date?.publishTimestamp.toString()
        URL = link
        imageURL = images?.cover
        cover = images?.cover
        description = summary
        // description here is the RssDaoItem field set on the previous line, so resume gets
        // summary only while that assignment stays first.
        resume = description
        reporter = this@DataPartnership.reporter
        penulis = this@DataPartnership.penulis
        editor = this@DataPartnership.editor
        kanalId = idKanal
        kanalParent = kanalParentName
        id_content_type = idContentType
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idNews)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(summary)
        dest.writeString(link)
        dest.writeString(idContentType)
        dest.writeString(idKanal)
        dest.writeString(kanalParentName)
        dest.writeString(editor)
        dest.writeString(penulis)
        dest.writeString(reporter)
        // The flag tells the reader whether DatePartnership data follows; images below uses the
        // same scheme.
        if (date == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            date.writeToParcel(dest, flags)
        }
        if (images == null) dest.writeInt(0)
        else{
            dest.writeInt(1)
            images.writeToParcel(dest,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataPartnership> {
        override fun createFromParcel(parcel: Parcel): DataPartnership {
            // Arguments are evaluated left to right, so each read matches the write order; reading
            // one field out of order would shift every value after it.
            return DataPartnership(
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
                parcel.readInt().let { if (it == 0) null else DatePartnership.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else ImagePartnership.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<DataPartnership?> {
            return arrayOfNulls(size)
        }
    }


}
