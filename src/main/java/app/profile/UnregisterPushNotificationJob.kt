/*
 * Unregisters push notifications for the profile screen: it clears the session on the main thread,
 * calls the unregister, then either saves and shows the new push setting or resets the switch and
 * reports an error, dismissing the dialog either way.
 */
package app.profile

import app.newsdetail.NewsDetailPagerPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnregisterPushNotificationJob(
    private val presenter: NewsDetailPagerPresenter,
    private val pushEnabled: Boolean,
    private val notifyView: Boolean) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            (presenter.view as ProfileNewView?)?.clearSession()
        }
        try {
            // Runs in the caller's coroutine context, and any exception thrown here skips saving
            // the preference.
            presenter.trackingLoader.unregisterPushNotification()
            withContext(Dispatchers.Main){
                presenter.trackingLoader.preferences.putBoolean("push_enable",pushEnabled)
                (presenter.view as ProfileNewView?)?.setPushEnabled(pushEnabled)
            }
        }catch (e: Exception) {
            // Put the switch back to the given state and report the failure
            withContext(Dispatchers.Main){
                (presenter.view as ProfileNewView?)?.setPushEnabled(notifyView)
                (presenter.view as ProfileNewView?)?.showMessage(R.string.errNotify)
            }
        }finally {
            // Runs after both success and failure.
            withContext(Dispatchers.Main){
                (presenter.view as ProfileNewView?)?.dismissDialog()
            }
        }
    }
}
