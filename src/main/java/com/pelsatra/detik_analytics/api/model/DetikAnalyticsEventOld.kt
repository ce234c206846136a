/*
 * Flat analytics event with label, category and action. toJson writes only the non-empty fields,
 * while the parcel form keeps all five values, including the session times. As in the newer event,
 * the session fields are JVM-transient.
 */
package com.pelsatra.detik_analytics.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class DetikAnalyticsEventOld(
    @field:DAField(name = "label") var label: String? = "",
    @field:DAField(name = "category") var category: String? = "",
    @field:DAField(name = "action") var action: String? = "",

    @Transient
    @field:DAField(name = "session_start")
    override var sessionStart: Long = 0L,

    @field:DAField(name = "session_end")
    @Transient
    override var sessionEnd: Long = 0L,
) : Parcelable, DetikAnalyticsModelBase {
    override fun toJson(): JsonObject {
        val json = JsonObject()
        // Null and empty values are both skipped, so label "home", category "" and action null
        // give {"label":"home"}.
        if (!label.isNullOrEmpty())
            json.addProperty("label", label)
        if (!action.isNullOrEmpty())
            json.addProperty("action", action)
        if (!category.isNullOrEmpty())
            json.addProperty("category", category)

        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel order is label, category, action, which differs from the JSON order;
     * createFromParcel depends on this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(category)
        out.writeString(action)
        out.writeLong(sessionStart)
        out.writeLong(sessionEnd)
    }

    companion object CREATOR : Parcelable.Creator<DetikAnalyticsEventOld> {
        /**
         * Reads three strings and two longs in exactly the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): DetikAnalyticsEventOld {
            return DetikAnalyticsEventOld(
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
        override fun newArray(size: Int): Array<DetikAnalyticsEventOld?> {
            return arrayOfNulls(size)
        }
    }
}
