package images

/**
 * Image URLs shared by the ad and list code, and the URL cut the article lists apply.
 */
object ImageUrls {
    @JvmField
    val urls: MutableList<String> = ArrayList()

    @JvmStatic
    fun getUrls(): MutableList<String> = urls

    /** The part of value before the first delimiter (a URL without its query), or all of it. */
    @JvmStatic
    fun cutFrom(value: String, delimiter: String): String = value.substringBefore(delimiter)
}
