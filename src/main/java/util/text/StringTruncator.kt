package util.text

/** Cuts text (analytics values) to at most maxLength characters. */
object StringTruncator {

    @JvmStatic
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)
}
