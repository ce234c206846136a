/*
 * Binds typed values, or null, to numbered parameters of a compiled SQLite program.
 */
package app.sqlite

import java.io.Closeable

interface SupportProgram : Closeable {
    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String?)

    fun bindBlob(index: Int, value: ByteArray?)

    fun bindNull(index: Int)
}
