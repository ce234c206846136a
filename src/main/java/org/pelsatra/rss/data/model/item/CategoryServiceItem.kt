/*
 * Holds a titled, typed list of any data with an optional item cap.
 */
package org.pelsatra.rss.data.model.item

data class CategoryServiceItem (
        val title: String,
        val type: String,
        val typeId: Int,
        val maxItem: Int? = null,
        val data: List<Any>
)
