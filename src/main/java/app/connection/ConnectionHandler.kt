package app.connection

import java.io.IOException

/**
 * A connection that a scheduled task pings: its writer sends the ping frame, and a failed write
 * is handed back to the connection.
 */
interface ConnectionHandler {
    val writer: FrameWriter

    fun handleError(e: IOException)

    interface FrameWriter {
        @Throws(IOException::class)
        fun send(payload1: Int, payload2: Int, ack: Boolean)
    }
}
