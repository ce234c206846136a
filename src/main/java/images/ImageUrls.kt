package images

import java.text.NumberFormat
import java.util.Date
import java.util.Locale

/**
 * Image URL, text and date helpers shared by the lists, the ads and the detail screens. Image URLs
 * come with an optional size query ("?w=720") and sometimes a size-template marker ("$##$") that
 * is dropped before a size is asked for.
 */
object ImageUrls {
    @JvmField
    val urls: MutableList<String> = ArrayList()

    /** Month names, January first. */
    @JvmField
    val months: List<String> = listOf(
        "Januari", "Februari", "Maret", "April", "Mei", "Juni",
        "Juli", "Agustus", "September", "Oktober", "November", "Desember"
    )

    @JvmStatic
    fun getUrls(): MutableList<String> = urls

    /** The part of value before the first delimiter (a URL without its query), or all of it. */
    @JvmStatic
    fun cutFrom(value: String, delimiter: String): String = value.substringBefore(delimiter)

    /** The URL without its query (and so without a size), or null for null. */
    @JvmStatic
    fun baseName(url: String?): String? = url?.substringBefore("?")

    @JvmStatic
    fun stripSize(url: String?): String = baseName(url).orEmpty()

    @JvmStatic
    fun dropSizeSuffix(url: String?): String = stripSize(url)

    @JvmStatic
    fun normalize(url: String?): String = stripSize(url)

    /** The URL at the given width: its query replaced by "?w=width"; empty stays empty. */
    @JvmStatic
    fun withSize(url: String?, width: String): String {
        val base = stripSize(url)
        return if (base.isEmpty()) base else "$base?w=$width"
    }

    @JvmStatic
    fun resize(url: String?, width: String): String = withSize(url, width)

    @JvmStatic
    fun applySize(url: String?, width: String): String = withSize(url, width)

    @JvmStatic
    fun buildImageUrl(url: String?, width: String): String = withSize(url, width)

    /** The URL with each size-template marker removed. */
    @JvmStatic
    fun removeTemplate(url: String?, marker: String): String = url.orEmpty().replace(marker, "")

    @JvmStatic
    fun fillPlaceholder(url: String?, marker: String): String = removeTemplate(url, marker)

    @JvmStatic
    fun crop(imgSrc: String?, sizeCode: String): String = removeTemplate(imgSrc, sizeCode)

    /** A slug or tag ("pemilu-2024") as a title: dashes as spaces, each word capitalised. */
    @JvmStatic
    fun formatTitle(text: String?): String =
        text.orEmpty().replace('-', ' ').trim().split(' ').filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }

    @JvmStatic
    fun format(text: String?): String = formatTitle(text)

    /** A price in rupiah with dot thousands separators ("Rp150.000"); a non-number is shown as it is. */
    @JvmStatic
    fun formatPrice(price: String): String {
        val amount = price.trim().toDoubleOrNull() ?: return price
        return "Rp" + NumberFormat.getNumberInstance(Locale("in", "ID")).format(amount)
    }

    /** A Unix timestamp in seconds as a Date, or null when it is not a number. */
    @JvmStatic
    fun parseTimestamp(timestamp: String): Date? = timestamp.trim().toLongOrNull()?.let { Date(it * 1000) }
}
