/*
 * String and UI helpers: date reformatting in the Indonesian locale, extracting the number after a
 * dash, mapping "a.b" type codes to content names, and a one-button alert dialog. Bad input gives
 * "", null or "text" instead of an exception.
 */
package app.util3

import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

object TextUtils2 {

    @JvmStatic
    fun reformatDate(strDate: String?, currentFormat: String, desiredFormat: String): String {
        if (strDate != null) {
            // Locale id_ID applies to both parsing and output, so month and day names are
            // Indonesian; new formatters are built on every call.
            val currentDateFormat = SimpleDateFormat(currentFormat, Locale("id", "ID"))
            val newDateFormat = SimpleDateFormat(desiredFormat, Locale("id", "ID"))
            try {
                // parse reads from the start and may ignore trailing text; null input or a
                // ParseException gives "".
                val date = currentDateFormat.parse(strDate)
                if (date != null) {
                    return newDateFormat.format(Date(date.time))
                }
            } catch (e1: ParseException) {
                e1.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Helper method to extract numeric part from a string
     */
    @JvmStatic
    fun extractNumericSuffix(input: String?): String? {
        return try {
            // Returns the digits after the first digits-dash-digits run: "12-345" gives "345",
            // "a-1-22-3" gives "22"; null input makes matcher throw, which yields null.
            val pattern = Pattern.compile("\\d+-(\\d+)")
            val matcher = pattern.matcher(input)
            if (matcher.find(0)) {
                matcher.group(1)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun mapContentType(type: String): String {
        // Return default if type is empty
        if (type.isEmpty()) {
            return "text"
        }

        // Split type into parts using "." as delimiter
        val parts: List<String> = type.split(".")

        // Return default if parts don't have enough elements
        if (parts.size < 2) {
            return "text"
        }

        // Parse the parts as integers
        val firstPart = parts[0].toIntOrNull()
        val secondPart = parts[1].toIntOrNull()

        // Return default if parsing fails
        if (firstPart == null || secondPart == null) {
            return "text"
        }

        // Use when statement to determine the return value
        return when {
            // The 1.8 and 1.6 cases must come before the plain firstPart == 1 branch, or they
            // would map to text.
            firstPart == 1 && secondPart == 8 -> "polling"
            firstPart == 1 && secondPart == 6 -> "infografis"
            firstPart == 1 -> "text"
            firstPart == 2 -> "photo"
            firstPart == 4 -> "video"
            else -> "text"
        }
    }

    @JvmStatic
    fun showAlertDialog(context: Context, title: String, message: String, onPositiveClick: (() -> Unit)?) {
        // Not cancelable, so only OK closes the dialog; the callback may be null.
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("OK") { _, _ -> onPositiveClick?.invoke() }

        val dialog = builder.create()
        dialog.show()
        // The positive button is taken after show(), once the dialog has built its views, and null
        // is tolerated.
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        if (button != null) {
            button.setTextColor(ContextCompat.getColor(context, 2131099802))
        }
    }

    /** reformatDate under the name the video list calls it by. */
    fun formatDate(strDate: String?, currentFormat: String, desiredFormat: String): String =
        reformatDate(strDate, currentFormat, desiredFormat)
}
