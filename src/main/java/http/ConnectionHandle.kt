/*
 * Connection contract: cancel outright, or close with a status and reason.
 */
package http

interface ConnectionHandle {
    fun cancel()
    fun close(status: Int, reason: String): Boolean
}
