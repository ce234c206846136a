package app.util3

import org.pelsatra.rss.data.model.item.RssDaoItem

/** Told which article card of a list was tapped. */
interface OnItemClickListener {
    fun onItemClick(item: RssDaoItem)
}
