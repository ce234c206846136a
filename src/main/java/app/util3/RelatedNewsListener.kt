/*
 * Callback for a click on a related news item, passing the item and its index.
 */
package app.util3

import org.pelsatra.rss.data.model.item.RelatedNewsItem

interface RelatedNewsListener {
    fun onRelatedNewsClicked(item: RelatedNewsItem, index: Int)
}
