/*
 * Toggles push notifications as a coroutine. It shows progress on the main thread and registers
 * with the push service in the caller's context. It then stores and shows the new state, or
 * restores previous and reports failure.
 */
package app.setting

import analytics.screen.ScreenTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.R

class RegisterPushCoroutine(val presenter: SettingsPresenter, val isChecked: Boolean, val previous: Boolean) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            //1. Show Progress
            (presenter.view as SettingsView?)?.showProgress()
        }
        val pid: String = presenter.pushService.detikIdPref.userId
        val sessionId: String = presenter.pushService.session.getFcmRegistrationId()
        val deviceId: String = ScreenTracker.getDeviceId()
        // Only the registration call is guarded; the ids above are read before the try, so a
        // failure there skips both the rollback and the final refresh.
        try {
            //2. Register push notification
            presenter.pushService.registerPushNotification(pid, sessionId, false, deviceId)
            withContext(Dispatchers.Main) {
                presenter.pushService.preferences.putBoolean("push_enable", isChecked)
                (presenter.view as SettingsView?)?.setPushEnabled(isChecked)
                (presenter.view as SettingsView?)?.showPushSaved()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                (presenter.view as SettingsView?)?.setPushEnabled(previous)
                (presenter.view as SettingsView?)?.hideProgress()
                (presenter.view as SettingsView?)?.showMessage(R.string.job_failed)
            }
        } finally {
            // The view is refreshed on success and on failure alike.
            withContext(Dispatchers.Main) {
                (presenter.view as SettingsView?)?.refresh()
            }
        }
    }
}
