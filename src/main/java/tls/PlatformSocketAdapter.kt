/*
 * Configures ALPN and session tickets through the platform SSLSocket API. Matching uses
 * SSLSockets, protocol names go in through the socket's SSL parameters, and the negotiated
 * protocol is read back from the socket. isSupported requires both ALPN support and SDK level 29
 * or above.
 */
package tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import app.common.SocketUtils
import h4.Protocol
import platform.AndroidPlatform

import java.io.IOException

import javax.net.ssl.SSLSocket

@SuppressLint("NewApi")
internal class PlatformSocketAdapter : SocketAdapter {
  @SuppressLint("NewApi")
  override fun matchesSocket(sslSocket: SSLSocket): Boolean {
    return SSLSockets.isSupportedSocket(sslSocket)
  }

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    val protocol = socket.applicationProtocol
    // An empty string is treated the same as no protocol being negotiated.
    return if (protocol == null || protocol == "") null else protocol
  }

  @SuppressLint("NewApi")
  override fun configureProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      SocketUtils.enableSessionTickets(socket)

      val parameters = socket.sslParameters
      parameters.applicationProtocols = AndroidPlatform.ApplicationProtocols.alpnProtocolNames(protocols).toTypedArray()

      socket.sslParameters = parameters
    } catch (e: IllegalArgumentException) {
      // The platform's IllegalArgumentException is rewrapped, so callers of configureProtocols
      // only have to handle IOException here.
      throw IOException("Android internal error", e)
    }
  }

  override fun isSupported(): Boolean {
    return AndroidPlatform.ApplicationProtocols.isAlpnSupported && Build.VERSION.SDK_INT >= 29
  }
}
