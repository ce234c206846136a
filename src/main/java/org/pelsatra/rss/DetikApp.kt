/*
 * Sets up the process at launch and reacts when its UI is hidden. onCreate first wires the screen
 * and event trackers into static holders, keeping any that are already set. It then builds and
 * runs the dependency component that fills settings and timers. Next it picks the day or night
 * theme from a stored preference and the current hour, and finally deletes notification channels
 * by id prefix. onTrimMemory relies on the injected settings and timers, so injection in onCreate
 * must come first; on UI_HIDDEN it resets stored flags, cancels two channels and clears the link
 * sets.
 */
package org.pelsatra.rss

import analytics.screen.ScreenTracker
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentCallbacks2
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker2
import app.component.AppComponentImpl
import app.dao.NewsRepository
import app.dao.SocketState
import app.rss.dao.PreferenceStore
import app.storage.DaDbManager
import app.tracking.TrackerConfig
import app.tracking.TrackerImpl
import app.tracking.TrackerManager
import app.util3.LinkStore
import java.util.Calendar
import javax.inject.Inject

class DetikApp : Application() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built and injected in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var appComponent: AppComponentImpl

    @Inject
    lateinit var settings: NewsRepository

    @Inject
    lateinit var timers: SocketState
    /**
     * Hour of day, 0 to 23, read once in onCreate, so the automatic theme is chosen only at
     * process start.
     */
    var currentHour: Int = 0

    override fun attachBaseContext(base: Context) {
        // No MultiDex install: the minimum SDK is 24, whose runtime loads every dex file of the
        // app itself.
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        val context = applicationContext
        ScreenTracker.appContext = context
        ScreenTracker.appName = "newsapp"
        ScreenTracker.sessionTimeoutSeconds = 600
        val appId = "metrics.example"
        ScreenTracker.appId = appId
        ScreenTracker.loggingInterceptor = null
        // Installs a session only when none exists, reusing the shared AnalyticsTracker2 instance
        // and creating it first if it is missing.
        ScreenTracker.session?: run {
            if (AnalyticsTracker2.instance == null) {
                AnalyticsTracker2.instance = AnalyticsTracker2(context)
            }
            ScreenTracker.session = AnalyticsTracker2.instance
        }
        // Set only when no screen listener is present yet.
        ScreenTracker.screenListener?: run {
            ScreenTracker.screenListener = DaDbManager.factory.insertScreen(context)
        }
        if (AnalyticsEvents.tracker == null) {
            val config = TrackerConfig()
            val appContext = applicationContext
            // Double-checked lookup: the second null test inside the class lock stops two threads
            // from each creating a TrackerManager.
            val trackerManager: TrackerManager = TrackerManager.instance ?: synchronized(TrackerManager::class.java) {
                TrackerManager.instance ?: TrackerManager(appContext).also { TrackerManager.instance = it }
            }
            if (config.userAgent == null) {
                config.userAgent = "https://" + trackerManager.context.packageName + "/"
            }
            AnalyticsEvents.tracker = TrackerImpl(trackerManager, config)
        }
        // The component is built from this module, which needs the application set first;
        // injectApp then fills settings and timers.
        val module = AnalyticsTracker2(2, false)
        module.application = this
        this.appComponent = AppComponentImpl(module)
        this.appComponent.injectApp(this)
        currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val prefsHelper = PreferenceStore.getInstance(applicationContext)
        val nightMode = prefsHelper.prefs.getString("night_mode", "Non-Aktif")
        // Otomatis means dark from hour 19 through hour 7, so 07:30 is dark and 08:00 is light;
        // Aktif always means dark; any other value, including the Non-Aktif default, means light.
        val isDarkModeNeeded = if (nightMode.equals("Otomatis", ignoreCase = true)) {
            (currentHour >= 19 || currentHour <= 7)
        } else {
            nightMode.equals("Aktif", ignoreCase = true)
        }
        if (isDarkModeNeeded) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        val notificationManager = getSystemService(
            NOTIFICATION_SERVICE
        ) as NotificationManager
        // Only channels whose id starts with the prefix are deleted; the three fixed ids are kept.
        for (channel in notificationManager.notificationChannels) {
            if (channel.id.startsWith("pelsatra_berita_penting_")
                && channel.id != "pelsatra_default"
                && channel.id != "pelsatra_notif"
                && channel.id != "pelsatra_timesignal"
            ) {
                notificationManager.deleteNotificationChannel(channel.id)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The app's UI has just left the screen.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            // Marks the app as in the background, re-arms the breaking-news play and ad flags and
            // clears the GA play trigger.
            settings.prefs.putBoolean("MAKE_BNEWS_PLAY", true)
            settings.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FLOATING_ADS", true)
            settings.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FULLSCREEN_ADS", true)
            settings.prefs.putBoolean("IS_APP_BACKGROUND", true)
            settings.prefs.putBoolean("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", false)
            // A channel is cancelled only when present, so a null one is skipped.
            if (timers.secondaryChannel != null) {
                timers.secondaryChannel!!.cancel()
            }
            if (timers.primaryChannel != null) {
                timers.primaryChannel!!.cancel()
            }
            // Ends the current screen view and empties both link sets, so they start fresh on
            // return.
            AnalyticsHelper.endScreenView()
            LinkStore.visited.clear()
            LinkStore.blocked.clear()
        }
    }
}
