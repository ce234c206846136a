package app.concurrent

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Installs a fixed value into a ThreadLocal; updateThreadContext and restoreThreadContext form a pair that swaps the value in and then
 * puts the previous one back.
 */
class ThreadLocalElement<T>(
    val value: T,
    val threadLocal: ThreadLocal<T>
) : ThreadContextElement<T> {

    /**
     * Two elements for the same ThreadLocal share a key, so adding one to a context replaces the
     * other.
     */
    override val key: ThreadLocalKey = ThreadLocalKey(threadLocal)

    /**
     * Returns the value the thread held before, so that it can be handed back to restoreThreadContext.
     */
    override fun updateThreadContext(context: CoroutineContext): T {
        val oldState = threadLocal.get()
        threadLocal.set(value)
        return oldState
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: T) {
        threadLocal.set(oldState)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        if (this.key == key) this as E else null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = operation(initial, this)

    /**
     * Removing its own key leaves an empty context.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyCoroutineContext else this

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)

    override fun toString(): String = "ThreadLocal(value=$value, threadLocal = $threadLocal)"
}
