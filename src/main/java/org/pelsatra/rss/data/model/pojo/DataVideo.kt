/*
 * Carries one video record parsed from JSON by Gson, with each SerializedName giving the JSON key,
 * and lets it cross Android component boundaries as a Parcelable. toRssDaoItem converts the record
 * into the app's RssDaoItem, tagged as a video page. writeToParcel and Creator.createFromParcel
 * form a pair. Fields are written and read by position in constructor order, and nullable Ints are
 * carried as a flag plus value. Adding or reordering a field therefore means editing the class,
 * the writer and the reader together.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import android.text.Html

import com.google.gson.annotations.SerializedName

import org.pelsatra.rss.data.model.item.RssDaoItem

data class DataVideo (

        @field:SerializedName("id")
        val id: String? = null,
        @field:SerializedName("title")
        val title: String? = null,
        @field:SerializedName("image")
        val image : String? = null,
        @field:SerializedName("url")
        val url: String? = null,
        @field:SerializedName("smil")
        val smil: String? = null,
        @field:SerializedName("duration_pretty")
        val durationPretty : String? = null,
        @field:SerializedName("date_created")
        val dateCreated : String? = null,
        @field:SerializedName("date_updated")
        val dateUpdated: String? = null,
        @field:SerializedName("date_published_timestamp")
        val datePublishedTimestamp: String? = null,
        @field:SerializedName("date_published")
        val datePublished: String? = null,
        @field:SerializedName("program_id")
        val programId: String? = null,
        @field:SerializedName("program_name")
        val programName : String? = null,
        @field:SerializedName("reporter")
        val reporter: String? = null,
        @field:SerializedName("kameramen")
        val kameramen: String? = null,
        @field:SerializedName("duration")
        val duration : Int? = null,
        @field:SerializedName("resume")
        val resume: String? = null,
        @field:SerializedName("category_id")
        val categoryId: String? = null,
        @field:SerializedName("category_name")
        val categoryName: String? = null,
        @field:SerializedName("status_video")
        val statusVideo : Int? = null,
        @field:SerializedName("embed")
        val embed: String? = null
) : Parcelable {

    override fun describeContents(): Int  = 0

    // Copies fields one by one into a fresh RssDaoItem. Some sources feed two targets: image goes
    // to cover and imageURL, resume to resume and description, and kameramen to editor and
    // penulis. dateCreated and dateUpdated are not carried over.
    fun toRssDaoItem() : RssDaoItem {
        // Html.fromHtml in legacy mode turns markup and entities into plain text. For example, " A
        // &amp; B " is trimmed and then becomes "A & B". A null title yields an empty string
        // rather than null.
        val newsMedT = if (title != null) Html.fromHtml(title.trim(), Html.FROM_HTML_MODE_LEGACY).toString() else ""
        val rssDaoItem = RssDaoItem()
        rssDaoItem.news_id = id
        rssDaoItem.title = newsMedT
        rssDaoItem.pubDate = datePublished
        rssDaoItem.pubTimestamp = datePublishedTimestamp
        rssDaoItem.URL = url
        rssDaoItem.cover = image
        rssDaoItem.imageURL = image
        rssDaoItem.resume = resume
        rssDaoItem.description = resume
        rssDaoItem.reporter = reporter
        rssDaoItem.editor = kameramen
        rssDaoItem.penulis = kameramen
        rssDaoItem.kanalId = programId
        rssDaoItem.kanal = programName
        rssDaoItem.kanalParentId = categoryId
        rssDaoItem.kanalParent = categoryName
        rssDaoItem.videoURL = smil
        rssDaoItem.embedVideo = embed
        // Missing numbers get defaults here: duration becomes 0 and, two lines below, status_video
        // becomes 2, so this mapping always sets both fields.
        rssDaoItem.duration = duration ?: 0
        rssDaoItem.duration_pretty = durationPretty
        rssDaoItem.status_video = statusVideo ?: 2
        rssDaoItem.app_page_type = "video_page"
        return rssDaoItem
    }

    // The write order is the contract with Creator.createFromParcel, which passes values by
    // position to the constructor. duration sits between kameramen and resume, and statusVideo
    // between categoryName and embed, exactly where the constructor declares them.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(image)
            dest.writeString(url)
            dest.writeString(smil)
            dest.writeString(durationPretty)
            dest.writeString(dateCreated)
            dest.writeString(dateUpdated)
            dest.writeString(datePublishedTimestamp)
            dest.writeString(datePublished)
            dest.writeString(programId)
            dest.writeString(programName)
            dest.writeString(reporter)
            dest.writeString(kameramen)
            // For example, duration 95 writes 1 then 95, while null writes a lone 0, so the reader
            // consumes one int and moves on to resume.
            duration?.let { dest.writeInt(1); dest.writeInt(it) } ?: run { dest.writeInt(0) }
            dest.writeString(resume)
            dest.writeString(categoryId)
            dest.writeString(categoryName)
            statusVideo?.let { dest.writeInt(1); dest.writeInt(it) } ?: run { dest.writeInt(0) }
            dest.writeString(embed)
        }
    }

    class Creator : Parcelable.Creator<DataVideo> {
        // each nullable Int is preceded by a flag: 0 means null
        override fun createFromParcel(parcel: Parcel) = DataVideo(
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
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() },
                parcel.readString()
        )

        override fun newArray(size: Int): Array<DataVideo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataVideo> = Creator()
    }
}
