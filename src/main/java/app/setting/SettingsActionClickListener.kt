/*
 * Handles two settings actions chosen by the action code. Code 0 toggles push notifications,
 * asking for notification permission first on API 33 and later when needed. Any other code counts
 * taps as a hidden gesture that, from the tenth tap on, copies the FCM token, device id and
 * recommendation sources to the clipboard and vibrates.
 */
package app.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import app.util3.AppUtils
import org.pelsatra.rss.ui.setting.SettingsActivity

class SettingsActionClickListener(
  val activity: SettingsActivity,
  val action: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (action) {
      0 -> if (AppUtils.checkPlayServices(
          activity)) {
        // On API 33+ the toggle goes straight through when push is already on or isReminderDue is
        // true; otherwise the permission result, requested with code 101, decides.
        if (Build.VERSION.SDK_INT >= 33) {
          if (activity.isReminderDue() || activity.mPresenter.featureFlags.isPushEnabled()) {
            this.activity.mPresenter.setPushNotification(!this.activity.mPresenter.featureFlags.isPushEnabled())
          } else {
            activity.permissionRequested = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
            ActivityCompat.requestPermissions(activity,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    101)
          }
        } else {
          activity.mPresenter.setPushNotification(!activity.mPresenter.featureFlags.isPushEnabled())
        }
      }

      else -> {
        // After a trigger the counter is set to 1 and then incremented to 2, so the check sees 2,
        // 3, … 10 on the following taps and the ninth of them copies again.
        if (activity.spinnerCheck >= 10) {

          val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
          val clip = ClipData.newPlainText("label",
              """
                        TOKEN : 
                        ${activity.mPresenter.navigator.getFcmRegistrationId()}
                        UUID/DEVICE_VENDOR_ID : 
                        ${Settings.Secure.getString(activity.contentResolver,
                  Settings.Secure.ANDROID_ID)}
                        SOURCE_REKOMENDASI :
                        ${activity.mPresenter.appSettings.prefs.prefs.getString("source_recommendation_wp",
                  "")} - ${activity.mPresenter.appSettings.prefs.prefs.getString("source_recommendation_index",
                  "")} - ${activity.mPresenter.appSettings.prefs.prefs.getString("source_recommendation_detail",
                  "")}
                        """.trimIndent())
          // The clipboard text is plain and labelled "label", with empty strings for missing
          // recommendation sources.
          clipboard.setPrimaryClip(clip)

          val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
              activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
          } else {
            activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
          }
          // Vibrate for 1000 milliseconds
          vibrator.vibrate(1000)
          activity.spinnerCheck = 1
        }
        ++activity.spinnerCheck
      }
    }

  }
}
