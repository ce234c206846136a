/*
 * Binds NewsFeedVideoItem entries to VideoItemViewHolder rows. onCreateViewHolder inflates a
 * HeaderBinding2 and stores it on the holder as compactBinding, and onBindViewHolder hands the
 * item to the holder and installs a click listener for that row.
 */
package app.newsfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker3
import app.databinding.HeaderBinding2
import app.newsfeed.video.VideoItemViewHolder
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem

class NewsFeedVideoAdapter(val analyticsHelper: AnalyticsTracker3) : RecyclerView.Adapter<RecyclerView.ViewHolder?>()
{
    /**
     * Starts empty, so the list shows no rows until items is assigned.
     */
    var items: List<NewsFeedVideoItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideoItemViewHolder
        holder.bind(items[position])

        // The listener gets the adapter and the position passed to this bind, not a position
        // looked up at click time.
        holder.itemView.setOnClickListener(VideoItemClickListener(holder, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = HeaderBinding2.inflateLayout(LayoutInflater.from(parent.context), parent)
        val viewHolder = VideoItemViewHolder(itemBinding.rootView as FrameLayout)
        viewHolder.compactBinding = itemBinding
        return viewHolder
    }
}
