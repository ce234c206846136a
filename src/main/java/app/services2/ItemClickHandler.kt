/*
 * Debounced click handler for one promo row. It forwards the click to the adapter's listener, then
 * logs a panel_tracking bundle and a screen event for the item. It reads item and
 * accountRepository from the PromoViewHolder, which ServiceAdapter.onBindViewHolder fills before
 * attaching this handler.
 */
package app.services2

import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.dispatch.BundleBuilder
import app.click.ViewHelpers
import app.util3.DebouncedClickListener
import util.text.StringTruncator

class ItemClickHandler(val holder: PromoViewHolder, val listener: ServiceAdapter.OnItemClickListener, val position: Int) :
    DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        val item = holder.item
        // A holder whose item was never bound gets no callback and no tracking.
        if(item!=null) {
            listener.onItemClick(v, item, position)

            // Positions are reported 1-based, so position 0 builds its label from 1; the label is
            // cut to 100 characters before it becomes the event action.
            val childLabel = BundleBuilder.buildLabel(position+1, "artikel sponsor ")
            val promoTitle = item.title
            val analyticsHelper = holder.firebaseAnalyticsHelper
            val bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking")
            bundle.putString("gaEventAction", childLabel?.let { StringTruncator.truncate(100, it) })
            bundle.putString("gaEventLabel", "box promo brandcom")
            bundle.putString("detikPtOriginPageType", "wpterupdate")
            bundle.putString("detikPtOriginPageKanal", "2")
            // A null title leaves the destination title key out of the bundle instead of storing
            // null.
            if (promoTitle != null) {
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, promoTitle))
            }
            AnalyticsTracker2.logEvent(bundle, "panel_tracking")

            // For position 2 this gives "klik artikel 3"; the item title is sent as the label
            // without truncation.
            val screenEventName = "klik artikel ${position+1}"
            val screenEventLabel = item.title

            AnalyticsEvents.trackEvent(
                "wp pelsatra",
                screenEventName,
                "box promo",
                AnalyticsEvents.buildDefaultWpParams(
                    screenEventLabel,
                    holder.accountRepository.getNgtmdc(),
                    holder.accountRepository.getCompletedDc()
                )
            )
        }
    }
}
