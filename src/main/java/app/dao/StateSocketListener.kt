/*
 * Listens on a second socket that shares a SocketState with the status listener. Until that state
 * is connected, it forwards only messages whose status string is "on", in any letter case. Open,
 * failure and close events always reach the callback.
 */
package app.dao

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONException
import org.json.JSONObject

class StateSocketListener(val state: SocketState) : WebSocketListener() {

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Ignored once the status socket has marked the state connected.
        if (state.connected) return
        // Malformed JSON counts as off, and a missing status reads as empty, so neither is
        // forwarded.
        val isOn = try {
            JSONObject(text).optString("status", "")
                .lowercase() == "on"
        } catch (_: JSONException) {
            false
        }
        if (isOn) state.callback?.onMessage(text)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        state.callback?.onFailure()
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        state.callback?.onOpen()
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        state.callback?.onClosed()
    }
}
