/*
 * Registers the stored FCM registration id together with the device id as a guest token, skipping
 * the call when the id is empty and swallowing any exception the registration throws.
 */
package app.profile

import analytics.screen.ScreenTracker
import app.newsdetail.NewsDetailPagerPresenter

class RegisterTokenCoroutine(
    private val presenter: NewsDetailPagerPresenter

) {
    suspend operator fun invoke() {
        val validatePassword = presenter.trackingLoader.session.getFcmRegistrationId()
        val deviceId = ScreenTracker.getDeviceId()
        if (validatePassword.isNotEmpty()) {
            try {
                presenter.trackingLoader.registerGuestToken(validatePassword, deviceId)
            } catch (e: Exception) {
                // Registration failures are ignored
            }
        }
    }

}
