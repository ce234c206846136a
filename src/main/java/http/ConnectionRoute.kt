/*
 * Value object pairing an address, a proxy and a resolved socket address. Equality and hashing
 * cover all three fields, while toString shows only the socket address.
 */
package http

import java.net.InetSocketAddress
import okhttp3.Address
import java.net.Proxy

class ConnectionRoute(
        val address: Address,
        val proxy: Proxy,
        val socketAddress: InetSocketAddress
) {
    override fun equals(other: Any?): Boolean {
        return other is ConnectionRoute
                && other.address == address
                && other.proxy == proxy
                && other.socketAddress == socketAddress
    }

    /**
     * Uses 17/31 accumulation over the same fields equals compares, so equal routes hash alike as
     * map keys.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }
    override fun toString(): String = "Route{$socketAddress}"
}
