/*
 * Row holder around an ActivityCommentLiveBinding, whose container is the row's root view, plus
 * state set after construction; PromoItemClickListener reads callback, fragment and
 * mGoogleAnalyticsHelper from it when an item is clicked.
 */
package app.services2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker3
import layouts.ActivityCommentLiveBinding
import app.feed.IndexListCallback
import app.feed.NewsFeedAdapter

class ExploreViewHolder(
    val binding: ActivityCommentLiveBinding, val exploreListener: IndexListCallback) : RecyclerView.ViewHolder(binding.container) {
    var callback: NewsFeedAdapter.LayananSelengkapnyaClickListener? = null
    lateinit var mGoogleAnalyticsHelper: AnalyticsTracker3
    var fragment: Fragment? = null

    var adapter: ServiceAdapter? = null
}
