package future

import app.coroutine.AbstractCoroutine
import app.coroutine.ops.ContextFactory
import java.util.concurrent.CancellationException

/**
 * Coroutine that completes the future held by its [FutureState].
 */
class FutureCoroutine<T>(context: ContextFactory) : AbstractCoroutine<T>(context, true) {
    val state = FutureState<T>(this)

    /**
     * A CancellationException completes the future with a CancellationHolder value; any other
     * throwable fails the future.
     */
    override fun onCancelled(e: Throwable) {
        if (e is CancellationException) {
            // Cancellation is stored as a value instead of failing the future
            state.resultFuture.set(CancellationHolder(e))
        } else if (state.resultFuture.setException(e)) {
            // The flag is set only when setException accepted the failure, so a future that was
            // already completed keeps it false.
            state.isExceptionSet = true
        }
    }

    override fun onCompleted(value: T) {
        state.resultFuture.set(value)
    }
}
