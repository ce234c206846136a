package app.socket

import app.breakingnews.presenter.MainView
import app.util3.DataHolder
import com.google.gson.GsonBuilder
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.pelsatra.rss.data.model.pojo.FloatingSocketResponse

/**
 * Listens on the floating-content socket for the main screen's presenter (owner), whose value is
 * the attached view while one is attached.
 */
class SocketListener(private val owner: DataHolder) : WebSocketListener() {

    override fun onOpen(webSocket: WebSocket, response: Response) {
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val outer = owner
        try {
            // Malformed JSON throws, and a null text makes responses null, so field access throws.
            // Both reach the catch and turn night mode off.
            val responses = GsonBuilder().create().fromJson<FloatingSocketResponse>(text, FloatingSocketResponse::class.java)
            if (outer.hasValue()) {
                // When both are active, the QR takes precedence over the URL.
                if (responses.wpFloatingQr != null  && responses.wpFloatingQr.isActive) {
                    (outer.value as MainView?)?.showFloatingQr(responses.wpFloatingQr)
                } else if (responses.wpFloatingUrl != null && responses.wpFloatingUrl.isActive) {
                    (outer.value as MainView?)?.showFloatingUrl(responses.wpFloatingUrl)
                } else {
                    // Night mode is also turned off when neither item is present and active.
                    (outer.value as MainView?)?.setNightMode(false)
                }
            }
        } catch (e: Exception) {
            if (outer.hasValue()) (outer.value as MainView?)?.setNightMode(false)
        }

    }


    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        val outer = owner
        if (outer.hasValue()) (outer.value as MainView?)?.setNightMode(false)
    }

    /**
     * Failure resets night mode the same way closing does.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        val outer = owner
        if (outer.hasValue()) (outer.value as MainView?)?.setNightMode(false)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {}
}
