/*
 * Reads settings-related values from remote config and preferences, and pings URLs while keeping a
 * short request log. Login-TV flags come from the "login_qr_tv" remote config JSON. The
 * notification counters are integer preferences raised by one up to a cap. pingUrl sends an
 * asynchronous GET through an OkHttp client with a stub-server interceptor. It logs the HTTP code,
 * or -1 on failure, and then passes that code to the callback. The log holds the latest five
 * entries as JSON under "log_url_tracker".
 */
package app.repository

import app.remoteconfig.RemoteConfigLoader
import app.net.StubServerInterceptor
import app.rss.dao.PreferenceStore
import com.google.gson.Gson
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.pelsatra.rss.data.model.log.ResponseLog
import org.pelsatra.rss.data.model.pojo.LoginTvRemoteConfig

class SettingsRepository(
    @JvmField val preferencesHelper: PreferenceStore,
    val remoteConfigHelper: RemoteConfigLoader
) {

    private val client: OkHttpClient = OkHttpClient.Builder().addInterceptor(StubServerInterceptor()).build()
    private val gson = Gson()

    /**
     * Missing or unparseable JSON gives false. "login_tv_wp" maps to wp, "login_tv_video" to
     * video, and any other value to profile.
     */
    fun isLoginTvEnabled(contentType: String): Boolean {
        val gson2 = Gson()
        val loginTvString = remoteConfigHelper.remoteConfig.getString("login_qr_tv")
        var config: LoginTvRemoteConfig? = null
        try {
            config = gson2.fromJson(loginTvString, LoginTvRemoteConfig::class.java)
        } catch (e: Exception) {
            // ignore
        }
        return if (config != null) {
            when (contentType) {
                "login_tv_wp" -> config.wp
                "login_tv_video" -> config.video
                else -> config.profile
            }
        } else {
            false
        }
    }

    /**
     * Increments only while the count is at most 2, so it goes 0→1→2→3 and stays at 3 after that.
     */
    fun incrementNotificationDenyCount() {
        if (getNotificationDenyCount() <= 2) {
            preferencesHelper.putInt(
                getNotificationDenyCount() + 1,
                "notification_deny_count_trigger"
            )
        }
    }

    /**
     * Same capped pattern with limit 10, so this counter stops at 11.
     */
    fun incrementNotificationPageCount() {
        if (preferencesHelper.prefs.getInt("notification_page_count_trigger", 0) <= 10) {
            preferencesHelper.putInt(
                preferencesHelper.prefs.getInt("notification_page_count_trigger", 0) + 1,
                "notification_page_count_trigger"
            )
        }
    }

    /**
     * Both outcomes report through the callback. A network failure, or an exception while building
     * the request such as a malformed URL, reports -1.
     */
    fun pingUrl(url: String, callback: ResponseCallback) {
        try {
            val request = Request.Builder().url(url).method("GET", null).build()
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    logResponse(-1, url)
                    callback.onResult(-1)
                }

                override fun onResponse(call: Call, response: Response) {
                    val httpCode = response.code
                    logResponse(httpCode, url)
                    // Only the status code is used, so the body is closed before the callback
                    // runs.
                    response.close()
                    callback.onResult(httpCode)
                }
            })
        } catch (e: Exception) {
            logResponse(-1, url)
            callback.onResult(-1)
        }
    }

    interface ResponseCallback {
        fun onResult(httpCode: Int)
    }

    private fun logResponse(httpCode: Int, url: String) {
        val timestamp = SimpleDateFormat(
            "dd-MM-yyyy HH:mm:ss",
            Locale.getDefault()
        ).format(Date())

        val item = ResponseLog(timestamp, url, httpCode)

        val prefs = preferencesHelper
        // Locks on the shared preference store so overlapping callbacks do not overwrite each
        // other's read-modify-write of the log.
        synchronized(prefs) {
            var existingJson = prefs.prefs.getString("log_url_tracker", "")

            // An empty stored string means no log exists yet, so the list starts empty.
            val list: MutableList<ResponseLog> = if (existingJson!!.isEmpty()) {
                ArrayList()
            } else {
                gson.fromJson(existingJson, ResponseLogListType().type)
            }

            list.add(item)

            // Keeps at most five entries: adding a sixth drops index 0, the oldest.
            if (list.size > 5) list.removeAt(0)

            existingJson = gson.toJson(list)
            prefs.putString("log_url_tracker", existingJson)
        }
    }

    fun getNotificationDenyCount(): Int {
        return preferencesHelper.prefs.getInt("notification_deny_count_trigger", 0)
    }

    fun isPushEnabled(): Boolean {
        // Push is treated as enabled until the preference is explicitly set to false.
        return preferencesHelper.prefs.getBoolean("push_enable", true)
    }

}
