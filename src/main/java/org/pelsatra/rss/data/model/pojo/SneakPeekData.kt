/*
 * Holds one comment preview (two counters, author name, avatar, text) read from JSON by Gson and
 * passed between components as a Parcelable. The write and read sides must keep the same field
 * order: two flagged ints, then three strings.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SneakPeekData(

	@field:SerializedName("total_comment")
	val totalComment: Int? = null,

	@field:SerializedName("total_reply")
	val totalReply: Int? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("avatar")
	val avatar: String? = null,

	@field:SerializedName("comment")
	val comment: String? = null
) : Parcelable {

	// Nullable numbers are written as a 0/1 presence flag followed by the value itself
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (totalComment == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(totalComment)
		}
		if (totalReply == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(totalReply)
		}
		dest.writeString(name)
		dest.writeString(avatar)
		dest.writeString(comment)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<SneakPeekData> {
		override fun createFromParcel(parcel: Parcel): SneakPeekData {
			// Kotlin evaluates arguments left to right, so the reads happen in parameter order and
			// match the write order; each ternary uses two reads when the flag is 1 and one read
			// when it is 0.
			return SneakPeekData(
					if (parcel.readInt() == 0) null else parcel.readInt(),
					if (parcel.readInt() == 0) null else parcel.readInt(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<SneakPeekData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SneakPeekData> = Creator()
	}
}
