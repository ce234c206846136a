package app.dao

import app.net.SocketCallback
import app.socket.WebSocketChannel

class SocketState(val dataManager: NewsRepository) {
    /**
     * Set true by StatusSocketListener; while true, StateSocketListener forwards nothing.
     */
    var connected = false
    var callback: SocketCallback? = null
    var primaryChannel: WebSocketChannel? = null
    var secondaryChannel: WebSocketChannel? = null
    var fallbackChannel: WebSocketChannel? = null
}
