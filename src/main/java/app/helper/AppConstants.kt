package app.helper

import images.ImageUrls
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day and month names (Indonesian) and the short date the event cards show. */
object AppConstants {
    /** Sunday first, as Calendar.DAY_OF_WEEK - 1 indexes it. */
    @JvmField
    val dayNames: List<String> = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")

    /** January first, as Calendar.MONTH indexes it. */
    @JvmField
    val monthNames: List<String> = ImageUrls.months

    /** The date as "d MMM yyyy" in Indonesian, e.g. "5 Jan 2025". */
    @JvmStatic
    fun formatTimestamp(date: Date): String = SimpleDateFormat("d MMM yyyy", Locale("in", "ID")).format(date)
}
