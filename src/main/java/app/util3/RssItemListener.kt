package app.util3

import app.analytics.TrackingEvent
import org.pelsatra.rss.data.model.item.RssDaoItem

fun interface RssItemListener {
    /**
     * Declared as a fun interface, so a lambda can serve as a listener. Every argument may be null:
     * the lists that report a shown item leave out what they don't have.
     */
    fun onItemSelected(
        event: TrackingEvent?,
        data: RssDaoItem?,
        position: Int?,
        source: String?,
        section: String?,
        extra: String?,
    )
}
