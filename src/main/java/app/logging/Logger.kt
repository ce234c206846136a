/*
 * Routes log calls to a replaceable array of LogTree implementations. LogDispatcher is itself a
 * LogTree, and each of its methods forwards the same arguments to every tree in trees. With an
 * empty array, a call does nothing. Callers reach it through the dispatcher field.
 */
package app.logging

import java.io.IOException
import org.json.JSONException

object Logger {
    /**
     * Exposes dispatcher to Java callers as a plain static field rather than through a getter.
     */
    @JvmField
    val dispatcher = LogDispatcher()

    /**
     * Each forEach reads this reference once, so a dispatch runs over the array present when it
     * started even if the field is replaced meanwhile. Volatile makes a replacement visible to
     * other threads.
     */
    @Volatile var trees: Array<LogTree> = emptyArray()

    @Suppress("unused")
    abstract class LogTree {
        // Thread-local, so a tag set here applies only to the thread that set it.
        val explicitTag = ThreadLocal<String>()

        abstract fun logInfo(message: String?, vararg args: Any?)

        abstract fun logDebug(message: String?, vararg args: Any?)

        abstract fun logVerbose(message: String?, vararg args: Any?)

        abstract fun logWarning(message: String?, vararg args: Any?)

        abstract fun logErrorWithCause(exception: Exception?, message: String?, vararg args: Any?)

        abstract fun logIoError(exception: IOException?, message: String?, vararg args: Any?)

        // Unlike the other error methods, this one takes no message, only the exception and
        // arguments.
        abstract fun logJsonError(exception: JSONException?, vararg args: Any?)

        abstract fun logException(exception: Exception?)
    }

    class LogDispatcher : LogTree() {
        override fun logInfo(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logInfo(message, *args)
            }
        }

        override fun logDebug(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logDebug(message, *args)
            }
        }

        override fun logVerbose(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logVerbose(message, *args)
            }
        }

        override fun logWarning(message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logWarning(message, *args)
            }
        }

        override fun logErrorWithCause(exception: Exception?, message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logErrorWithCause(exception, message, *args)
            }
        }

        override fun logIoError(exception: IOException?, message: String?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logIoError(exception, message, *args)
            }
        }

        override fun logJsonError(exception: JSONException?, vararg args: Any?) {
            trees.forEach { tree ->
                tree.logJsonError(exception, *args)
            }
        }

        override fun logException(exception: Exception?) {
            trees.forEach { tree ->
                tree.logException(exception)
            }
        }

        /**
         * Sets the tag on every tree for the calling thread only; other threads are unaffected.
         */
        fun setTagOnAll(tag: String) {
            trees.forEach { tree ->
                tree.explicitTag.set(tag)
            }
        }
    }
}
