/*
 * Adapts a sponsor banner callback to the item listener interface by forwarding each item
 * selection with all its arguments unchanged; when built with null, selections are dropped.
 */
package app.dialog

import app.analytics.TrackingEvent
import app.feed.SponsorBannerCallback
import app.util3.RssItemListener
import org.pelsatra.rss.data.model.item.RssDaoItem

class ItemListenerDelegate(delegate: SponsorBannerCallback?) : RssItemListener {

    private val delegate: RssItemListener? = delegate

    override fun onItemSelected(
            event: TrackingEvent?,
            data: RssDaoItem?,
            index: Int?,
            tagName: String?,
            activationType: String?,
            activationSlug: String?) {
        delegate?.onItemSelected(event, data, index, tagName, activationType, activationSlug)
    }

}
