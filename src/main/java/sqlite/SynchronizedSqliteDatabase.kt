/*
 * Takes the same two interfaces as the framework variant, with close marked @Synchronized to lock
 * on the instance while it runs.
 */
package sqlite

import app.sqlite.SupportDatabase
import app.sqlite.SupportOpenHelper
import database.OpenHelperWrapper

class SynchronizedSqliteDatabase : OpenHelperWrapper, SupportOpenHelper {
    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): SupportDatabase {
        throw NullPointerException()
    }

    override fun getDatabaseName(): String {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun getOpenHelper(): SupportOpenHelper? {
        return null
    }

    /**
     * Runs on every construction and throws, so no caller ever obtains an instance and no method
     * here is reached.
     */
    init {
        throw NullPointerException()
    }
}
