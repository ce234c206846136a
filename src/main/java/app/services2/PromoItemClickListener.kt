/*
 * Handles a click on one item inside a promo box. It first sends an analytics event naming the box
 * and the item, then acts on the item's typeId: 0 opens the detail screen, 1 opens the item's URL
 * outside the app, and 2 to 4 ask the feed's page listener to switch to the page with that same
 * index. Any other typeId only records the event.
 */
package app.services2

import android.view.View
import app.analytics.dispatch.BundleBuilder
import app.feed.FeedCallback
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.login.LinkDispatcher

class PromoItemClickListener(
    val promoBox: LayananPromoWpBoxItem,
    val holder: ExploreViewHolder
) : ServiceAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: LayananItem, position: Int) {
        // A box without a title is reported as "Box Promo"; the position is sent as its decimal
        // string, so 0 becomes "0".
        val title = if (promoBox.title != null) promoBox.title else "Box Promo"
        holder.mGoogleAnalyticsHelper.sendEvent(
            holder.itemView.context,
            "Box_Promo_WP",
            BundleBuilder.joinWithSlashes("Open Program/", title, "/", item.title),
            position.toString() + ""
        )
        val action = item.typeId
        val url = item.url
        // Without a context no navigation happens, although the event above has already been sent.
        if (holder.itemView.context != null) {
            when (action) {
                0 -> DetikFeatureDetailActivity.Launcher.startWithFragment(
                    holder.itemView.context,
                    item,
                    "Channel Box Higihlight Layanan/%s/%s",
                    "",
                    holder.fragment
                )

                // A null URL is passed on as an empty string.
                1 -> LinkDispatcher.openExternalUrl(url ?: "", holder.itemView.context, null)
                2 -> {
                    val callback = holder.callback
                    // callback must be a FeedCallback or the cast throws; a null parentCallback or
                    // pageListener skips the page change without an error.
                    if (callback != null) {
                        (callback as FeedCallback).fragment.parentCallback?.pageListener?.onPageIndexChanged(2)
                    }
                }

                3 -> {
                    val callback = holder.callback
                    if (callback != null) {
                        (callback as FeedCallback).fragment.parentCallback?.pageListener?.onPageIndexChanged(3)
                    }
                }

                4 -> {
                    val callback = holder.callback
                    if (callback != null) {
                        (callback as FeedCallback).fragment.parentCallback?.pageListener?.onPageIndexChanged(4)
                    }
                }
            }
        }
    }
}
