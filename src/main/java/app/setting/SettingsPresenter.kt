/*
 * Backs the settings screen: it stores the night-mode choice, turns push notifications on or off
 * in the background, forwards analytics events and opens an email app with feedback text and an
 * optional attachment. Push changes read the current flag from featureFlags before launching, so
 * each coroutine gets both the requested and the previous state. The unregister path uses the
 * previous state to roll the view back on failure. Coroutines start on the IO dispatcher, and the
 * push code switches to the main thread before it touches the view.
 */
package app.setting

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.core.content.FileProvider

import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import app.databinding.DataHolder

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SettingsPresenter(
    val appSettings: NewsRepository,
    val navigator: DataHolder,
    val tracker: AnalyticsTracker3,
    val pushService: NotificationRepository,
    val eventLogger: AnalyticsTracker2,
    val featureFlags: SettingsRepository,
    val dataStore: CategoryRepository
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failed push job from cancelling the scope, so later toggles can
     * still launch.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setPushNotification(enabled: Boolean) {
        // The old value is read on the caller's thread before launching, so it reflects the state
        // before this change.
        val wasEnabled = featureFlags.isPushEnabled()
        if (enabled) {
            scope.launch {
                RegisterPushCoroutine(this@SettingsPresenter, enabled, wasEnabled).run()
            }
        } else {
            scope.launch {
                unregisterPushNotificationCoroutine(this@SettingsPresenter, enabled, wasEnabled)
            }
        }
    }

    /**
     * Matching ignores case, so "aktif" stores the capitalised form; any other input, including an
     * empty string, stores the third value.
     */
    fun setNightMode(mode: String) {
        when {
            mode.equals("Non-Aktif", ignoreCase = true) -> {
                appSettings.prefs.putString("night_mode", "Non-Aktif")
            }

            mode.equals("Aktif", ignoreCase = true) -> {
                appSettings.prefs.putString("night_mode", "Aktif")
            }

            else -> {
                appSettings.prefs.putString("night_mode", "Otomatis")
            }
        }
    }

    fun trackEvent(activity: Activity, category: String, action: String, label: String?) {
        tracker.sendEvent(activity, "Setting", action, label)
    }

    companion object {
        fun sendFeedbackEmail(context: Context, body: String, fileDraft: DataHolder?) {
            // The mailto intent is used only to ask the package manager which apps can handle
            // email.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "appsupport@mail.example", null))
            val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
            if (resolveInfoList.isEmpty()) {
                Toast.makeText(context, "No Mail App", Toast.LENGTH_SHORT).show()
            } else {
                // The first matching activity is used, and it is pinned at 95 so the send goes to
                // that email app and not to every app that accepts ACTION_SEND.
                val packageName = resolveInfoList[0].activityInfo.packageName
                val name = resolveInfoList[0].activityInfo.name

                // The same intent is reused with ACTION_SEND so that a stream extra can be
                // attached.
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("appsupport@mail.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "[feedback apps newsapp]")
                intent.putExtra(Intent.EXTRA_TEXT, body)
                intent.type = "application/text"
                // The grant flags let the target app open the content URI; store must be a File,
                // or the cast throws.
                if (fileDraft != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    val f = fileDraft.store as File
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "org.example.rss", f))
                }
                intent.component = ComponentName(packageName, name)
                context.startActivity(Intent.createChooser(intent, "SEND using"))
            }
        }
    }
}
