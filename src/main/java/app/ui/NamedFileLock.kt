/*
 * Pairs a ReentrantLock, shared by every instance for the same file name, with an optional
 * FileLock on that name; constructing an instance only creates the locks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.ui

import androidx.room.concurrent.FileLock
import java.util.concurrent.locks.ReentrantLock

class NamedFileLock(
    filename: String,
    useFileLock: Boolean
) {
    @JvmField
    val threadLock: ReentrantLock = lockFor(filename)
    @JvmField
    val fileLock: FileLock?

    init {
        fileLock = if (useFileLock) {
            FileLock(filename)
        } else {
            null
        }
    }

    companion object {
        // One ReentrantLock per file name, shared by all instances
        @JvmField
        val lockObjects = LinkedHashMap<String, ReentrantLock>()

        /**
         * Synchronized on the companion so that concurrent first requests for a name get a single
         * lock; this method only adds entries.
         */
        private fun lockFor(filename: String): ReentrantLock {
            return synchronized(this) {
                lockObjects.getOrPut(filename) { ReentrantLock() }
            }
        }
    }
}
