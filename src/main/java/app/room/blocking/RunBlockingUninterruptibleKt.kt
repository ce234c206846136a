package app.room.blocking

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

/**
 * Runs [f] and blocks the current thread until it completes. An interrupt that arrives
 * while waiting does not abort the wait; the wait is simply started again.
 */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> runBlockingUninterruptible(f: suspend CoroutineScope.() -> T): T {
    // clear a pending interrupt before blocking
    Thread.interrupted()
    return runBlocking {
        // runBlocking always installs its own event loop as the interceptor, so this is never
        // null. Reusing it keeps f and every wait on this thread.
        val dispatcher = coroutineContext[ContinuationInterceptor]!!
        val result = CompletableDeferred<T>()
        // GlobalScope keeps f from being a child of this runBlocking, so an interrupted wait does
        // not cancel it. UNDISPATCHED runs f at once, up to its first suspension.
        GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            // Failures are stored too, so await or getCompleted rethrows them here.
            result.completeWith(runCatching { f(this) })
        }
        // keep waiting on the same dispatcher until the result is there, ignoring interrupts
        while (!result.isCompleted) {
            try {
                // An interrupt makes this inner runBlocking throw InterruptedException. The loop
                // then waits again.
                return@runBlocking runBlocking(dispatcher) { result.await() }
            } catch (ignored: InterruptedException) {
            }
        }
        result.getCompleted()
    }
}
