/*
 * Contract for an open SQLite database handle. Statements are compiled into SupportStatement
 * objects, and queries described by SupportQuery return a Cursor. The transaction methods follow
 * the begin, mark-successful, end sequence.
 */
package app.sqlite

import android.database.Cursor
import android.database.SQLException
import java.io.Closeable

 interface SupportDatabase : Closeable {
    fun yieldIfContended()

    fun isDbLockedByCurrentThread(): Boolean

    fun compileStatement(str: String): SupportStatement?

    fun beginTransaction()

    @Throws(SQLException::class)
    fun execSQL(objArr: Array<Any?>?)

    fun endTransaction()

    fun query(supportQuery: SupportQuery?): Cursor?

    fun setTransactionSuccessful()

    @Throws(SQLException::class)
    fun execSQLNoArgs(str: String?)

    val isReadOnly: Boolean

    fun closeDatabase()

    val isOpen: Boolean

    fun inTransaction(): Boolean

    // Delegates to closeDatabase by default.
    fun closeSafely() {
        closeDatabase()
    }
}
