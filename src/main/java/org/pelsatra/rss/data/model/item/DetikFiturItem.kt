/*
 * Feature entry filled by Gson from JSON keys and passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in the same order, because a Parcel
 * carries no field names. Adding a field means inserting it at the same place in both. Items sort
 * by position through compareTo.
 */
package org.pelsatra.rss.data.model.item

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DetikFiturItem(
	@Expose
	@SerializedName("title")
	var title: String? = null,
	@Expose
	@SerializedName("type")
	var type: String? = null,
	@Expose
	@SerializedName("type_id")
	var typeId: Int = 0,
	@Expose
	@SerializedName("icon")
	var icon: String? = null,
	@Expose
	@SerializedName("position")
	var position: Int = 0,
	@Expose
	@SerializedName("header_image")
	var headerImage: String? = null,
	@Expose
	@SerializedName("url")
	var url: String? = null,
	@Expose
	@SerializedName("is_new")
	var isNew:Boolean = false,
	@Expose
	@SerializedName("trusted")
	var trusted:Boolean = false,
	var iconStaticId:Int = 0,
	var headerStaticId:Int = 0): FeatureAndChannelItem(), Parcelable, Comparable<DetikFiturItem> {

	constructor(parcel: Parcel) : this(
			parcel.readString(),                //title
			parcel.readString(),                //type
			parcel.readInt(),                   //typeId
			parcel.readString(),                //icon
			parcel.readInt(),                   //position
			parcel.readString(),                //header image
			parcel.readString(),                //url
			parcel.readByte() != 0.toByte(),    //isNew
			parcel.readByte() != 0.toByte(),    //trusted
			parcel.readInt(),                   //iconStaticId
			parcel.readInt())                   //headerStaticId

	override fun describeContents(): Int = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The base class writes nothing, so the field layout starts right at title.
		super.writeToParcel(dest, flags)
		dest.writeString(title)
		dest.writeString(type)
		dest.writeInt(typeId)
		dest.writeString(icon)
		dest.writeInt(position)
		dest.writeString(headerImage)
		dest.writeString(url)
		dest.writeByte(if (isNew) 1 else 0)
		dest.writeByte(if (trusted) 1 else 0)
		dest.writeInt(iconStaticId)
		dest.writeInt(headerStaticId)
	}

	companion object CREATOR : Parcelable.Creator<DetikFiturItem> {
		override fun createFromParcel(parcel: Parcel): DetikFiturItem {
			return DetikFiturItem(parcel)
		}

		override fun newArray(size: Int): Array<DetikFiturItem?> {
			return arrayOfNulls(size)
		}
	}

	override fun compareTo(other: DetikFiturItem): Int {
		// Sorts ascending by position: 2 against 5 gives -3, so the item at position 2 comes
		// first.
		return position - other.position
	}
}
