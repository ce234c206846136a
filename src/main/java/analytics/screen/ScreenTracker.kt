/*
 * Keeps one current Screen at a time. startScreen stamps it with its start time and the session's
 * bounds. endScreen stamps its end time, passes it to screenListener and logs it. When startScreen
 * restarts an expired session it sets sessionStarted, and the next endScreen then schedules an
 * upload job through JobScheduler. appName and appContext are lateinit and must be set before
 * getDeviceId or scheduleTracking runs.
 */
package analytics.screen

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import app.analytics.AnalyticsTracker2
import app.storage.DaDbManager
import com.pelsatra.detik_analytics.api.DALoggingInterceptor
import com.pelsatra.detik_analytics.api.model.Screen
import com.pelsatra.detik_analytics.api.service.JobTrackerService
import java.time.Clock

object ScreenTracker {
    lateinit var appName: String
    var appId: String? = null
    var screenListener: DaDbManager? = null
    var session: AnalyticsTracker2? = null
    var loggingInterceptor: DALoggingInterceptor? = null
    lateinit var appContext: Context
    var jobScheduler: JobScheduler? = null
    var sessionTimeoutSeconds = 600
    var currentScreen: Screen? = null
    /**
     * Set only when startScreen restarts an expired session, never for the first session;
     * endScreen clears it after scheduling.
     */
    var sessionStarted = false
    // Host of the session upload (JobTrackerService.sendAnalytics).
    var domainHost = "mobile-analytic.tracker.example"

    // Stop Screen and Save to Database
    fun endScreen() {
        // Any exception is swallowed; one thrown before the final assignments leaves currentScreen
        // and sessionStarted unchanged.
        try {
            if (currentScreen != null) {
                currentScreen?.endView = System.currentTimeMillis()

                screenListener?.let {
                    it.insertScreen(currentScreen!!)
                }

                loggingInterceptor?.sendEvent("END SCREEN", currentScreen)
            }

            if (sessionStarted) {
                scheduleTracking(false)
            }

            // Clearing this lets the next startScreen skip its own endScreen call.
            currentScreen = null
            sessionStarted = false
        } catch (e: Exception) {

        }
    }

    /**
     * Returns an empty string when session is null. Example: appName "My App", ANDROID_ID "abc"
     * and 1234 seconds since epoch give "MyApp.abc.1234"; a null ANDROID_ID gives "MyApp..1234".
     */
    fun getDeviceId(): String {
        return if (session != null) {
            val name = appName.replace(" ", "")
            var deviceId = name
            val androidDeviceId = Settings.Secure.getString(
                appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            deviceId += "." + (androidDeviceId ?: "")
            val unixTime = Clock.systemDefaultZone().millis() / 1000
            deviceId += ".$unixTime"
            session?.let {
                val prefs = it.target as SharedPreferences
                // The first id is saved under device_id and returned on every later call, so its
                // timestamp stays fixed from first use.
                if ((prefs.getString("device_id", "") ?: "").isEmpty()) {
                    val editor = prefs.edit()
                    editor.putString("device_id", deviceId)
                    editor.apply()

                    deviceId
                } else {
                    prefs.getString("device_id", "") ?: ""
                }
            } ?: deviceId
        } else
            ""
    }

    fun scheduleTracking(isBackground: Boolean) {
        try {
            jobScheduler =
                appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val component = ComponentName(
                appContext.packageName,
                JobTrackerService::class.java.name
            )
            // Background and foreground uploads use job ids 1 and 0; scheduling an id again
            // replaces its pending job, so at most one of each waits.
            val jobId = if (isBackground) 1 else 0
            val builder = JobInfo.Builder(jobId, component)
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            jobScheduler?.schedule(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Start New Screen
    fun startScreen(screen: Screen?) {
        session?.let {
            val now = System.currentTimeMillis()

            // A sessionEnd of 0 means there is no session yet: one is started without setting
            // sessionStarted.
            if (it.sessionEnd == 0L) {
                // run start session, inpossible havent session created
                it.saveSessionTimes(now)
            } else {
                val isExpired = it.isSessionExpired(now)
                if (isExpired) {
                    // session expired unix timestamp start and new time now
                    it.saveSessionTimes(now)
                    sessionStarted = true
                }
            }

            // when have session screen and this screen are running ( no one can interrupt scree), stop session and run new screen
            if (currentScreen != null)
                // If sessionStarted is set, for example by the restart above, this schedules the
                // upload at once and clears the flag again.
                endScreen()

            currentScreen = screen
            currentScreen?.startView = now
            // A missing start_session key yields 0; sessionEnd is read after any restart above.
            currentScreen?.sessionStart =
                (it.target as SharedPreferences).getLong("start_session", 0L)
            currentScreen?.sessionEnd = it.sessionEnd

            loggingInterceptor?.sendEvent("START SCREEN", currentScreen)
        }
    }
}
