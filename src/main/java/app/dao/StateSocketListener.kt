package app.dao

import h4.A_2
import h4.F_2

import org.json.JSONException
import org.json.JSONObject

import X0.b_2

class StateSocketListener(val state: SocketState) : b_2() {

    override fun f(webSocket: F_2, text: String?) {
        // Ignored once the status socket has marked the state connected.
        if (state.connected) return
        val isOn = try {
            // The match ignores case; a missing status never equals "on".
            JSONObject(text).optString("status", "")
                .lowercase() == "on"
        } catch (_: JSONException) {
            false
        }
        // Unparseable text and any status other than on reach no callback.
        if (isOn) state.callback?.onMessage(text)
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
