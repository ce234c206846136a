/*
 * Sends an asynchronous GET to the given URL through the session's OkHttp client, passing the
 * response to an EventRepository callback built from the repository and URL.
 */
package app.fcm

import app.repository.EventRepository
import okhttp3.Request
import org.pelsatra.rss.fcm.DFirebaseMessagingService

internal class TrackPushNotifCoroutine(
    private val service: DFirebaseMessagingService,
    private val url: String
) {

   suspend fun run() {
        try {
            val repository = service.notificationRepository

            try {
                val reqBuilder = Request.Builder().url(url).get().build()
                val call = repository.sessionHelper.newCall(reqBuilder)

                call.enqueue(EventRepository(repository, url, 0))
            } catch (e: Exception) {
                // A failure while building or enqueuing the request records the URL with -1.
                repository.addPushLog(-1, url)
            }
        } catch (e: Exception) {
        }
    }
}
