/*
 * Analytics event with a name and document fields, written out in two forms. toJson puts eventName
 * at the top and nests doc_id, enter_from_doc_id, SPM and dtmp under "eventData", leaving out the
 * session times. The Parcelable form carries all seven values, session times included. The session
 * fields are JVM-transient, so Gson's default reflection skips them.
 */
package com.pelsatra.detik_analytics.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonObject
import jsonutil.JsonFieldHelper

@Keep
data class DetikAnalyticsEvent(
    @field:DAField(name = "eventName") var name: String? = "",
    @field:DAField(name = "doc_id") var docId: String? = "",
    @field:DAField(name = "enter_from_doc_id") var enterFromDocId: String? = "",
    @field:DAField(name = "SPM") var spm: String? = "",
    @field:DAField(name = "dtmp") var dtmp: String? = "",

    @Transient
    @field:DAField(name = "session_start")
    override var sessionStart: Long = 0L,

    @field:DAField(name = "session_end")
    @Transient
    override var sessionEnd: Long = 0L,

    ) : Parcelable, DetikAnalyticsModelBase {
    /**
     * For example, name "open" and docId "42" give
     * {"eventName":"open","eventData":{"doc_id":"42",…}}.
     */
    override fun toJson(): JsonObject {
        val json = JsonObject()
        JsonFieldHelper.addField(json, "eventName", name)
        val eventData = JsonObject()
        JsonFieldHelper.addField(eventData, "doc_id", docId)
        JsonFieldHelper.addField(eventData, "enter_from_doc_id", enterFromDocId)
        JsonFieldHelper.addField(eventData, "SPM", spm)
        JsonFieldHelper.addField(eventData, "dtmp", dtmp)
        json.add("eventData", eventData)

        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (five strings, then start and end) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(docId)
        out.writeString(enterFromDocId)
        out.writeString(spm)
        out.writeString(dtmp)
        out.writeLong(sessionStart)
        out.writeLong(sessionEnd)
    }

    companion object CREATOR : Parcelable.Creator<DetikAnalyticsEvent> {
        /**
         * The arguments are positional: name, docId, enterFromDocId, spm, dtmp, sessionStart,
         * sessionEnd, in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): DetikAnalyticsEvent {
            return DetikAnalyticsEvent(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),

                )
        }

        /**
         * Used by the Parcelable framework to build typed arrays.
         */
        override fun newArray(size: Int): Array<DetikAnalyticsEvent?> {
            return arrayOfNulls(size)
        }
    }
}
