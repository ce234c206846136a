/*
 * A data-class key, so keys wrapping the same ThreadLocal compare equal.
 */
package app.concurrent

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(
    val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalElement<*>>
