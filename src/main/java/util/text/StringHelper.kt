package util.text

import android.os.Bundle
import app.click.ViewHelpers

/**
 * Kotlin's text functions in the forms the Java and Kotlin callers use them, and the two label
 * helpers of the tracked lists.
 */
object StringHelper {

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun isBlankText(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun isEmptyText(text: CharSequence): Boolean = text.isEmpty()

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence): Boolean = text.contains(other)

    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun split(text: CharSequence, delimiters: Array<String>): List<String> = text.split(*delimiters)

    @JvmStatic
    fun split(text: CharSequence, vararg delimiters: Char): List<String> = text.split(*delimiters)

    /** [prefix] then [index]: (3, "artikel ") gives "artikel 3". */
    @JvmStatic
    fun formatIndexedLabel(index: Int, prefix: String): String = prefix + index

    /** A new tracking bundle holding [key] = [value]; the tracker logs it later. */
    @JvmStatic
    fun trackingBundle(tracker: Any?, key: String, value: String): Bundle = ViewHelpers.createStringBundle(key, value)
}
