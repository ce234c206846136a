/*
 * Static entry points that let Java callers use Kotlin's text extensions. Each returns the
 * extension's result unchanged.
 */
package util.text

/** Kotlin's text functions in the forms the Java and Kotlin callers use them. */
object StringHelper {

    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /**
     * Same result as isBlank: whitespace-only text such as "  " gives true here but false from
     * isEmptyText.
     */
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

    /**
     * Splits on single characters, whereas the overload above splits on whole strings.
     */
    @JvmStatic
    fun split(text: CharSequence, vararg delimiters: Char): List<String> = text.split(*delimiters)
}
