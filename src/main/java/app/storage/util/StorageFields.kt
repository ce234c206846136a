package app.storage.util

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.JsonObject

fun ContentValues.putValue(key: String, value: String?) = put(key, value)

fun ContentValues.putValue(key: String, value: Long) = put(key, value)

fun ContentValues.putValue(key: String, value: Int?) = put(key, value)

/**
 * Copies a text column into key; column defaults to key. A null or empty value adds nothing.
 */
fun JsonObject.copyField(cursor: Cursor, key: String, column: String?) {
    val index = cursor.getColumnIndex(column ?: key)
    if (index < 0 || cursor.isNull(index)) return
    val value = cursor.getString(index)
    if (!value.isNullOrEmpty()) addProperty(key, value)
}

/**
 * Copies a number column into key. A null value adds nothing; with positiveOnly, neither does zero
 * or less.
 */
fun JsonObject.copyNumberField(cursor: Cursor, key: String, positiveOnly: Boolean) {
    val index = cursor.getColumnIndex(key)
    if (index < 0 || cursor.isNull(index)) return
    val value = cursor.getLong(index)
    if (!positiveOnly || value > 0) addProperty(key, value)
}
