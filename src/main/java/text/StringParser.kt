package text

import org.json.JSONObject

/** Reads numbers that a server sent as text. */
object StringParser {

    /** The whole number in value (surrounding blanks allowed), else JSONObject.NULL. */
    @JvmStatic
    fun parseInt(value: String): Any = value.trim().toIntOrNull() ?: JSONObject.NULL
}
