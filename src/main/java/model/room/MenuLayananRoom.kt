/*
 * Menu section record whose fields all have defaults, so it can be built with no arguments; equals
 * stays generated over all six properties, while hashing and text are written by hand.
 */
package model.room

import org.pelsatra.rss.data.model.item.LayananItem

data class MenuLayananRoom(
    val id: String = "",
    val name: String = "",
    val layout_type: String = "",
    val enable_section: String = "",
    val layout_type_id: Int? = null,
    val data: List<LayananItem>? = null
) {
    // Hashing and text follow the field order, which differs from the constructor order.
    override fun hashCode(): Int {
        // The hash covers the same six properties that equals compares, so equal objects hash
        // alike.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        // A null property adds 0, and each step multiplies by 31 first, so moved values change the
        // hash.
        result = result * 31 + (layout_type_id?.hashCode() ?: 0)
        result = result * 31 + layout_type.hashCode()
        result = result * 31 + enable_section.hashCode()
        result = result * 31 + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MenuLayananRoom(id=" + id + ", name=" + name + ", layout_type_id=" + layout_type_id +
                ", layout_type=" + layout_type + ", enable_section=" + enable_section + ", data=" + data + ")"
    }
}
