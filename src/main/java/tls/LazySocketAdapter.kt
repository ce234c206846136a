/*
 * Creates a SocketAdapter lazily for SSLSocket operations. The factory decides which sockets
 * match, and the first matching socket that reaches selectDelegate creates the delegate, which all
 * later calls share. Before a match, protocol calls return null or do nothing.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

class LazySocketAdapter(
        val factory: SocketAdapterFactory
) : SocketAdapter {
    /**
     * Null until the first matching socket arrives, and never reset after that.
     */
    var delegate : SocketAdapter? = null

    /**
     * Always true, whether or not a delegate exists.
     */
    override fun isSupported() : Boolean {
        return true
    }

    override fun matchesSocket(socket : SSLSocket) : Boolean {
        return factory.matchesSocket(socket)
    }

    override fun getSelectedProtocol(socket : SSLSocket) : String? {
        return selectDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureProtocols(socket : SSLSocket, hostname : String?, protocols : List<Protocol>) {
        selectDelegate(socket)?.configureProtocols(socket, hostname, protocols)
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate.
     */
    @Synchronized
    fun selectDelegate(sslSocket : SSLSocket) : SocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.createDelegate(sslSocket)
        }
        return delegate
    }
    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket : SSLSocket) : Boolean
        fun createDelegate(sslSocket : SSLSocket) : SocketAdapter
    }
}
