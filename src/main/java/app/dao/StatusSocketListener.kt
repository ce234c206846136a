/*
 * Listens on the status socket and marks the shared SocketState as connected on the first message
 * whose status is 1. It forwards that message, and every lifecycle event, to the shared callback.
 */
package app.dao

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONException
import org.json.JSONObject

class StatusSocketListener(val state: SocketState) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
        // Only a status of 1 marks the connection as established
        try {
            val json = JSONObject(text)
            val status = json.optInt("status", -1)
            if (status != 1) return
        } catch (ignore: JSONException) {
            return
        }

        // This is set before the callback runs, and nothing here resets it. From then on,
        // StateSocketListener drops its messages.
        state.connected = true

        state.callback?.onMessage(text)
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
