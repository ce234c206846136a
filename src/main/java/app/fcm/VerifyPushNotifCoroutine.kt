/*
 * Sends a verification request with the session's user id, the token and two fixed strings to the
 * API service; any exception, even from reading the repository, is ignored.
 */
package app.fcm

import org.pelsatra.rss.data.model.request.VerifyNotificationRequest
import org.pelsatra.rss.fcm.DFirebaseMessagingService

internal class VerifyPushNotifCoroutine(
    private val service: DFirebaseMessagingService,
    private val token: String?
) {

      suspend fun run() {
        try {
            val repository = service.notificationRepository
            val request = VerifyNotificationRequest(repository.session.getUserId(), "YOUR_APP_ID", "1", token)
            repository.apiService.verifyPushNotif(request)
        } catch (e: Exception) {
        }
    }
}
