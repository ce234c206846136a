/*
 * Resolves a hostname to all of its addresses through InetAddress. A NullPointerException from
 * that lookup is rethrown as UnknownHostException, with the original kept as cause.
 */
package http

import java.net.InetAddress
import java.net.UnknownHostException

class Dns {
    companion object {
        /**
         * NONE and SYSTEM are distinct instances with identical behaviour; onResponse does
         * nothing.
         */
        val NONE: Dns = Dns()
        val SYSTEM: Dns = Dns()
    }

    fun onResponse(route: ConnectionRoute?, response: HttpResponse) {}

    fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = InetAddress.getAllByName(hostname)
            return addresses.toList()
        } catch (e: NullPointerException) {
            val unknownHostException = UnknownHostException(
                    "Broken system behaviour for dns lookup of " + hostname)
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
