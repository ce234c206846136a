/*
 * Holds one question and answer pair that Gson fills from the JSON keys "question" and "answer".
 * It is Parcelable so it can be passed between screens.
 */
package app.summary

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SummaryQaItem(
    @SerializedName("question")
    val question: String? = null,

    @SerializedName("answer")
    val answer: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Both strings may be null. They are written as question then answer, and createFromParcel
     * must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(question)
        writeString(answer)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SummaryQaItem> = object : Parcelable.Creator<SummaryQaItem> {
            override fun createFromParcel(parcel: Parcel): SummaryQaItem {
                return SummaryQaItem(
                    question = parcel.readString(),
                    answer = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SummaryQaItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
