/*
 * Holds one description/value pair that Gson fills from the JSON keys "description" and "value".
 * The Parcelable methods let it travel in a Bundle or Intent.
 */
package app.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SummaryDataItem(
    @SerializedName("description")
    val description: String? = null,

    @SerializedName("value")
    val value: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Either string may be null. createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(description)
        writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryDataItem> = object : Parcelable.Creator<SummaryDataItem> {
            // The field order mirrors writeToParcel.
            override fun createFromParcel(parcel: Parcel): SummaryDataItem {
                return SummaryDataItem(
                    description = parcel.readString(),
                    value = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SummaryDataItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
