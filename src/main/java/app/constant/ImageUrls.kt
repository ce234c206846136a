package app.constant

object ImageUrls {
    /** The part of value before the first delimiter (a URL without its query), or all of it. */
    @JvmStatic
    fun cutFrom(value: String, delimiter: String): String = value.substringBefore(delimiter)
}
