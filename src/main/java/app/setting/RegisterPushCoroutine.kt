package app.setting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.R

class RegisterPushCoroutine(val presenter: SettingsPresenter, val isChecked: Boolean, val previous: Boolean) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            //1. Show Progress
            presenter.view?.showProgress()
        }
        // These IDs are read outside the try, so a failure here skips the rollback and the final
        // refresh.
        val pid: String = presenter.pushService.idPref.getID()
        val sessionId: String = presenter.pushService.session.getSessionId()
        val deviceId: String = presenter.dataStore.getDeviceId()
        try {
            //2. Register push notification
            presenter.pushService.registerPushNotification(pid, sessionId, false, deviceId)
            withContext(Dispatchers.Main) {
                // The preference is written only after registration succeeds. On failure the
                // switch reverts to previous instead.
                presenter.pushService.pushPrefs.putBoolean("push_enable", isChecked)
                presenter.view?.setPushEnabled(isChecked)
                presenter.view?.showPushSaved()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                presenter.view?.setPushEnabled(previous)
                presenter.view?.hideProgress()
                presenter.view?.showMessage(R.string.job_failed)
            }
        } finally {
            // Runs after both success and failure, so the screen always re-reads its state.
            withContext(Dispatchers.Main) {
                presenter.view?.refresh()
            }
        }
    }
}
