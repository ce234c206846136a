/*
 * Verifies a server certificate chain through the platform trust manager extensions, which check
 * it for the given host and return the chain they build. Any certificate failure is rethrown as a
 * peer-unverified error. Two cleaners are equal only when they wrap the same trust manager
 * instance.
 */
package tls

import android.net.http.X509TrustManagerExtensions

import security.cert.TrustChainCleaner

import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidChainCleaner(
  val trustManager: X509TrustManager,
  val trustManagerExtensions: X509TrustManagerExtensions
) : TrustChainCleaner() {
  @Throws(SSLPeerUnverifiedException::class)
  override fun cleanChain(hostname: String, chain: List<Certificate>): List<Certificate> {
    @Suppress("UNCHECKED_CAST")
    val certs = (chain as List<X509Certificate>).toTypedArray()

    try {
      return trustManagerExtensions.checkServerTrusted(certs, "RSA", hostname)
    } catch (ce: CertificateException) {
      val sslPeerUnverifiedException = SSLPeerUnverifiedException(ce.message)
      // Keeps the certificate exception as the cause, so its detail survives the rethrow.
      sslPeerUnverifiedException.initCause(ce)
      throw sslPeerUnverifiedException
    }
  }

  override fun equals(other: Any?): Boolean {
    return other is AndroidChainCleaner &&
        other.trustManager === trustManager
  }

  override fun hashCode(): Int {
    // The identity hash agrees with equals, which compares trust managers by reference.
    return System.identityHashCode(trustManager)
  }
}
