/*
 * Stores analytics screen views in a local SQLite database and reads a session back as a Gson
 * JsonObject. One shared instance, made by getInstance, opens the writable database once, and
 * every method uses that handle. insertScreen writes one tbl_da row per Screen, and
 * loadSessionJson gathers rows from tbl_da, tbl_da_event and tbl_da_event_old into one object.
 * deleteSession removes a session from all three tables. Rows are linked only by their
 * session_start value, so that value is the key for both reading and deleting a session.
 */
package app.storage

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.storage.util.copyField
import app.storage.util.copyNumberField
import app.storage.util.putValue
import com.pelsatra.detik_analytics.api.model.Screen
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@SuppressLint("Range")
class DaDbManager private constructor(
    context: Context
) {
    /**
     * Opened once when the single instance is built; all methods share this handle and none of
     * them closes it.
     */
    val database: SQLiteDatabase =
        DatabaseHelper(context, "DA-database", null, VERSION).writableDatabase

    fun insertScreen(screen: Screen) {
        // Column names here must match the ones loadSessionJson reads back, and session_start ties
        // this row to the session's event rows.
        val values = ContentValues().apply {
            putValue("screen_view", screen.screenView)
            putValue("start", screen.startView)
            putValue("end", screen.endView)
            putValue("dtmdt", screen.dtmdt)
            putValue("createddate", screen.createdDate)
            putValue("publisheddate", screen.publishedDate)
            putValue("dtmp", screen.dtmp)
            putValue("keywords", screen.keywords)
            putValue("articleid", screen.articleId)
            putValue("kanalid", screen.kanalId)
            putValue("custom_pagetype", screen.customPageType)
            putValue("custom_pagenumber", screen.customPageNumber)
            putValue("custom_pagesize", screen.customPageSize)
            putValue("session_start", screen.sessionStart)
            putValue("session_end", screen.sessionEnd)
            putValue("detik_id", screen.detikConnectId)
            putValue("account_type", screen.accType)
            putValue("token_push_notification", screen.tokenPushNotification)
        }
        database.insert("tbl_da", null, values)
    }

    /**
     * Removes one session from the screen table and both event tables, binding session_start as a
     * string, so 42 is matched as "42".
     */
    fun deleteSession(sessionStart: Long) {
        val value = arrayOf(sessionStart.toString())
        database.delete("tbl_da", "session_start=?", value)
        database.delete("tbl_da_event", "session_start=?", arrayOf(sessionStart.toString()))
        database.delete("tbl_da_event_old", "session_start=?", arrayOf(sessionStart.toString()))
    }


    /**
     * Builds the session object from session_start and session_end of the first row read, a
     * screen_view array from tbl_da and an event array from both event tables. With a null
     * argument, each table separately picks the rows with its own highest session_start, so the
     * parts can come from different sessions. Returns null when no table has matching rows.
     */
    fun loadSessionJson(session_start: String?): JsonObject? {
        var screenViewEvent: JsonObject? = null
        // Null arguments fit the latest-session queries, which have no placeholder; otherwise the
        // one value binds the single ?.
        val sessionArgs = if (session_start == null) null else arrayOf(session_start)
        var screenQuery =
            "SELECT * FROM tbl_da WHERE session_start IN (SELECT session_start FROM tbl_da order by session_start desc LIMIT 1);"
        screenQuery =
            if (session_start == null) screenQuery else "SELECT * FROM tbl_da WHERE session_start = ?"
        try {
            val cursorScreen: Cursor = database.rawQuery(screenQuery, sessionArgs)
            // An empty result leaves screenViewEvent null, so the event queries below decide
            // whether any object is made.
            if (cursorScreen.count > 0) {
                screenViewEvent = JsonObject()
                val screenViewArray = JsonArray()
                try {
                    while (cursorScreen.moveToNext()) {
                        val appsFlyer = JsonObject()
                        appsFlyer.copyField(cursorScreen, "screen_view", null)
                        appsFlyer.copyNumberField(cursorScreen, "start", false)
                        appsFlyer.copyNumberField(cursorScreen, "end", false)
                        appsFlyer.copyField(cursorScreen, "dtmdt", null)
                        appsFlyer.copyField(cursorScreen, "dtmp", null)
                        appsFlyer.copyField(cursorScreen, "keywords", null)
                        appsFlyer.copyField(cursorScreen, "articleid", null)
                        appsFlyer.copyField(cursorScreen, "kanalid", null)
                        appsFlyer.copyNumberField(cursorScreen, "createddate", false)
                        appsFlyer.copyNumberField(cursorScreen, "publisheddate", false)
                        appsFlyer.copyField(cursorScreen, "custom_pagetype", null)
                        appsFlyer.copyNumberField(cursorScreen, "custom_pagenumber", true)
                        appsFlyer.copyNumberField(cursorScreen, "custom_pagesize", true)
                        appsFlyer.copyField(cursorScreen, "detik_id", null)
                        appsFlyer.copyField(cursorScreen, "token-push-notification", "token_push_notification")
                        appsFlyer.copyField(cursorScreen, "account_type", null)
                        // Rows that copied no field are left out of the array.
                        if (appsFlyer.entrySet().isNotEmpty()) {
                            screenViewArray.add(appsFlyer)
                        }
                        // Only the first row read sets the session bounds; this null check keeps
                        // them for later rows and for the event tables.
                        if (screenViewEvent.get("session_start") == null) {
                            screenViewEvent.copyNumberField(cursorScreen, "session_start", false)
                            screenViewEvent.copyNumberField(cursorScreen, "session_end", false)
                        }
                    }
                    cursorScreen.close()
                    // Added only after the loop, so an error in any row returns the object without
                    // a screen_view key.
                    screenViewEvent.add("screen_view", screenViewArray)
                } catch (err: Exception) {
                    err.printStackTrace()
                    cursorScreen.close()
                    // Returns what was built so far and skips both event tables.
                    return screenViewEvent
                }
            } else {
                cursorScreen.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // A failed screen query returns null or the partial object, and no event table is
            // read.
            return screenViewEvent
        }
        var eventQuery =
            "SELECT * FROM tbl_da_event WHERE session_start IN (SELECT session_start FROM tbl_da_event order by session_start desc LIMIT 1);"
        try {
            eventQuery =
                if (session_start == null) eventQuery else "SELECT * FROM tbl_da_event WHERE session_start = ?"
            val cursorEvent: Cursor = database.rawQuery(eventQuery, sessionArgs)
            if (cursorEvent.count > 0) {
                // Creates the object here when tbl_da had no rows for this session.
                if (screenViewEvent == null) {
                    screenViewEvent = JsonObject()
                }
                val screenViewArray = JsonArray()
                try {
                    while (cursorEvent.moveToNext()) {
                        val appsFlyer = JsonObject()
                        appsFlyer.copyField(cursorEvent, "eventName", null)

                        val eventData = JsonObject()
                        eventData.copyField(cursorEvent, "doc_id", null)
                        eventData.copyField(cursorEvent, "enter_from_doc_id", null)
                        eventData.copyField(cursorEvent, "SPM", null)
                        eventData.copyField(cursorEvent, "dtmp", null)

                        appsFlyer.add("eventData", eventData)

                        if (appsFlyer.entrySet().isNotEmpty()) {
                            screenViewArray.add(appsFlyer)
                        }
                        // Event rows supply the session bounds only when no screen row set them.
                        if (screenViewEvent.get("session_start") == null) {
                            screenViewEvent.copyNumberField(cursorEvent, "session_start", false)
                            screenViewEvent.copyNumberField(cursorEvent, "session_end", false)
                        }

                    }
                    cursorEvent.close()
                    // Set only after every row is read; a failure in the loop returns early
                    // without this key and without reading tbl_da_event_old.
                    screenViewEvent.add("event", screenViewArray)
                } catch (err: Exception) {
                    err.printStackTrace()
                    cursorEvent.close()
                    return screenViewEvent
                }
            } else {
                cursorEvent.close()
            }

            eventQuery =
                "SELECT * FROM tbl_da_event_old WHERE session_start IN (SELECT session_start FROM tbl_da_event_old order by session_start desc LIMIT 1);"
            eventQuery =
                if (session_start == null) eventQuery else "SELECT * FROM tbl_da_event_old WHERE session_start = ?"
            val cursorEventOld: Cursor = database.rawQuery(eventQuery, sessionArgs)
            // Old event rows carry label, category and action instead of eventName and eventData,
            // but they go into the same event array.
            if (cursorEventOld.count > 0) {
                if (screenViewEvent == null) {
                    screenViewEvent = JsonObject()
                }
                val screenViewArray = JsonArray()
                try {
                    while (cursorEventOld.moveToNext()) {
                        val appsFlyer = JsonObject()
                        appsFlyer.copyField(cursorEventOld, "label", null)
                        appsFlyer.copyField(cursorEventOld, "category", null)
                        appsFlyer.copyField(cursorEventOld, "action", null)

                        if (appsFlyer.entrySet().isNotEmpty()) {
                            screenViewArray.add(appsFlyer)
                        }
                        if (screenViewEvent.get("session_start") == null) {
                            screenViewEvent.copyNumberField(cursorEventOld, "session_start", false)
                            screenViewEvent.copyNumberField(cursorEventOld, "session_end", false)
                        }
                    }
                    cursorEventOld.close()

                    // Appends to the array from tbl_da_event when there is one, so 2 new and 3 old
                    // rows give an event array of 5 items, new rows first.
                    if (!screenViewArray.isEmpty){
                        if (screenViewEvent.get("event") != null){
                            screenViewEvent.get("event").asJsonArray.addAll(screenViewArray)
                        }else{
                            screenViewEvent.add("event", screenViewArray)
                        }
                    }


                } catch (err: Exception) {
                    err.printStackTrace()
                    cursorEventOld.close()
                    return screenViewEvent
                }
            } else {
                cursorEventOld.close()
            }
        } catch (ex: Exception) {
            // A failed event query lands here, and the method still returns whatever was
            // collected.
            ex.printStackTrace()
        }
        return screenViewEvent
    }

    companion object {
        private const val VERSION = 7
        /**
         * Returns the companion object itself.
         */
        val factory get() = this
        /**
         * Gives the same shared instance as getInstance.
         */
        fun insertScreen(context: Context): DaDbManager = getInstance(context)
        private var instance: DaDbManager? = null

        /**
         * Synchronized so that two threads cannot both see null and build two instances; only the
         * first call's context is used, and later contexts are ignored.
         */
        @Synchronized
        fun getInstance(context: Context): DaDbManager {
            if (instance == null) instance = DaDbManager(context)
            return instance as DaDbManager
        }
    }
}
