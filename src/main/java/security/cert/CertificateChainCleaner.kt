package security.cert

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

abstract class TrustChainCleaner {
	/**
	 * Returns the certificate chain to use for [hostname]; throws
	 * [SSLPeerUnverifiedException] when it can't be verified.
	 */
	@Throws(SSLPeerUnverifiedException::class)
	abstract fun cleanChain(hostname: String, chain: List<Certificate>): List<Certificate>
}
