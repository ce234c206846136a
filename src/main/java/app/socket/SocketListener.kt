/*
 * Parses each websocket text message as a FloatingSocketResponse and asks the owner's view to show
 * a floating QR or URL, or else to turn night mode off. Closing, failure and unparseable messages
 * also turn night mode off, while open, closed and binary events add nothing.
 */
package app.socket

import com.google.gson.GsonBuilder
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.pelsatra.rss.data.model.pojo.FloatingSocketResponse

class SocketListener(private val owner: FloatingSocketOwner) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // The owner's first component holds the view, and hasValue is checked before each call.
        val (outer) = owner
        try {
            val responses = GsonBuilder().create().fromJson<FloatingSocketResponse>(text, FloatingSocketResponse::class.java)
            if (outer.hasValue()) {
                // An active QR wins over an active URL, and a message with neither switches night
                // mode off.
                if (responses.wpFloatingQr != null  && responses.wpFloatingQr.isActive) {
                    outer.value?.showFloatingQr(responses.wpFloatingQr)
                } else if (responses.wpFloatingUrl != null && responses.wpFloatingUrl.isActive) {
                    outer.value?.showFloatingUrl(responses.wpFloatingUrl)
                } else {
                    outer.value?.setNightMode(false)
                }
            }
        } catch (e: Exception) {
            if (outer.hasValue()) outer.value?.setNightMode(false)
        }

    }


    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        val (outer) = owner
        if (outer.hasValue()) outer.value?.setNightMode(false)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        val message = t.message
        val (outer) = owner
        if (outer.hasValue()) outer.value?.setNightMode(false)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
}
