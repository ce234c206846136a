package app.dao

import app.net.SocketCallback
import okhttp3.WebSocket

class SocketState(val dataManager: NewsRepository) {
    /**
     * Set true by StatusSocketListener; while true, StateSocketListener forwards nothing.
     */
    var connected = false
    var callback: SocketCallback? = null
    var primaryChannel: WebSocket? = null
    var secondaryChannel: WebSocket? = null
    var fallbackChannel: WebSocket? = null
}
