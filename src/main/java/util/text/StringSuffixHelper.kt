package util.text

/** Kotlin's string suffix and replace functions in the form their callers use. */
object StringSuffixHelper {
    @JvmStatic
    fun endsWith(text: String?, suffix: String, ignoreCase: Boolean): Boolean = text?.endsWith(suffix, ignoreCase) ?: false

    /** text with every occurrence of oldValue replaced by newValue. */
    @JvmStatic
    fun replaceAll(text: String, oldValue: String, newValue: String): String = text.replace(oldValue, newValue)
}
