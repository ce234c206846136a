/*
 * Turns off push notifications from a coroutine, showing progress on the main thread before the
 * blocking unregister call. On success it saves the requested flag and updates the view. On any
 * exception it restores the previous toggle state and shows the default error. The view is read
 * again in each main-thread block because it may be null by then.
 */
package app.setting

import app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun unregisterPushNotificationCoroutine(
    presenter: SettingsPresenter,
    enable: Boolean,
    wasEnabled: Boolean
) {
    withContext(Dispatchers.Main) {
        val optimisticView = presenter.view as SettingsView?
        optimisticView?.showProgress()
    }

    try {
        try {
            presenter.pushService.unregisterPushNotification()

            withContext(Dispatchers.Main) {
                val optimisticView = presenter.view as SettingsView?
                presenter.pushService.preferences.putBoolean(
                    "push_enable",
                    enable
                )
                optimisticView?.setPushEnabled(enable)
                optimisticView?.hideProgress()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                val optimisticView = presenter.view as SettingsView?
                optimisticView?.setPushEnabled(wasEnabled)
                optimisticView?.showPushSaved()
                optimisticView?.showMessage(R.string.default_error)
            }
        }
    } finally {
        // The finally block refreshes the view even if the error handling itself throws.
        withContext(Dispatchers.Main) {
            (presenter.view as SettingsView?)?.refresh()
        }
    }
}
