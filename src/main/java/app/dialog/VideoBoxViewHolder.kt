package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker3
import app.databinding.CountdownBinding
import app.feed.VideoListAdapter

/**
 * A video box of the video feed (variant 6 of its binding): title, "see all" button and a grid of
 * at most four videos, whose adapter is set when the box is bound.
 */
class VideoBoxViewHolder(val binding: CountdownBinding) : RecyclerView.ViewHolder(binding.rootView) {
    var tracker: AnalyticsTracker3? = null
    lateinit var mNewsListAdapter: VideoListAdapter
}
