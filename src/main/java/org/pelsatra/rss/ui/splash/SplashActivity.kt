/*
 * Shows the splash screen, prepares app state and, after a delay, hands off to the next screen.
 * onCreate builds the presenter from the app component, attaches this activity as its view and
 * then does its setup in one pass: splash images, error-log pruning, background data loading,
 * preference seeding, remote-config reads and the messaging token update. onStart and onResume
 * post one delayed runnable that runs ActionTask, and onPause cancels it, so the hand-off happens
 * only after a full uninterrupted splash period in the foreground. openMain and openWalkthrough
 * start the next activity and finish this one.
 */
package org.pelsatra.rss.ui.splash

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

import com.google.android.gms.ads.MobileAds
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.analytics.AnalyticsHelper
import app.base.BaseActivity
import app.component.AppComponent
import app.repository.AbTestingInsertJob
import app.databinding.CountdownBinding

import splash.AdsInitListener
import app.tasks.ActionTask
import splash.SplashPresenter
import splash.SplashView

import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.AbTestingRemoteConfig
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.walkthrough.WalkthroughActivity

import app.util3.AppUtils

class SplashActivity : BaseActivity(), SplashView {

    /**
     * Bound to the main looper, so the delayed hand-off runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var mSplashPresenter: SplashPresenter

    private lateinit var binding: CountdownBinding

    /**
     * Assigned in onStart, which the lifecycle runs before onResume and onPause, so those two
     * methods always see an initialised runnable.
     */
    private lateinit var mSplashRunnable: Runnable

    override fun releaseResources() {
        // Clears the presenter's reference back to this activity so it no longer points at the
        // torn-down screen.
        mSplashPresenter.view = null
    }

    /**
     * Finishes at once without waiting for the timer; the isFinishing check in the runnable then
     * skips the hand-off if it is still pending.
     */
    override fun onBackPressed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountdownBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws ClassCastException if primary is not an AppComponent, since nothing
        // checks the type first.
        val appComponent = getAdLoader().primary as AppComponent
        mSplashPresenter = SplashPresenter(
            appComponent.getSession(), appComponent.getPreferenceStore(), appComponent.getFileStore(),
            appComponent.getBookmarkRepository(), appComponent.getContentRepository(), appComponent.getSearchRepository(),
            appComponent.getAdManager()
        )
        mSplashPresenter.view = this
        MobileAds.initialize(this, AdsInitListener())

        // The default 0 means no override. A stored 2500 makes the splash last 2.5 seconds, and
        // because the value sits in the companion object it stays in effect for later instances in
        // the same process.
        val additional = mSplashPresenter.newsRepository.prefs.prefs.getInt("ARG_SPLASHIMAGE_DURATION", 0)

        if (additional > 0) splashDurationMillis = additional

        AnalyticsHelper.endScreenView()

        mSplashPresenter.run {

            val icon: Bitmap?
            val bg: Bitmap?

            if (AppUtils.isDarkMode(resources)) {
                icon = loadBitmap(applicationContext, "splash_icon_night.png")
                bg = loadBitmap(applicationContext, "splash_background_night.png")
            } else {
                icon = loadBitmap(applicationContext, "splash_icon.png")
                bg = loadBitmap(applicationContext, "splash_background.png")
            }

            // Both remote images must load. If either is missing, the bundled icon is shown and
            // resource 0 clears the background image.
            if (bg != null && icon != null) {
                binding.splashIcon.setImageBitmap(icon)
                binding.splashBackground.setImageBitmap(bg)

                val name: String? = mSplashPresenter.newsRepository.prefs.prefs.getString("ARG_SPLASHIMAGE_TITLE", "")
                // A title "Promo" gives "Splash Screen/Promo". A null title is formatted as
                // "Splash Screen/null".
                val splash = String.format("Splash Screen/%s", name)

                tracker.sendScreenView(this@SplashActivity, splash)
            } else {
                binding.splashIcon.setImageResource(R.drawable.splash_icon)
                binding.splashBackground.setImageResource(0)
            }

            // clean older than -3 days error log
            mSplashPresenter.newsRepository.errorLog.run {
                // setTransactionSuccessful is reached only if the delete does not throw.
                // endTransaction in finally then either commits or rolls back, and an exception is
                // only printed.
                database.beginTransaction()
                try {
                    val dateFormat: SimpleDateFormat =
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    val calendar: Calendar = Calendar.getInstance()
                    // The cutoff is the current time minus three days at minute precision. Rows
                    // stamped earlier than that minute are deleted.
                    calendar.add(Calendar.DAY_OF_MONTH, -3)
                    val threeDaysAgo: String = dateFormat.format(calendar.time)
                    val db = database
                    // The dates are compared as text, so this relies on the fixed-width,
                    // zero-padded "yyyy-MM-dd HH:mm" format sorting in time order. Locale.US keeps
                    // the digits ASCII to match stored rows.
                    db.delete("ERROR_LOG", "date < '$threeDaysAgo'", null)
                    db.setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    database.endTransaction()
                }
            }
            // fetch everything
            privateScope.launch {
                // Runs on the presenter's scope and is not awaited, so the splash timer does not
                // wait for this loading to finish.
                loadInitialData()
            }
        }

        val displayProperties: DisplayProperties = getDisplayProperties()
        mSplashPresenter.newsRepository.run {
            // putInt takes the value first and the key second.
            prefs.putInt(displayProperties.height, "PHONE_HEIGHT")
            prefs.putInt(displayProperties.width, "PHONE_WIDTH")

            // Breakingnews
            // tombol mana yang terakhir di tekan user pada mode breakingnews (1=on, 0=off)
            prefs.putInt(1, "BNEWS_PREVIOUS_STATE_BY_USER")
            prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FLOATING_ADS", true)
            prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FULLSCREEN_ADS", true)
            prefs.putBoolean("IS_APP_BACKGROUND", true)
            prefs.putBoolean("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", false)
            prefs.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", false)

            // Rating dialog
            prefs.putInt(0, "RATING_READ_COUNT")
            prefs.putInt(0, "RATING_COMMENT_COUNT")
            val remoteConfigLoader = mSplashPresenter.remoteConfigLoader
            // A zero minimum interval always asks for fresh values, but activation completes
            // asynchronously. The reads below therefore use whatever values were active before,
            // such as those from an earlier launch.
            remoteConfigLoader.remoteConfig.fetch(0L).addOnCompleteListener { task ->
                if (task.isSuccessful) remoteConfigLoader.remoteConfig.activate()
            }
            val remoteConfig = remoteConfigLoader.remoteConfig
            // An absent key yields an empty string, and that or any non-numeric value fails toInt.
            // Each rule then falls back to its default: 1 comment, 5 reads and 7 days.
            try {
                prefs.putInt(
                    remoteConfig.getString("rating_rules_article_comment").toInt(),
                    "RULES_RATING_COMMENT_COUNT"
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                prefs.putInt(1, "RULES_RATING_COMMENT_COUNT")
            }
            try {
                prefs.putInt(
                    remoteConfig.getString("rating_rules_article_open").toInt(),
                    "RULES_RATING_READ_COUNT"
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                prefs.putInt(5, "RULES_RATING_READ_COUNT")
            }
            try {
                prefs.putInt(
                    remoteConfig.getString("rating_rules_remind_later").toInt(),
                    "RULES_RATING_DAYS_COUNT"
                )
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                prefs.putInt(7, "RULES_RATING_DAYS_COUNT")
            }
        }

        // update token
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // A null token is passed on as an empty string rather than skipped.
            val firebaseToken = task.result ?: ""
            mSplashPresenter.update(firebaseToken)
        }

        // init popup view SYARAT & KETENTUAN BERLAKU halaman rekomendasi
        mSplashPresenter.newsRepository.prefs.putBoolean("RecommendationInfoWindow", false)

        // An empty value skips the A/B setup entirely.
        val remoteConfigRekomendasi = mSplashPresenter.remoteConfigLoader.remoteConfig.getString("AB_Testing_Rekomendasi")
        if (remoteConfigRekomendasi.isNotEmpty()) {
            val gson = Gson()
            val configPojo = gson.fromJson(remoteConfigRekomendasi, AbTestingRemoteConfig::class.java)

            configPojo.version?.let {
                val version = it.toInt()

                mSplashPresenter.categoryRepository.run {
                    val prefVersion = sharedPref.prefs.getInt("ab_testing_config_recommendation", 0)

                    // The job runs only for a newer config version. A stored 0 and a remote "2"
                    // launch it, while equal versions do nothing.
                    if (prefVersion < version) {
                        scope.launch {
                            AbTestingInsertJob(this@run, configPojo)()
                        }
                    }
                }
            }

        }

    }

    override fun onStart() {
        super.onStart()
        // The check stops the onboarding check (then openWalkthrough or openMain) from running after a back press has already finished the
        // activity.
        mSplashRunnable = Runnable { if (!isFinishing) ActionTask(this, 15).run() }
        // Both onStart and onResume post the runnable. onResume removes any pending copy first, so
        // only one hand-off is queued and the delay restarts from zero.
        handler.postDelayed(mSplashRunnable, splashDurationMillis.toLong())
    }

    override fun onPause() {
        // Leaving the foreground cancels the hand-off, and returning starts the full delay again.
        handler.removeCallbacks(mSplashRunnable)
        super.onPause()
    }

    override fun onResume() {
        handler.removeCallbacks(mSplashRunnable)
        handler.postDelayed(mSplashRunnable, splashDurationMillis.toLong())
        super.onResume()
    }

    override fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun openWalkthrough() {
        startActivity(Intent(this, WalkthroughActivity::class.java))
        finish()
    }

    companion object {

        /**
         * Shared by every instance and may be raised by the stored ARG_SPLASHIMAGE_DURATION value
         * in onCreate.
         */
        var splashDurationMillis: Int = 1_000

    }

    // Usable window size in pixels
    private data class DisplayProperties(val width: Int, val height: Int)

    private fun getDisplayProperties(): DisplayProperties {

        val properties: DisplayProperties

        val wm = getSystemService(WINDOW_SERVICE) as WindowManager

        /**
         * From API 30 the height excludes the top and bottom navigation-bar and cutout insets,
         * whether or not those bars are visible. Bounds height 2400 with insets of 100 and 48
         * gives 2252, and the width is left unreduced.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val metrics = wm.currentWindowMetrics
            val windowInsets = metrics.windowInsets
            val inset =
                windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())

            val verticalInset = inset.top + inset.bottom

            val bounds = metrics.bounds

            properties = DisplayProperties(
                width = bounds.width(),
                height = bounds.height() - verticalInset
            )
        } else {
            // Older releases use the default display's metrics with no inset subtraction, so the
            // two branches can report different heights on the same device.
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(metrics)

            properties = DisplayProperties(
                width = metrics.widthPixels,
                height = metrics.heightPixels
            )
        }

        return properties
    }
}
