package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * TLS operations on an [SSLSocket].
 */
interface SocketAdapter{
    /** Returns true if this adapter will work for `sslSocket`.  */
    fun matchesSocket(sslSocket : SSLSocket) : Boolean
    /**
     * Nullable. LazySocketAdapter returns null here when it has no delegate for the socket.
     */
    fun getSelectedProtocol(sslSocket : SSLSocket) : String?
    fun configureProtocols(sslSocket : SSLSocket, hostname : String?,
                                   protocols : List<Protocol>)
    fun isSupported() : Boolean

}
