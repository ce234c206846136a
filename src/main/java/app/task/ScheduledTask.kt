/*
 * Runs one scheduled action chosen by kind: with 0 it refreshes a ValueSupplier, and otherwise it
 * sends through a ConnectionHandler's writer and passes any IOException to the handler. Every
 * branch returns -1L.
 */
package app.task

import app.functions.ValueSupplier
import java.io.IOException
import app.connection.ConnectionHandler

class ScheduledTask(name: String, val target: Any?, private val kind: Int) : Task2(name, true) {
    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                (target as ValueSupplier<*>).update()
                return -1L
            }
            else -> {
                val handler = target as ConnectionHandler
                try {
                    handler.writer.send(2, 0, false)
                    return -1L
                } catch (e: IOException) {
                    handler.handleError(e)
                    return -1L
                }
            }
        }
    }
}
