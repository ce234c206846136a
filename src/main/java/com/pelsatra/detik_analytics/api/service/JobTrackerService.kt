/*
 * Runs as a scheduled job that uploads stored analytics sessions. Each start records the screen
 * resolution and app version and makes sure the tracker singleton exists. If the active network
 * has internet capability, it gathers distinct session_start keys from three tables and loads each
 * session's JSON through DaDbManager. Each loaded session is wrapped with device details and
 * uploaded by a SessionUploadTask on its own thread. sendAnalytics in the companion posts a JSON
 * string gzip-compressed over HTTPS.
 */
package com.pelsatra.detik_analytics.api.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import android.view.WindowMetrics
import app.analytics.AnalyticsTracker2
import app.net.StubServerInterceptor
import app.storage.DaDbManager
import app.tasks.SessionUploadTask
import analytics.screen.ScreenTracker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPOutputStream

class JobTrackerService: JobService() {

    /**
     * Set at the start of each job as WIDTHxHEIGHT and read into every payload built in that run.
     */
    lateinit var screenResolution: String;
    /**
     * Empty when package info cannot be read or has no version name; in that case app_version is
     * left out of the payload.
     */
    lateinit var versionName: String;

    lateinit var dbManager: DaDbManager;
    /**
     * Does its database reads and payload building on the calling thread and hands only the
     * uploads to new threads.
     */
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        val wm: WindowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var width = 0
        var height = 0

        // currentWindowMetrics is only available from API 30
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics: WindowMetrics = wm.getCurrentWindowMetrics()
            width = windowMetrics.bounds.width()
            height = windowMetrics.bounds.height()
        } else {
            // Before API 30, getRealSize gives the full physical display size.
            val size: Point = Point()
            wm.defaultDisplay.getRealSize(size)
            width = size.x
            height = size.y
        }
        // For example, bounds of 1080 by 2400 give "1080x2400".
        screenResolution = "" + width + "x" + height;
        dbManager = DaDbManager.getInstance(applicationContext);
        // The tracker singleton is created lazily; an existing instance is kept.
        if(AnalyticsTracker2.instance == null){
            AnalyticsTracker2.instance = AnalyticsTracker2(applicationContext);
        }

        // API 33 and later need the PackageInfoFlags overload; both branches ask for no extra
        // flags. A missing package gives null instead of throwing.
        val pack: PackageInfo? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        versionName = if (pack != null) pack.versionName ?: "" else ""
        val cm: ConnectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nc: NetworkCapabilities? = cm.getNetworkCapabilities(cm.getActiveNetwork())

        // With no active network, the capabilities are null and this is false, so nothing is read
        // or uploaded.
        val hasNetwork: Boolean = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false

        if(hasNetwork){

                val db = dbManager.database
                var sessions: ArrayList<JsonObject?>? = null;

                try {
                    // This list is created before any query runs, so it is non-null even if a
                    // query later throws.
                    sessions = ArrayList<JsonObject?>()
                    val cursor: Cursor =
                        db.rawQuery("SELECT DISTINCT session_start FROM tbl_da_event;", null)
                    // Collects the keys taken from the first two tables so that a later table does
                    // not load the same session again.
                    var s = ArrayList<String>()
                    if (cursor.count > 0) {

                        while (cursor.moveToNext()) {
                            val sessionData: JsonObject? =
                                dbManager.loadSessionJson(cursor.getString(0))
                            // loadSessionJson may return null; a null entry is kept here and
                            // skipped at upload.
                            sessions.add(sessionData)
                            s.add(cursor.getString(0));
                        }
                    }
                    val oldCursor: Cursor =
                        db.rawQuery("SELECT DISTINCT session_start FROM tbl_da_event_old;", null)
                    if (oldCursor.count > 0) {
                        while (oldCursor.moveToNext()) {
                            // s holds the keys already taken, so those sessions are skipped here
                            // and are not loaded again from tbl_da.
                            if (!s.contains(oldCursor.getString(0))) {
                                val sessionData: JsonObject? =
                                    dbManager.loadSessionJson(oldCursor.getString(0))
                                sessions.add(sessionData)
                                s.add(oldCursor.getString(0));
                            }
                        }
                    }
                    val daCursor: Cursor =
                        db.rawQuery("SELECT DISTINCT session_start FROM tbl_da;", null)
                    if (daCursor.count > 0) {
                        while (daCursor.moveToNext()) {
                            // Keys taken from tbl_da are not added to s, since no table is read
                            // after it. For example, tbl_da_event {A,B}, tbl_da_event_old {B,C}
                            // and tbl_da {A,D} load A, B, C and D once each.
                            if (!s.contains(daCursor.getString(0))) {
                                val sessionData: JsonObject? =
                                    dbManager.loadSessionJson(daCursor.getString(0))
                                sessions.add(sessionData)
                            }
                        }
                    }
                    cursor.close()
                    oldCursor.close()
                    daCursor.close()

                } catch (je: Exception) {
                    // Any failure stops collection, and only the sessions gathered so far are
                    // uploaded.
                    je.printStackTrace()
                }


                if (sessions != null && !sessions.isEmpty()) {

                    sessions.forEach({ session ->
                        //Now, upload the session data.
                        if (session != null) {
                            // Uses ScreenTracker.appContext rather than this service to read
                            // ANDROID_ID. A null result becomes an empty string.
                            val context: Context = ScreenTracker.appContext
                            val android_id: String = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID
                            ) ?: ""
                            val rhsm: JsonObject = JsonObject()
                            try {
                                // device_id and device_vendor_id are added only when ANDROID_ID is
                                // non-empty.
                                if (android_id.length > 0) {
                                    rhsm.addProperty("device_id", ScreenTracker.getDeviceId())
                                    rhsm.addProperty("device_vendor_id", android_id)
                                }
                                rhsm.addProperty("device_name", android.os.Build.MODEL)
                                rhsm.addProperty("device_brand", android.os.Build.MANUFACTURER)
                                rhsm.addProperty("os_version", android.os.Build.VERSION.RELEASE)
                                rhsm.addProperty("sdk_version", "1.1")
                                rhsm.addProperty("screen_resolution", screenResolution)
                                if (!TextUtils.isEmpty(versionName)) {
                                    rhsm.addProperty("app_version", versionName)
                                }
                                // Each payload carries exactly one session inside the sessions
                                // array.
                                val sa: JsonArray = JsonArray();
                                sa.add(session)
                                rhsm.add("sessions", sa);
                            } catch (e: Exception) {
                                // A failure partway through still lets the payload go out with the
                                // fields added so far.
                                e.printStackTrace()
                            }

                            // One thread per session, each given this service, the payload and the
                            // raw session.
                            val sendThread = Thread(
                                SessionUploadTask(
                                    this@JobTrackerService, 7, rhsm, session
                                )
                            )
                            sendThread.start()

                        }

                    })
                }

        }
        // Returning false tells the system the job is finished once this method returns; the
        // upload threads run on their own.
        return false
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        // Returning false asks the system not to reschedule the job when it is stopped.
        return false
    }

    companion object {
        const val NO_FLAGS: Int = 0
        @JvmStatic
        fun sendAnalytics(s: String) {
            val subUrl = "https" + "://" + ScreenTracker.domainHost + "/detikanalytic/__dtm.gif"
            // The stand-in switch (stub.server) sends the upload to the local server, named host kept.
            val reqUrl: URL = URL(StubServerInterceptor.rewrite(subUrl))
            val http = reqUrl.openConnection() as HttpURLConnection
            // The Host header always carries ScreenTracker.domainHost, whatever host the rewritten
            // URL names.
            http.setRequestProperty("Host", ScreenTracker.domainHost)
            http.doInput = true
            http.doOutput = true
            http.useCaches = false
            http.requestMethod = "POST"

            // Declares gzip because the body is written through a GZIPOutputStream.
            http.setRequestProperty("Content-Encoding", "gzip")
            http.setRequestProperty("Content-Type", "application/json")
            http.setRequestProperty("Content-type", "application/octet-stream")
            try {
                val os =
                    GZIPOutputStream(http.outputStream)
                // These are the plain UTF-8 bytes of s; the GZIP stream compresses them as they
                // are written.
                val compressedBytes = s.toByteArray(Charsets.UTF_8)
                // Closing the stream through use writes the gzip trailer and closes the
                // connection's output stream before the response code is requested.
                os.use {
                    os.write(compressedBytes)
                    os.flush()
                }
                // Reading the response code sends the request and waits for the status.
                val tempResponseCode = http.responseCode
                // The response body is read only for 2xx codes; other codes are left unread.
                if (tempResponseCode in 200..299) {
                    //Success - request is understood and accepted
                    http.inputStream.use { inputStream ->
                        val baos = ByteArrayOutputStream()
                        val buffer = ByteArray(256)
                        var bytesRead = 0
                        // Reads the body in 256-byte chunks until read returns -1 at end of
                        // stream.
                        while (inputStream.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                            baos.write(buffer, 0, bytesRead)
                        }
                        baos.flush()
                        val result = baos.toByteArray()
                    }
                }
            } finally {
                // Runs on success and on failure, so the connection is released either way.
                http.disconnect()
            }
        }
    }
}
