package app.analytics.core

import org.json.JSONArray
import org.json.JSONObject

/** Custom variables of an event: index to name and value, written as the JSON the tracker takes. */
class ExtraParams {
    val values = LinkedHashMap<Int, Pair<String, String>>()

    override fun toString(): String {
        val json = JSONObject()
        for ((index, variable) in values) {
            json.put(index.toString(), JSONArray().put(variable.first).put(variable.second))
        }
        return json.toString()
    }
}
