package app.task

import okhttp3.internal.http2.Http2Connection

class ScheduledTask(name: String, val target: Any?, private val kind: Int) : Task2(name, true) {
    override fun runOnce(): Long {
        // Kind 0 treats the target as a function to run and any other kind as an HTTP/2
        // connection. Every path returns -1.
        when (kind) {
            0 -> {
                (target as () -> Unit).invoke()
                return -1L
            }
            else -> {
                // writePing sends the ping and fails the connection on an IOException.
                (target as Http2Connection).writePing(false, 2, 0)
                return -1L
            }
        }
    }
}
