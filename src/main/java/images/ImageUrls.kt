package images

/**
 * Image URLs shared by the ad and list code.
 */
object ImageUrls {
    @JvmField
    val urls: MutableList<String> = ArrayList()
}
