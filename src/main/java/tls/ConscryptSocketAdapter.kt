/*
 * Adapts Conscrypt TLS sockets. It recognises them through the Conscrypt API, turns on session
 * tickets and sets the ALPN protocol list when configuring, and reports the negotiated protocol.
 * The factory accepts a socket only when Conscrypt support is present and the socket is a
 * Conscrypt one.
 */
package tls

import h4.Protocol
import platform.AndroidPlatform
import platform.ConscryptSupport

import javax.net.ssl.SSLSocket

import org.conscrypt.Conscrypt

internal class ConscryptSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return if (matchesSocket(socket)) Conscrypt.getApplicationProtocol(socket) else null
  }

  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    if (matchesSocket(socket)) {
      Conscrypt.setUseSessionTickets(socket, true)

      Conscrypt.setApplicationProtocols(socket, AndroidPlatform.ApplicationProtocols.alpnProtocolNames(protocols).toTypedArray())
    }
  }

  override fun isSupported(): Boolean {
    return ConscryptSupport.isSupported
  }

  companion object {
    val factory: DeferredSocketAdapter.SocketAdapterFactory = object : DeferredSocketAdapter.SocketAdapterFactory() {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The support check runs first, so isConscrypt is never called when support is absent.
        return ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket)
      }

      override fun createDelegate(sslSocket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }

}
