/*
 * Process-wide lists of link strings and a ready flag, exposed as static fields; only visited has
 * a de-duplicating add.
 */
package app.util3

import java.util.ArrayList

object LinkStore {
    @JvmField
    var ready: Boolean = false
    @JvmField
    val visited: ArrayList<String> = ArrayList()
    @JvmField
    val blocked: ArrayList<String> = ArrayList()
    @JvmField
    val history: ArrayList<String> = ArrayList()
    @JvmField
    val queued: ArrayList<String> = ArrayList()

    @JvmStatic
    fun addItem(item: String) {
        if (!visited.contains(item)) visited.add(item)
    }
}
