/*
 * Registers the current user for push notifications and mirrors the outcome in the profile view.
 * The user id, FCM registration id and device id are read and registerPushNotification is called
 * on the caller's context, while every view call and the "push_enable" preference write are
 * switched onto Dispatchers.Main. On success pushEnabled is stored and shown; on failure the
 * switch is set back to enabledAgain and an error message is shown; the dialog is dismissed in
 * either case.
 */
package app.profile

import analytics.screen.ScreenTracker
import app.newsdetail.NewsDetailPagerPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterPushNotificationCoroutine(
    private val presenter: NewsDetailPagerPresenter,
    private val pushEnabled: Boolean,
    private val enabledAgain: Boolean
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            (presenter.view as ProfileNewView?)?.clearSession()
        }
        val user = presenter.trackingLoader.detikIdPref.userId
        val validatePassword = presenter.trackingLoader.session.getFcmRegistrationId()
        val deviceId = ScreenTracker.getDeviceId()
        try {

            var isSuccess = false
            try {
                presenter.trackingLoader.registerPushNotification(
                    user, validatePassword, false, deviceId)
                isSuccess = true
                withContext(Dispatchers.Main) {
                presenter.trackingLoader.preferences.putBoolean("push_enable", pushEnabled)
                    (presenter.view as ProfileNewView?)?.setPushEnabled(pushEnabled)
                }
            } catch (e: Exception) {
                // This is also reached when the Main-thread preference write or view update throws
                // after registration has returned, so those errors revert the switch as well.
                isSuccess = false
            }


            if (!isSuccess) {
                // Registration failed: restore the previous switch state and report the error
                withContext(Dispatchers.Main) {
                    (presenter.view as ProfileNewView?)?.setPushEnabled(enabledAgain)
                    (presenter.view as ProfileNewView?)?.showMessage(R.string.something_went_wrong)
                }
            }


        } finally {
            withContext(Dispatchers.Main) {
                (presenter.view as ProfileNewView?)?.dismissDialog()
            }
        }
    }

}
