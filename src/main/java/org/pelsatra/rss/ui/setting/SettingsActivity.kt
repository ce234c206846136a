/*
 * Builds and runs the settings screen. onCreate makes a SettingsPresenter from component
 * dependencies and registers the activity as its view. It then reads stored preferences
 * ("interval", "night_mode", "cache", "WIDGET_POSITION") to preset the spinners and switches, and
 * attaches listeners and delayed runnables to them. The presenter reports back through the
 * SettingsView overrides, which toggle the push switch, show or dismiss a shared progress dialog,
 * and post toasts. Notification permission results under code 101 either toggle push or, after
 * repeated denials, open the system notification settings under code 111, whose result is handled
 * in onActivityResult.
 */
package org.pelsatra.rss.ui.setting

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker2
import app.base.BaseActivity2
import app.click.ActionRunnable
import app.component.AppComponent
import app.databinding.DataHolder
import app.databinding.PreferencesBinding
import app.dialog.DialogDismissListener
import app.email.GmailAppUtils
import app.setting.CacheClearThread
import app.setting.NightModeListener
import app.setting.SettingsActionClickListener
import app.setting.SettingsPresenter
import app.setting.SettingsView
import app.analytics.AnalyticsTracker3
import app.setting.SpinnerSelectionRunnable
import app.util3.AppUtils
import app.util3.DeviceSignature
import app.util3.DataHolder as ProgressDialogHelper

import analytics.screen.ScreenTracker

import java.util.Calendar
import java.util.Locale

import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.ui.custom.DetikTextView

class SettingsActivity : BaseActivity2(), SettingsView, View.OnClickListener {

    /**
     * Created in onCreate. Its view is set to this activity there and cleared again in
     * releaseResources.
     */
    lateinit var mPresenter: SettingsPresenter
    lateinit var binding: PreferencesBinding
    /**
     * Root channels read in onCreate; their titles fill the channel spinner.
     */
    var channels: ArrayList<ChannelItem>? = null
    lateinit var mChannelParentTitles: Array<String>
    /**
     * Shared progress-dialog helper. showProgress opens the dialog with it and refresh dismisses
     * it; both skip silently while it is null.
     */
    var widgetUpdater: ProgressDialogHelper? = null
    /**
     * Stored "interval" preference. Used as a spinner index only when it lies in 0..4.
     */
    var savedInterval = 0
    /**
     * Night-mode spinner index as it stood right after the stored value was applied in onCreate.
     */
    var nightModePosition: Int = 0
    var permissionRequested = false
    val delayMillis = 150L
    var spinnerCheck = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferencesBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        // wire the presenter's dependencies from the activity and app components
        val component = getAdLoader()
        // The component's primary object is cast to AppComponent, which supplies most of the
        // presenter's constructor arguments below.
        val appComponent = component.primary as AppComponent
        adManager = appComponent.pushManager
        presenter = component.toPair()
        val appSettings = appComponent.session
        val dataHolder = appComponent.permissionHelper
        val analytics = appComponent.adManager
        val urlRepository = appComponent.bookmarkRepository
        val eventLogger = component.buildSecond()
        val homeRepository = appComponent.searchRepository
        val notificationRepository = appComponent.fileStore

        mPresenter = SettingsPresenter(
            appSettings,
            dataHolder,
            analytics,
            urlRepository,
            eventLogger,
            homeRepository,
            notificationRepository
        )
        // Must be set before any presenter call that reports back through SettingsView;
        // releaseResources sets it to null again.
        mPresenter.view = this
        setSupportActionBar(binding.bindingExtra.secondaryToolbar)

        supportActionBar?.title = getString(R.string.title_activity_bookmarks)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_action_arrow_back)

        widgetUpdater = ProgressDialogHelper.getInstance()
        // value setting ui
        savedInterval =
            mPresenter.appSettings.prefs.prefs.getInt("interval", 0)

        // channel setting ui
        @Suppress("UNCHECKED_CAST")
        channels = mPresenter.appSettings.bookmarks.getRootChannels() as ArrayList<ChannelItem>

        // Titles keep the order of channels, so a spinner position is also an index into channels.
        mChannelParentTitles =
            channels!!.map { it.title }
                .toTypedArray()

        mPresenter.navigator.getFcmRegistrationId()
        // night mode theme
        val nightModeArray = resources.getStringArray(R.array.night_modes)
        val nightModeListAdapter =
            ArrayAdapter(this, R.layout.spinner_item_settings, nightModeArray)
        nightModeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.themeSpinner.adapter = nightModeListAdapter
        val nightModeStatus = mPresenter.appSettings.prefs.prefs.getString(
            "night_mode", "Non-Aktif"
        )
        // ArrayAdapter.getPosition returns the index of the stored string, or -1 when the array
        // does not contain it.
        val position = nightModeListAdapter.getPosition(nightModeStatus)
        binding.themeSpinner.setSelection(position)
        // Captured after setSelection, so it holds the index the stored preference produced.
        nightModePosition = binding.themeSpinner.selectedItemPosition

        val runTheme = ActionRunnable(this, 15)
        // postDelayed runs the runnable on the UI thread at least 150 ms after onCreate returns,
        // so all adapters and selections set in this method are already in place.
        binding.themeSpinner.postDelayed(runTheme, delayMillis)

        val cacheStatus = mPresenter.appSettings.prefs.prefs.getBoolean(
            "cache", true
        )

        binding.cacheSwitch.isChecked = cacheStatus
        binding.cacheSwitch.setOnCheckedChangeListener(NightModeListener(this))

        // widget update interval
        val units = resources.getStringArray(R.array.intervalUnits)

        val adapter = ArrayAdapter(this, R.layout.spinner_item_settings, units)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.languageSpinner.adapter = adapter
        // An out-of-range value falls back to the first unit. For example, a stored 7 selects
        // index 0.
        if (savedInterval in 0..4) {
            binding.languageSpinner.setSelection(savedInterval)
        } else {
            binding.languageSpinner.setSelection(0)
        }
        // Posted in the same way as the theme runnable and shares the same 150 ms delay.
        val actionIntervalUnit = SpinnerSelectionRunnable(this, 1)
        binding.languageSpinner.postDelayed(actionIntervalUnit, delayMillis)

        // push notification switch
        binding.autoplaySwitch.setOnClickListener(SettingsActionClickListener(this, 0))

        val themeListAdapter = ArrayAdapter(this, R.layout.spinner_item_settings, mChannelParentTitles)
        themeListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        val run = SpinnerSelectionRunnable(
            this,
            0
        )
        // Posted before the adapter is attached below. The delay means it only runs once onCreate
        // has finished, by which point the adapter and selection are set.
        binding.fontNewsSpinner.postDelayed(run, delayMillis)

        val widgetAppSpinner =
            mPresenter.appSettings.prefs.prefs.getInt(
                "WIDGET_POSITION",
                0
            )
        binding.fontNewsSpinner.adapter = themeListAdapter
        // Guards against a saved position beyond the current channel list. For example, a stored 5
        // with three titles selects 0.
        binding.fontNewsSpinner.setSelection(if (widgetAppSpinner < mChannelParentTitles.size) widgetAppSpinner else 0)

        binding.footerTitle.setOnClickListener(this)
        binding.appFeedbackTitle.setOnClickListener(this)
        binding.summaryCache.setOnClickListener(this)
        binding.labelCache.setOnClickListener(this)
        binding.labelNotify.setOnClickListener(this)

        // The notification layout is shown only when the Play Services check fails.
        if (AppUtils.checkPlayServices(this)) {
            binding.latestNotificationLayout.visibility = View.GONE
        } else {
            binding.latestNotificationLayout.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 111 is the request used when the system notification settings were opened from
        // onRequestPermissionsResult. The result is acted on only on API 33 and above.
        if (requestCode == 111 && Build.VERSION.SDK_INT >= 33) {
            if (isReminderDue()) {
                // Flips push from its current stored state rather than setting a fixed value.
                mPresenter.setPushNotification(!mPresenter.featureFlags.isPushEnabled())
            }

        }
    }

    override fun onResume() {
        super.onResume()

        mPresenter.eventLogger.trackScreenView("pengaturan")
        // Resyncs the switch with the stored flag on every resume, including a return from the
        // system settings screen.
        binding.autoplaySwitch.isChecked = mPresenter.featureFlags.isPushEnabled()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            // An empty grantResults array counts as denied, because firstOrNull then yields null.
            val permissionGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
            // Handle granted or denied case
            if (permissionGranted) {
                mPresenter.setPushNotification(
                    !mPresenter.featureFlags.isPushEnabled()
                )
                // A grant resets the stored deny counter to 0.
                mPresenter.featureFlags.preferencesHelper.putInt(0, "notification_deny_count_trigger")

            } else {
                // Permission denied
                mPresenter.featureFlags.incrementNotificationDenyCount()

                // All four conditions must hold. For example, on API 33 with no rationale to show
                // and a deny count read back as 3, the user is sent to the system settings. With a
                // count of 2 nothing further happens.
                if (Build.VERSION.SDK_INT >= 33 && !permissionRequested && !shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    ) && mPresenter.featureFlags.getNotificationDenyCount() > 2
                ) {
                    val intent =
                        Intent(
                            Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        )

                    // Names this app's package so the settings screen opens on its own
                    // notification page.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

                    startActivityForResult(intent, 111)
                }

            }
        }
    }

    override fun setPushEnabled(enabled: Boolean) {
       // Changes only the switch state; the stored preference is left to the presenter.
       binding.autoplaySwitch.isChecked = enabled
    }

    override fun refresh() {
        widgetUpdater?.dismissDialog()
    }

    override fun showMessage(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress() {
        widgetUpdater?.showDialog(this)
    }

    override fun hideProgress() {
        // Called as a SettingsView callback; it records a "Notifikasi"/"Off" event and touches no
        // dialog.
        mPresenter.trackEvent(this, "Setting", "Notifikasi", "Off")
    }

    override fun showPushSaved() {
        // Records the matching "Notifikasi"/"On" event.
        mPresenter.trackEvent(this, "Setting", "Notifikasi", "On")
    }

    override fun onStart() {
        super.onStart()
        AnalyticsTracker3.reportActivityStart2(this)
        mPresenter.tracker.sendScreenView(this, "Profil/Pengaturan")

        // Sends the screen name with the stored access token, which defaults to an empty string
        // when none is saved. Every other optional field is null or 0.
        AnalyticsHelper.trackScreenView(
            "Profil/Pengaturan",
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            0,
            mPresenter.appSettings.prefs.prefs.getString("accessToken", ""),
            "acc-apps-other",
            null
        )

    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker3.reportActivityStop2(this)
        // A screen is ended only if one is active, but both tracker fields are reset on every
        // stop.
        if (ScreenTracker.currentScreen != null) {
            ScreenTracker.endScreen()
        }
        ScreenTracker.currentScreen = null
        ScreenTracker.sessionStarted = false
    }

    override fun releaseResources() {
        mPresenter.view = null
    }


    /**
     * Shows the about section of the shared settings_popup layout; showModalUpdate shows the other
     * section of the same layout.
     */
    private fun accountDialog() {
        val dialog = Dialog(this)
        // The feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_popup)

        val window = dialog.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val root = dialog.findViewById<RelativeLayout>(R.id.account_layout)!!
        val about = dialog.findViewById<RelativeLayout>(R.id.about_layout)!!



        // Both sections live in one layout, so the section not wanted here is hidden.
        root.visibility = View.GONE
        about.visibility = View.VISIBLE
        val txtCopyright = dialog.findViewById<DetikTextView>(R.id.txt_copyright)!!

        val btnClose = dialog.findViewById<AppCompatImageView>(R.id.imgMenuUser)!!
        val btnSetupYouAbout = dialog.findViewById<AppCompatImageView>(R.id.button_setting_about)!!
        val txtVersionTitle = dialog.findViewById<DetikTextView>(R.id.btnMenuYouBack)!!
        // Locale.US keeps lowercasing independent of the device locale. The text is the lowercased
        // app name, the version name and a fixed suffix, joined with spaces.
        txtVersionTitle.text = getString(org.pelsatra.rss.R.string.app_name)
            .lowercase(Locale.US) + " " +
                AppUtils.getVersionName(this@SettingsActivity) +
                " (396)"

        val currentYear: Int = Calendar.getInstance()[Calendar.YEAR]

        txtCopyright.text = String.format(
            dialog.context.getString(org.pelsatra.rss.R.string.copyright_text),
            currentYear
        )
        btnClose.setOnClickListener(DialogDismissListener(dialog, 2))

        btnSetupYouAbout.setOnClickListener((SettingsActionClickListener(this, 1)))
        mPresenter.tracker.sendScreenView(this, "Profil/Pengaturan/Tentang")
        dialog.show()
    }

    private fun showModalUpdate() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.settings_popup)

        val window = dialog.window
        window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        val root = dialog.findViewById<RelativeLayout>(R.id.account_layout)!!
        val about = dialog.findViewById<RelativeLayout>(R.id.about_layout)!!
        val btnClose = dialog.findViewById<AppCompatImageView>(R.id.imgCloseUpdate)!!

        // The inverse of accountDialog: the account section is shown and the about section is
        // hidden.
        root.visibility = View.VISIBLE
        about.visibility = View.GONE

        btnClose.setOnClickListener(DialogDismissListener(dialog, 1))

        dialog.show()
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.appFeedbackTitle -> {
                mPresenter.tracker.sendEvent(this, "Setting", "Email Support", null)
                val deviceSignature = DeviceSignature.deviceSignature
                val versionName =
                    AppUtils.getVersionName(this@SettingsActivity)

                val content =
                    GmailAppUtils.buildEmailBody(deviceSignature, versionName)

                val errorLog = DataHolder(this)
                // The current error logs are stored in the DataHolder. It is passed to the email
                // only when the list read on the next line is non-empty; otherwise null is passed.
                errorLog.saveJsonList(mPresenter.appSettings.getErrorLogs())

                if (mPresenter.appSettings.getErrorLogs().isEmpty()) {
                    SettingsPresenter.sendFeedbackEmail(
                        this,
                        content,
                        null
                    )
                } else {
                    SettingsPresenter.sendFeedbackEmail(
                        this,
                        content,
                        errorLog
                    )
                }
            }

            R.id.footerTitle -> {
                mPresenter.tracker.sendEvent(this, "Pengaturan", "beri_penilaian", null)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=org.pelsatra.rss")
                    )
                )
            }

            R.id.labelCache -> {
                accountDialog()
            }

            R.id.summaryCache -> {
                mPresenter.trackEvent(this, "Setting", "Hapus Cache", null)
                // Clear Cache (Image) Method
                (mPresenter.view as SettingsView?)?.showProgress()
                // Cache clearing runs on a separate thread with the presenter, while Glide's
                // in-memory cache is cleared here on the main thread. The progress dialog opened
                // just before is closed by refresh, which dismisses the same helper.
                CacheClearThread(this, mPresenter).start()
                val glide = Glide.get(this)
                glide.clearMemory()
                (mPresenter.view as SettingsView?)?.showMessage(R.string.cache_removed)
            }

            R.id.labelNotify -> {
                showModalUpdate()
            }
        }
    }

    companion object {
        /**
         * Matches the literal 101 checked in onRequestPermissionsResult.
         */
        const val REQUEST_CODE_NOTIFICATION = 101
    }
}
