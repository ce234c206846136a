package app.tracking

import app.util3.DataHolder
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * The page tracker: hits are queued and, once [TrackerConfig.batchSize] are waiting, each is sent
 * as a GET to the tracker URL with its values as query parameters and the configured User-Agent,
 * on one background thread. A hit that cannot be sent is dropped.
 */
class TrackerImpl(val manager: TrackerManager, val config: TrackerConfig) : Tracker {

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()
    private val queue = ArrayList<Map<*, *>>()

    override fun dispatch(event: DataHolder) {
        val hit = event.value as? Map<*, *> ?: return
        val batch: List<Map<*, *>>
        synchronized(queue) {
            queue.add(HashMap(hit))
            if (queue.size < config.batchSize) return
            batch = ArrayList(queue)
            queue.clear()
        }
        executor.execute { batch.forEach(::send) }
    }

    private fun send(hit: Map<*, *>) {
        val url = config.url.toHttpUrl().newBuilder()
        for ((key, value) in hit) {
            if (key != null && value != null) url.addQueryParameter(key.toString(), value.toString())
        }
        val request = Request.Builder().url(url.build()).header("User-Agent", config.userAgent ?: "").build()
        try {
            client.newCall(request).execute().close()
        } catch (e: Exception) {
        }
    }
}
