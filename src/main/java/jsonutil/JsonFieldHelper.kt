package jsonutil

import com.google.gson.JsonObject

object JsonFieldHelper {
    /**
     * Adds key = value only when the value is neither null nor empty.
     */
    @JvmStatic
    fun addField(json: JsonObject, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            json.addProperty(key, value)
        }
    }
}
