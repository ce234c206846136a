/*
 * Adapts Bouncy Castle TLS sockets for ALPN. It reads the negotiated application protocol back
 * from the socket, and for a matched socket it writes the protocol names into the socket's
 * parameters. The companion factory is the entry point for a deferred adapter and builds a new
 * adapter on each createDelegate call.
 */
package tls

import h4.Protocol
import platform.AndroidPlatform
import platform.BouncyCastleSupport

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return false
  }

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val protocol = (socket as BCSSLSocket).applicationProtocol
    // An empty protocol string is reported as null, the same as when no protocol was negotiated.
    return if (protocol == null || protocol == "") null else protocol
  }

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (matchesSocket(socket)) {
      socket as BCSSLSocket

      val parameters = socket.parameters
      parameters.applicationProtocols = AndroidPlatform.ApplicationProtocols.alpnProtocolNames(protocols).toTypedArray()

      socket.parameters = parameters
    }
  }

  override fun isSupported(): Boolean {
    return BouncyCastleSupport.isSupported
  }

  companion object {
    val factory: DeferredSocketAdapter.SocketAdapterFactory = object : DeferredSocketAdapter.SocketAdapterFactory() {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        BouncyCastleSupport.isSupported

        // Bouncy Castle sockets are never matched.
        return false
      }

      override fun createDelegate(sslSocket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
    }
  }
}
