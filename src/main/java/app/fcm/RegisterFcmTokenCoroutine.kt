/*
 * Registers an FCM token for the session's user id and device id, then stores it locally; failures
 * from either step are swallowed.
 */
package app.fcm

import analytics.screen.ScreenTracker
import org.pelsatra.rss.fcm.DFirebaseMessagingService

internal class RegisterFcmTokenCoroutine(
    private val service: DFirebaseMessagingService,
    private val token: String
) {


     suspend fun run() {
        val session = service.notificationRepository.session.getUserId()
        // Fails fast when contentRepository has not been injected yet
        service.contentRepository
        val gcWithDc = ScreenTracker.getDeviceId()

        try {
            service.notificationRepository.registerPushNotification(session, token, false, gcWithDc)
            // Reached only when registration does not throw, so a failed call leaves the stored id
            // unchanged.
            service.notificationRepository.session.saveFcmRegistrationId(token)
        } catch (e: Exception) {
            // Registration failures are ignored
        }
    }
}
