/*
 * Holds one video's detail record as parsed from JSON by Gson through the `@SerializedName` keys,
 * and lets Android pass it between components through a `Parcel`. `writeToParcel` and
 * `Creator.createFromParcel` must write and read the fields in the same order. Nullable `Int`s are
 * stored as a 0/1 presence flag followed by the value. The boolean is stored as an int. The
 * `related` list is stored as a flag, a count, and then each `DataVideo` in turn. `toDataShorts`
 * copies the shared fields into a `DataShorts`.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the object can be built with any subset of values.
 */
data class DataDetailVideo(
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
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("date_updated")
    val dateUpdated: String? = null,
    @SerializedName("status_video")
    val statusVideo: Int? = null,
    @SerializedName("program_id")
    val programId: String? = null,
    @SerializedName("program_name")
    val programName: String? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("resume")
    val resume: String? = null,
    @SerializedName("reporter")
    val reporter: String? = null,
    @SerializedName("kameramen")
    val kameramen: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("date_published")
    val datePublished: String? = null,
    @SerializedName("date_published_timestamp")
    val datePublishedTimestamp: String? = null,
    @SerializedName("embed")
    val embed: String? = null,
    @SerializedName("is_vertical_video")
    val isVerticalVideo: Boolean = false,
    @SerializedName("keyword")
    val keyword: String? = null,
    @SerializedName("videos_title_url")
    val videosTitleUrl: String? = null,
    @SerializedName("videos_custom_url")
    val videosCustomUrl: String? = null,
    @SerializedName("related")
    val related: List<DataVideo>? = null
) : Parcelable {
    // Copies fields by name. `dateUpdated`, `statusVideo` and `related` are not carried over, so a
    // `DataShorts` made here has none of them.
    fun toDataShorts() = DataShorts(
        id = id,
        title = title,
        image = image,
        url = url,
        smil = smil,
        durationPretty = durationPretty,
        datePublishedTimestamp = datePublishedTimestamp,
        datePublished = datePublished,
        dateCreated = dateCreated,
        programId = programId,
        programName = programName,
        reporter = reporter,
        kameramen = kameramen,
        duration = duration,
        resume = resume,
        categoryId = categoryId,
        categoryName = categoryName,
        embed = embed,
        keyword = keyword,
        isVerticalVideo = isVerticalVideo,
        videosCustomUrl = videosCustomUrl,
        videosTitleUrl = videosTitleUrl
    )

    companion object {
        // `@JvmField` exposes `CREATOR` as a plain static field, which is where Android's
        // `Parcelable` machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<DataDetailVideo> = Creator()
    }

    class Creator : Parcelable.Creator<DataDetailVideo> {
        override fun createFromParcel(parcel: Parcel): DataDetailVideo {
            // Arguments are positional and must follow the exact write order in `writeToParcel`.
            // One misplaced read shifts every later value into the wrong field.
            return DataDetailVideo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // presence flag, then the item count, then each item
                if (parcel.readInt() == 0) {
                    // A zero flag means `related` was null when written, so no count or items
                    // follow.
                    null
                } else {
                    // The count is read only after a nonzero flag. Each item is then rebuilt by
                    // `DataVideo.CREATOR`, which consumes that item's bytes before the next one
                    // starts.
                    val size = parcel.readInt()
                    val list = ArrayList<DataVideo>(size)
                    for (i in 0 until size) {
                        list.add(DataVideo.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Returns an array of nulls that Android fills with unparcelled instances.
         */
        override fun newArray(size: Int): Array<DataDetailVideo?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(image)
            writeString(url)
            writeString(smil)
            writeString(durationPretty)
            writeString(dateCreated)
            writeString(dateUpdated)
            // Writes a presence flag before the value so that null survives. For example,
            // `statusVideo` = 3 is written as 1 then 3 and read back as 3, while null is written
            // as a single 0 and read back as null.
            if (statusVideo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(statusVideo)
            }
            writeString(programId)
            writeString(programName)
            writeString(categoryId)
            writeString(categoryName)
            writeString(resume)
            writeString(reporter)
            writeString(kameramen)
            // Uses the same flag scheme as `statusVideo`, so the reader's second nullable `Int`
            // lines up here.
            if (duration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(duration)
            }
            writeString(datePublished)
            writeString(datePublishedTimestamp)
            writeString(embed)
            // Written as 1 or 0. The reader treats any nonzero value as true.
            writeInt(if (isVerticalVideo) 1 else 0)
            writeString(keyword)
            writeString(videosTitleUrl)
            writeString(videosCustomUrl)
            // An empty list writes 1 then 0 and reads back as an empty list, not as null. Only a
            // null list writes a lone 0.
            if (related == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(related.size)
                for (item in related) {
                    // Each item writes itself inline with the same flags, so the reader must
                    // decode items in the same order before anything that follows.
                    item.writeToParcel(this, flags)
                }
            }
        }
    }
}
