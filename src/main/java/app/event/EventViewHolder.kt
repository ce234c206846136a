package app.event

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker3
import app.databinding.HeaderBinding2

/**
 * An upcoming-event card (event_item): image, title, price and call to action. analytics is set
 * on every bind, so the click listener that receives the holder can track the tap.
 */
class EventViewHolder(val binding: HeaderBinding2) : RecyclerView.ViewHolder(binding.rootView) {
    var analytics: AnalyticsTracker3? = null
}
