/*
 * Decides for each BatchPacket whether to accept it.
 */
package app.analytics.dispatch

interface EventFilter {
    fun accept(packet: BatchPacket) : Boolean
}
