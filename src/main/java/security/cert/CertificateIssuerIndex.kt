/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found. Lookup
 * takes the certificates stored under the checked certificate's issuer name, then returns the
 * first one whose public key verifies its signature; a failed verify only skips that candidate.
 * Equal certificates are stored once, in insertion order, and equality and hash depend only on the
 * map.
 */
package security.cert

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CertificateIssuerIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

	val certificatesBySubject = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

	init {
		caCerts.forEach {
			// Certificates with the same subject share one set, so several candidates can be tried
			// for one issuer.
			certificatesBySubject.getOrPut(it.subjectX500Principal) { LinkedHashSet() }.add(it)
		}
	}

	/** Returns the first stored certificate whose public key verifies [cert], if any. */
	override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? =
		certificatesBySubject
			?.get(cert.issuerX500Principal)
			?.find { issuign ->
				try { (cert.verify(issuign.publicKey)).run { true } }
				catch (e: Exception) { false }
			}

	override fun equals(other: Any?): Boolean {
		return other === this || other is CertificateIssuerIndex && other.certificatesBySubject == certificatesBySubject
	}

	override fun hashCode(): Int = certificatesBySubject.hashCode()
}
