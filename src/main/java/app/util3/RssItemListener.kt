package app.util3

import app.analytics.TrackingEvent
import org.pelsatra.rss.data.model.item.RssDaoItem

fun interface RssItemListener {
    /**
     * Declared as a fun interface, so a lambda can serve as a listener.
     */
    fun onItemSelected(
        event: TrackingEvent,
        data: RssDaoItem?,
        position: Int?,
        source: String,
        section: String,
        extra: String,
    )
}
