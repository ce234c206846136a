/*
 * Holds the three string fields of an interactive-content JSON object, read by Gson through the
 * serialized names, and carries them between Android components as a Parcelable. The parcel
 * constructor, writeToParcel and CREATOR must agree on the order kuis, poling, survey.
 */
package org.pelsatra.rss.data.model.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InteraktiviContent(
    @SerializedName("kuis")
    val kuis: String,
    @SerializedName("poling")
    val poling: String,
    @SerializedName("survey")
    val survey: String,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A null from readString becomes "", so a value
     * written as null comes back empty and never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kuis)
        parcel.writeString(poling)
        parcel.writeString(survey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InteraktiviContent> {
        override fun createFromParcel(parcel: Parcel): InteraktiviContent {
            return InteraktiviContent(parcel)
        }

        override fun newArray(size: Int): Array<InteraktiviContent?> {
            return arrayOfNulls(size)
        }
    }
}
