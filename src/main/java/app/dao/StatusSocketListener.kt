package app.dao

import h4.A_2
import h4.F_2

import org.json.JSONException
import org.json.JSONObject

import X0.b_2

class StatusSocketListener(val state: SocketState) : b_2() {
    override fun f(webSocket: F_2, text: String?) {
        // Only a status of 1 marks the connection as established
        try {
            val json = JSONObject(text)
            // A missing status reads as -1, so such messages are dropped.
            val status = json.optInt("status", -1)
            if (status != 1) return
        } catch (ignore: JSONException) {
            return
        }

        // Set before the callback, so StateSocketListener ignores every message from here on.
        state.connected = true

        state.callback?.onMessage(text)
    }

    override fun e(webSocket: F_2, t: Throwable, response: A_2?) {
        state.callback?.onFailure()
    }

    override fun h(webSocket: F_2, response: A_2) {
        state.callback?.onOpen()
    }

    override fun c(webSocket: F_2, code: Int, reason: String?) {
        state.callback?.onClosed()
    }
}
