/*
 * Screen holds one screen-view analytics record and carries it in two forms: an Android Parcel and
 * a Gson JsonObject. writeToParcel and ScreenCreator.createFromParcel must stay in lockstep,
 * because the parcel has no field names and each value is read back purely by position. toJson
 * emits the payload keys, matching the DAField names, but leaves out sessionStart and sessionEnd.
 * All fields are mutable vars, so a record can be filled in after it is created.
 */
package com.pelsatra.detik_analytics.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.JsonObject
import jsonutil.JsonFieldHelper

@Keep
data class Screen(
        @field:DAField(name = "screen_view") var screenView: String? = "",
        @field:DAField(name = "start") var startView: Long = 0L,
        @field:DAField(name = "end") var endView: Long = 0L,
        @field:DAField(name = "dtmdt") var dtmdt: String? = "",
        @field:DAField(name = "createddate") var createdDate: Long = 0L,
        @field:DAField(name = "publisheddate") var publishedDate: Long = 0L,
        @field:DAField(name = "dtmp") var dtmp: String? = "",
        @field:DAField(name = "articleid") var articleId: String? = null,
        @field:DAField(name = "kanalid") var kanalId: String? = "",
        @field:DAField(name = "token-push-notification") var tokenPushNotification: String? = "",
        @field:DAField(name = "custom_pagetype") var customPageType: String? = null,
        @field:DAField(name = "custom_pagenumber") var customPageNumber: Int? = null,
        @field:DAField(name = "custom_pagesize") var customPageSize: Int? = null,
        @field:DAField(name = "session_start") override var sessionStart: Long = 0L,
        @field:DAField(name = "session_end") override var sessionEnd: Long = 0L,
        @field:DAField(name = "detik_id") var detikConnectId: String? = null,
        @field:DAField(name = "account_type") var accType: String? = null,
        @field:DAField(name = "keywords") var keywords: String? = null
) : Parcelable,
        DetikAnalyticsModelBase {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Screen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<Screen> {
        override fun createFromParcel(parcel: Parcel): Screen {
            // Arguments are read in exactly the sequence writeToParcel writes them. Swapping
            // startView and endView here would not fail; it would silently exchange the two
            // timestamps, since both are longs.
            return Screen(
                    screenView = parcel.readString(),
                    startView = parcel.readLong(),
                    endView = parcel.readLong(),
                    dtmdt = parcel.readString(),
                    createdDate = parcel.readLong(),
                    publishedDate = parcel.readLong(),
                    dtmp = parcel.readString(),
                    articleId = parcel.readString(),
                    kanalId = parcel.readString(),
                    tokenPushNotification = parcel.readString(),
                    customPageType = parcel.readString(),
                    // A presence flag precedes each nullable int
                    customPageNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    customPageSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                    sessionStart = parcel.readLong(),
                    sessionEnd = parcel.readLong(),
                    detikConnectId = parcel.readString(),
                    accType = parcel.readString(),
                    keywords = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Long fields are always emitted, even at their default 0, while string fields go through
     * JsonFieldHelper.addField. Key order here differs from the constructor order, which does not
     * matter for JSON.
     */
    override fun toJson(): JsonObject {
        return JsonObject().apply {
            JsonFieldHelper.addField(this, "screen_view", screenView)
            addProperty("start", startView)
            addProperty("end", endView)
            JsonFieldHelper.addField(this, "dtmdt", dtmdt)
            JsonFieldHelper.addField(this, "dtmp", dtmp)
            JsonFieldHelper.addField(this, "keywords", keywords)
            JsonFieldHelper.addField(this, "articleid", articleId)
            JsonFieldHelper.addField(this, "kanalid", kanalId)
            addProperty("createddate", createdDate)
            addProperty("publisheddate", publishedDate)
            JsonFieldHelper.addField(this, "custom_pagetype", customPageType)
            // Only positive values are sent. For example, null, 0 or -2 add no key, while 3 adds
            // "custom_pagenumber": 3.
            customPageNumber?.let { if (it > 0) addProperty("custom_pagenumber", it) }
            customPageSize?.let { if (it > 0) addProperty("custom_pagesize", it) }
            JsonFieldHelper.addField(this, "detik_id", detikConnectId)
            JsonFieldHelper.addField(this, "token-push-notification", tokenPushNotification)
            JsonFieldHelper.addField(this, "account_type", accType)
        }
    }

    /**
     * Any field added, removed or reordered here must be changed identically in createFromParcel,
     * or every later value is read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(screenView)
        out.writeLong(startView)
        out.writeLong(endView)
        out.writeString(dtmdt)
        out.writeLong(createdDate)
        out.writeLong(publishedDate)
        out.writeString(dtmp)
        out.writeString(articleId)
        out.writeString(kanalId)
        out.writeString(tokenPushNotification)
        out.writeString(customPageType)
        // A value of 5 writes 1 then 5, while null writes only 0. The reader therefore reads the
        // value int only after seeing a non-zero flag.
        if (customPageNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(customPageNumber!!)
        }
        if (customPageSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(customPageSize!!)
        }
        // The session timestamps travel in the parcel even though toJson never includes them.
        out.writeLong(sessionStart)
        out.writeLong(sessionEnd)
        out.writeString(detikConnectId)
        out.writeString(accType)
        out.writeString(keywords)
    }
}
