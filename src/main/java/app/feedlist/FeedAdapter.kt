/*
 * Turns a mixed list of feed entries into RecyclerView rows: getItemViewType sorts each entry by
 * its class, onCreateViewHolder builds a matching holder and onBindViewHolder fills it. Video
 * entries get either a compact header layout or a full layout whose child views are looked up by
 * id one at a time, failing with a NullPointerException that names the first missing id. Video box
 * entries get a nested two-column grid of up to four videos, and every other entry goes to a
 * banner holder bound with an RssDaoItem. The items list must be assigned before the RecyclerView
 * asks for a count, and compactLayout must be set before holders are created, because only
 * creation reads it.
 */
package app.feedlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.Holder
import app.adapter2.DispatchClickListener
import app.channel.HomeClickListener
import layouts.ActivityCommentLiveBinding
import app.databinding.CountdownBinding
import app.databinding.HeaderBinding2
import decoration.GridSpacingItemDecoration
import app.dialog.BannerAdViewHolder
import app.dialog.VideoBoxViewHolder
import app.dialog.VideoPlayListener
import app.dispatch.ViewInflater
import app.feed.VideoListAdapter
import app.newsfeed.video.VideoItemViewHolder
import app.util3.AppUtils
import app.util3.ItemClickListener
import app.article.adapter.ItemClickListener as VideoBoxButtonListener
import app.view.ViewFinder
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.MenuVideoBoxItem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.CustomDetikButton
import org.pelsatra.rss.ui.custom.DetikTextView

class FeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: ItemClickListener? = null
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created after it and
     * leaves existing rows in their old layout.
     */
    var compactLayout: Boolean = false
    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it and an
     * unassigned lateinit property throws UninitializedPropertyAccessException. onBindViewHolder
     * casts entries again, so any entry that is neither a NewsFeedVideoItem nor a MenuVideoBoxItem
     * must be an RssDaoItem or that cast fails.
     */
    lateinit var items: MutableList<Any>

    // 0: single video, 3: video box, 2: RSS item
    override fun getItemViewType(position: Int): Int {
        // The first matching check wins, and anything that matches neither class falls through to
        // 2.
        return when {
            items[position] is NewsFeedVideoItem -> 0

            items[position] is MenuVideoBoxItem -> 3

            else -> 2
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 3 has no branch of its own, so it reaches the else branch below, which builds the
        // video box holder.
        return when (viewType) {
            0 -> {
                // The compact form takes its binding straight from HeaderBinding2 and stores it in
                // compactBinding, while the full form below sets binding instead.
                if (compactLayout) {
                    val binding = HeaderBinding2.inflateLayout(LayoutInflater.from(parent.context), parent)
                    VideoItemViewHolder(binding.rootView).apply {
                        compactBinding = binding
                    }

                } else {
                    val view = ViewInflater.inflate(parent, 2131558773, parent, false)
                    // Tracks the id of the view being looked up, for the error message
                    var missingId = 2131362177
                    // Each lookup sits inside the previous one's null check, so when control falls
                    // through to the throw, missingId holds the id of the first view that came
                    // back null.
                    val videoContainer = ViewFinder.findChildViewById(2131362177, view) as FrameLayout?
                    if (videoContainer != null) {
                        missingId = 2131362626
                        val infoView = ViewFinder.findChildViewById(2131362626, view) as DetikTextView?
                        if (infoView != null) {
                            missingId = 2131362629
                            // This view is only checked for presence and is not passed to the
                            // binding.
                            if (ViewFinder.findChildViewById(2131362629, view) as AppCompatImageView? != null) {
                                missingId = 2131362637
                                val thumbnailView = ViewFinder.findChildViewById(2131362637, view) as CropImageView?
                                if (thumbnailView != null) {
                                    missingId = 2131362638
                                    val titleView = ViewFinder.findChildViewById(2131362638, view) as DetikTextView?
                                    if (titleView != null) {
                                        // The root is cast only after every child is found, so a
                                        // root of another type throws ClassCastException here
                                        // rather than the NullPointerException below.
                                        val root = view as FrameLayout
                                        val binding = ActivityCommentLiveBinding(
                                            root,
                                            videoContainer,
                                            infoView,
                                            thumbnailView,
                                            titleView,
                                            14
                                        )
                                        return VideoItemViewHolder(root).apply {
                                            this.binding = binding
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null, and getResourceName turns
                    // missingId into a resource name for the message.
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
            }

            2 -> {
                // Type 2 rows take their binding from Holder directly, with no per-view id checks.
                val binding = Holder.inflate(LayoutInflater.from(parent.context), parent)
                BannerAdViewHolder(binding)
            }

            else -> {
                // This branch follows the same nested lookup pattern as the full video layout, but
                // here the root is cast to LinearLayout before the title lookup, so a wrong root
                // type fails even when later children are missing.
                val view = ViewInflater.inflate(parent, 2131558707, parent, false)
                // Tracks the id of the view being looked up, for the error message
                var missingId = 2131362016
                val button = ViewFinder.findChildViewById(2131362016, view) as CustomDetikButton?
                if (button != null) {
                    missingId = 2131362571
                    val recyclerView = ViewFinder.findChildViewById(2131362571, view) as RecyclerView?
                    if (recyclerView != null) {
                        val root = view as LinearLayout
                        missingId = 2131362625
                        val titleView = ViewFinder.findChildViewById(2131362625, view) as DetikTextView?
                        if (titleView != null) {
                            missingId = 2131362632
                            // The image view and the inner LinearLayout are only checked for
                            // presence, and neither goes into CountdownBinding.
                            if (ViewFinder.findChildViewById(2131362632, view) as AppCompatImageView? != null) {
                                missingId = 2131362657
                                if (ViewFinder.findChildViewById(2131362657, view) as LinearLayout? != null) {
                                    val binding = CountdownBinding(root, button, recyclerView, titleView, 6)
                                    return VideoBoxViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoItemViewHolder) {
            // The cast relies on getItemViewType having chosen this holder type for the same
            // position, so the list must not change between the two calls without a matching
            // notify.
            val item = items[position] as NewsFeedVideoItem

            holder.bind(item)

            // A new listener is made on each bind, carrying this adapter and the holder now
            // showing the entry.
            holder.itemView.setOnClickListener(DispatchClickListener(this, holder, 21))
        }
        if (holder is VideoBoxViewHolder) {
            val item = items[position] as MenuVideoBoxItem

            val binding = holder.binding
            val context = binding.rootView.context
            // The application object must be a DetikApp or this cast throws, and of the three
            // provider results only the ad provider's is kept, in holder.tracker.
            val appComponent = (context.applicationContext as DetikApp).appComponent
            appComponent.sessionRepositoryProvider.get()
            holder.tracker = appComponent.adProvider.get()
            appComponent.userStoreProvider.get()
            binding.button.setOnClickListener(VideoBoxButtonListener(item, holder, 2))
            binding.titleView.text = item.title
            val root = binding.rootView
            val manager = GridLayoutManager(root.context, 2)
            val recyclerView = binding.recyclerView
            // The layout manager and spacing decoration are installed only on the first bind of a
            // holder, so rebinding a recycled holder does not replace the manager or add a second
            // decoration.
            if (recyclerView.layoutManager !is GridLayoutManager) recyclerView.layoutManager = manager
            val spacing = AppUtils.dpToPx(root.resources, 1)
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing))
            }
            recyclerView.setHasFixedSize(true)
            // The box shows at most four videos
            val videoList = item.videoList
            // A null videoList gives a null list, while for example 7 videos give subList(0, 4)
            // and 3 videos give subList(0, 3).
            val list = videoList?.subList(0, minOf(4, videoList.size))
            // Reuses the adapter that a recycled holder already carries, creates one only on the
            // first bind, and reassigns it further down only when it differs.
            val adapter = recyclerView.adapter as? VideoListAdapter ?: VideoListAdapter()
            adapter.items = list
            holder.mNewsListAdapter = adapter
            adapter.listener = VideoPlayListener(holder, item)
            if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
            // The full refresh is needed because a reused adapter has just had its items replaced
            // without any change notice.
            holder.mNewsListAdapter.notifyDataSetChanged()
            // The row as a whole gets its own click listener, separate from the button listener
            // set above.
            holder.itemView.setOnClickListener(HomeClickListener(this, holder, 23))
        } else if (holder is BannerAdViewHolder) {
            val item = items[position] as RssDaoItem
            holder.bind(item)
        }
    }
}
