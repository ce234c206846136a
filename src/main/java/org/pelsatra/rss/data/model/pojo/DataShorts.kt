/*
 * Holds one short-video record whose fields Gson fills from the JSON keys named in SerializedName.
 * Android can pass it between components as a Parcelable, and toRssDaoItem copies it into the
 * app's RssDaoItem. A Parcel stores values without names, so writeToParcel and
 * Creator.createFromParcel must handle the fields in exactly the same order. The nullable Int and
 * Boolean fields are stored as a presence flag followed by the value. Strings go in directly
 * because writeString accepts null.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.adsshort.ShortVideoInterface

/**
 * All JSON-backed fields are nullable, so a key missing from the response leaves its field null.
 */
data class DataShorts(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("smil")
    val smil: String? = null,

    @SerializedName("duration_pretty")
    val durationPretty: String? = null,

    @SerializedName("date_published_timestamp")
    val datePublishedTimestamp: String? = null,

    @SerializedName("date_published")
    val datePublished: String? = null,

    @SerializedName("date_created")
    val dateCreated: String? = null,

    @SerializedName("program_id")
    val programId: String? = null,

    @SerializedName("program_name")
    val programName: String? = null,

    @SerializedName("reporter")
    val reporter: String? = null,

    @SerializedName("kameramen")
    val kameramen: String? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("resume")
    val resume: String? = null,

    @SerializedName("category_id")
    val categoryId: String? = null,

    @SerializedName("category_name")
    val categoryName: String? = null,

    @SerializedName("embed")
    val embed: String? = null,

    @SerializedName("keyword")
    val keyword: String? = null,

    @SerializedName("is_vertical_video")
    val isVerticalVideo: Boolean? = null,

    @SerializedName("videos_title_url")
    val videosTitleUrl: String? = null,

    @SerializedName("videos_custom_url")
    val videosCustomUrl: String? = null,

    val isMoreVideo: Boolean = false
) : Parcelable, ShortVideoInterface {
    // Fields are written in constructor order, because createFromParcel reads them back by
    // position. Adding, removing or reordering a field needs the same change in both methods, or
    // every later value is read into the wrong slot.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(title)
            writeString(image)
            writeString(url)
            writeString(smil)
            writeString(durationPretty)
            writeString(datePublishedTimestamp)
            writeString(datePublished)
            writeString(dateCreated)
            writeString(programId)
            writeString(programName)
            writeString(reporter)
            writeString(kameramen)
            // nullable values are written as a presence flag followed by the value
            if (duration == null) writeInt(0) else {
                writeInt(1)
                writeInt(duration)
            }
            writeString(resume)
            writeString(categoryId)
            writeString(categoryName)
            writeString(embed)
            writeString(keyword)
            // The Boolean takes one or two ints: null writes 0, true writes 1 then 1, and false
            // writes 1 then 0.
            if (isVerticalVideo == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isVerticalVideo) 1 else 0)
            }
            writeString(videosTitleUrl)
            writeString(videosCustomUrl)
            // isMoreVideo cannot be null, so it needs no presence flag and is stored as a single 0
            // or 1 int.
            writeInt(if (isMoreVideo) 1 else 0)
        }
    }

    // Returns 0 because the object writes no file descriptors.
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DataShorts> {
        override fun createFromParcel(source: Parcel): DataShorts {
            return source.run {
                // The arguments are positional and match the write order: the 14th argument is
                // duration, the 20th is isVerticalVideo, and the last is isMoreVideo.
                DataShorts(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else {
                        // The value int is read only after a nonzero flag. For null, only the
                        // single 0 was written, so reading a second int here would shift every
                        // later field.
                        readInt() != 0
                    },
                    readString(),
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<DataShorts?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where the Android framework looks
         * for it when it rebuilds the object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataShorts> = Creator()
    }

    // Copies selected fields into a new RssDaoItem. kameramen fills both editor and penulis, image
    // fills imageURL and cover, resume fills description and resume, and smil becomes videoURL.
    // embed, keyword, dateCreated, isVerticalVideo, the videos URLs and isMoreVideo are not
    // copied.
    fun toRssDaoItem(): RssDaoItem {
        val item = RssDaoItem()
        item.news_id = id
        item.title = title
        item.URL = url
        item.reporter = reporter
        item.editor = kameramen
        item.penulis = kameramen
        item.kanalId = programId
        item.kanal = programName
        item.kanalParentId = categoryId
        item.kanalParent = categoryName
        item.imageURL = image
        item.cover = image
        item.description = resume
        item.resume = resume
        item.videoURL = smil
        // A missing duration becomes 0 in the DAO item rather than null.
        item.duration = duration ?: 0
        item.duration_pretty = durationPretty
        item.pubDate = datePublished
        item.pubTimestamp = datePublishedTimestamp
        return item
    }
}
