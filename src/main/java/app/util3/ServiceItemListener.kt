/*
 * Callback for a chosen LayananItem, passing its id, title, URL and an integer category.
 */
package app.util3

import org.pelsatra.rss.data.model.item.LayananItem

interface ServiceItemListener {
    fun onServiceItemSelected(
        item: LayananItem,
        serviceId: String,
        title: String,
        url: String,
        category: Int
    )
}
