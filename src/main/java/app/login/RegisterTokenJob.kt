/*
 * Registers the push token with the stored user id and device id, but only when both strings are
 * non-empty and push is enabled; the device id is read even when registration is skipped.
 */
package app.login

import analytics.screen.ScreenTracker

class RegisterTokenJob (
    private var presenter: LoginPresenter,
    private val token: String
) {

    suspend operator fun invoke () {

        val user : String = presenter.userRepository.detikIdPref.userId
        val deviceId : String = ScreenTracker.getDeviceId()
        if (token.isNotEmpty() && user.isNotEmpty() && presenter.connectivity.isPushEnabled()) {
            try {
                presenter.userRepository.registerTokenAndUserId(token, user, deviceId)

            } catch (e: Exception) {
                // A failed registration is ignored.
            }
        }

    }

}
