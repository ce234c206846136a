/*
 * Holds a row's binding and the AnalyticsTracker3 that the adapter assigns on each bind; reading
 * presenter before the first bind throws.
 */
package interactive

import app.analytics.AnalyticsTracker3
import layouts.ActivityCommentLiveBinding
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class InteraktiviViewHolder(val binding: ActivityCommentLiveBinding) :
	RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
	lateinit var presenter: AnalyticsTracker3
}
