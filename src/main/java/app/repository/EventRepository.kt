package app.repository

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Answer of a push's tracker hit: the push log keeps the server's status code for the URL, or -1
 * when the request failed. Only kind 0 (the push tracker) exists.
 */
class EventRepository(
    private val repository: NotificationRepository,
    private val url: String,
    private val kind: Int
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        repository.addPushLog(-1, url)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use { repository.addPushLog(it.code, url) }
    }
}
