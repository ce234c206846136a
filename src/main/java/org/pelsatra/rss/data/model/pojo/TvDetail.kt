/*
 * Carries one TV channel's detail, filled from JSON by Gson and passed between Android components
 * through a Parcel. A Parcel holds no field names, so writeToParcel and Creator.createFromParcel
 * must handle the fields in exactly the same order. The nested TvSchedule, Interaktivi, LiveTv and
 * FullSchedule values use their own writeToParcel methods and CREATORs. fullSchedule is a list of
 * lists, so it carries an outer count plus a count for each row.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TvDetail(
        @SerializedName("image")
		val image: String, 
        @SerializedName("schedule")
		val schedule: TvSchedule, 
        @SerializedName("tv")
		val tv: String, 
        @SerializedName("interaktivi")
		val interaktivi: Interaktivi, 
        @SerializedName("live_tv")
		val liveTv: List<LiveTv>, 
        @SerializedName("id")
		val id: String, 
        @SerializedName("video")
		val video: String, 
        @SerializedName("chat_id")
		val chatId: String, 
        @SerializedName("url_share")
		val urlShare: String, 
        @SerializedName("full_schedule")
		val fullSchedule: List<List<FullSchedule>>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        // Nested objects add their fields inline with no marker, so the reader must call the
        // matching CREATOR at this same point.
        schedule.writeToParcel(this, flags)
        writeString(tv)
        interaktivi.writeToParcel(this, flags)
        // Lists are written as a size followed by each element's own parcel form
        writeInt(liveTv.size)
        for (liveTvItem in liveTv) {
            liveTvItem.writeToParcel(this, flags)
        }
        writeString(id)
        writeString(video)
        writeString(chatId)
        writeString(urlShare)
        // Example: [[a, b], [c]] is written as 2, 2, a, b, 1, c.
        writeInt(fullSchedule.size)
        for (list in fullSchedule) {
            writeInt(list.size)
            for (item in list) {
                item.writeToParcel(this, flags)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Rebuilds a TvDetail by reading values back in writeToParcel's order.
     */
    class Creator : Parcelable.Creator<TvDetail> {
        override fun createFromParcel(source: Parcel): TvDetail {
            // A null slot reads back as an empty string, since a string field filled by
            // reflection may hold null despite its declared type.
            val image = source.readString() ?: ""
            val schedule = TvSchedule.CREATOR.createFromParcel(source)
            val tv = source.readString() ?: ""
            val interaktivi = Interaktivi.CREATOR.createFromParcel(source)
            val liveTvCount = source.readInt()
            // The count read just before sizes the list; a count of 0 gives an empty list with no
            // elements read.
            val liveTv = ArrayList<LiveTv>(liveTvCount)
            for (i in 0 until liveTvCount) {
                liveTv.add(LiveTv.CREATOR.createFromParcel(source))
            }
            val id = source.readString() ?: ""
            val video = source.readString() ?: ""
            val chatId = source.readString() ?: ""
            val urlShare = source.readString() ?: ""
            val fullScheduleCount = source.readInt()
            val fullSchedule = ArrayList<List<FullSchedule>>(fullScheduleCount)
            for (i in 0 until fullScheduleCount) {
                // Each row's own count comes before that row's elements.
                val itemCount = source.readInt()
                val items = ArrayList<FullSchedule>(itemCount)
                for (j in 0 until itemCount) {
                    items.add(FullSchedule.CREATOR.createFromParcel(source))
                }
                fullSchedule.add(items)
            }
            return TvDetail(image, schedule, tv, interaktivi, liveTv, id, video, chatId, urlShare, fullSchedule)
        }

        override fun newArray(size: Int): Array<TvDetail?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TvDetail> = Creator()
    }
}
