/*
 * Implements OpenHelperWrapper and SupportOpenHelper; each SupportOpenHelper method throws
 * NullPointerException, and only getOpenHelper returns normally.
 */
package sqlite

import app.sqlite.SupportDatabase
import app.sqlite.SupportOpenHelper
import database.OpenHelperWrapper

class FrameworkSqliteDatabase : OpenHelperWrapper, SupportOpenHelper {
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

    /**
     * Returns null rather than this object, so callers must handle a missing helper.
     */
    override fun getOpenHelper(): SupportOpenHelper? {
        return null
    }
}
