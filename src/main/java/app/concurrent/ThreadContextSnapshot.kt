/*
 * Holds a coroutine context with equal-length arrays of thread context elements and values, plus a
 * cursor index.
 */
package app.concurrent

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ThreadContextSnapshot(
    val context: CoroutineContext,
    size: Int
) {
    var index: Int = 0
    val values: Array<Any?> = arrayOfNulls(size)
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)
}
