/*
 * Describes how a SQLite helper is built and opened. A factory turns a SupportConfiguration into a
 * helper, and the helper hands out a writable SupportDatabase. Callback carries the schema version
 * and lifecycle hooks that receive a DatabaseWrapper, for configure, create, upgrade, downgrade
 * and open.
 */
package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.sqlite.impl.DatabaseWrapper
import java.io.Closeable
import java.io.File

interface SupportOpenHelper : Closeable {
    fun getWritableDatabase(): SupportDatabase?

    fun setWriteAheadLoggingEnabled(z: Boolean)

    fun getDatabaseName(): String?

    interface OpenHelperFactory {
        fun create(configuration: SupportConfiguration?): SupportOpenHelper?
    }

    class SupportConfiguration(
        context: Context,
        name: String?,
        callback: Callback,
        migrateFromRestricted: Boolean,
    ) {
        val context: Context
        val name: String?
        val callback: Callback
        val useNoBackupDirectory: Boolean

        init {
            this.context = context
            this.name = name
            this.callback = callback
            // The migrateFromRestricted argument is stored unchanged under this name.
            this.useNoBackupDirectory = migrateFromRestricted
        }
    }

    abstract class Callback(val version: Int) {
        open fun onConfigure(db: DatabaseWrapper?) {}

        abstract fun onCreate(db: DatabaseWrapper?)

        abstract fun onUpgrade(db: DatabaseWrapper?, oldVersion: Int, newVersion: Int)

        abstract fun onDowngrade(db: DatabaseWrapper?, oldVersion: Int, newVersion: Int)

        abstract fun onOpen(db: DatabaseWrapper?)

        fun deleteDatabase(databaseFilePath: String) {
            // Nothing is deleted for ":memory:" in any letter case, or for a path that is empty
            // after trimming characters up to space. For example, "  " trims to length 0 and is
            // skipped. Android's deleteDatabase also removes the file's journal and WAL
            // companions.
            if (!databaseFilePath.equals(":memory:", ignoreCase = true) && databaseFilePath.trim { it <= ' ' }
                    .length != 0) {
                try {
                    SQLiteDatabase.deleteDatabase(File(databaseFilePath))
                } catch (ex: Exception) {
                    // Deletion failures are ignored.
                }
            }
        }
    }
}
