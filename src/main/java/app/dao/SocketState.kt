/*
 * Shared state for both socket listeners: the callback, three socket slots and the connection
 * flag.
 */
package app.dao

import app.net.SocketCallback
import okhttp3.WebSocket

class SocketState(@JvmField val repository: NewsRepository) {
    /**
     * Volatile so that a write by the status listener is seen by the state listener.
     */
    @JvmField
    @Volatile
    var connected = false
    @JvmField
    var callback: SocketCallback? = null
    @JvmField
    var primaryChannel: WebSocket? = null
    @JvmField
    var secondaryChannel: WebSocket? = null
    @JvmField
    var fallbackChannel: WebSocket? = null
}
