/*
 * Open Parcelable base for feature and channel items that carries no data. writeToParcel adds
 * nothing and the Parcel constructor reads nothing, so subclasses such as DetikFiturItem set their
 * entire parcel layout.
 */
package org.pelsatra.rss.data.model.item

import android.os.Parcel
import android.os.Parcelable

open class FeatureAndChannelItem(): Parcelable {
	constructor(parcel: Parcel) : this() {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {

	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeatureAndChannelItem> {
		override fun createFromParcel(parcel: Parcel): FeatureAndChannelItem {
			return FeatureAndChannelItem(parcel)
		}

		override fun newArray(size: Int): Array<FeatureAndChannelItem?> {
			return arrayOfNulls(size)
		}
	}


}
