/*
 * Fills a RecyclerView with short-video entries and picks one of two card layouts depending on
 * whether more content exists. setItems replaces the private list, appends a marker entry with
 * isMoreVideo set when hasMore is true, and records hasMore. That flag then drives both the view
 * type of every position and the placeholder count rule. With hasMore false, ShortsViewHolder
 * cards bind each item or show eight loading cards. With hasMore true, ShortsGridViewHolder cells,
 * a quarter of the screen wide, bind items, turn the marker into a button, or show loading cells.
 */
package app.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import layouts.ActivityCommentLiveBinding
import app.channel.HomeClickListener
import app.click.ClickDispatchListener
import app.click.ImageUtils
import app.databinding.HeaderBinding2
import app.dispatch.ViewInflater
import app.ui.viewholder.ShortsGridViewHolder
import app.ui.viewholder.ShortsViewHolder
import app.util3.ShortsListener
import app.view.ViewFinder
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.ui.custom.CropImageViewForeground

class ShortsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<DataShorts> = arrayListOf()
    lateinit var onVideoListener: ShortsListener
    /**
     * Kept in step with the appended marker: while true, the last element of items is the
     * isMoreVideo entry.
     */
    private var hasMore : Boolean =false

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<DataShorts>, hasMore : Boolean) {
        this.items.clear()
        this.items.addAll(items)
        // A trailing "more videos" entry is appended when more content exists
        if (hasMore) {
            // This marker is drawn by the grid holder as a button cell rather than as a video.
            this.items.add(DataShorts(isMoreVideo = true))
        }
        this.hasMore = hasMore
        notifyDataSetChanged()
    }

    // Eight placeholder items are shown while no shorts are loaded
    override fun getItemCount(): Int = if (items.size > (if (hasMore) 1 else 0)) items.size else 8

    // 1 = regular shorts card, 2 = grid card layout used together with the "more videos" entry
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the whole list switches layout when hasMore
        // changes. Example: setItems(emptyList(), true) leaves only the marker, so items.size is
        // 1, which does not exceed the threshold of 1, and eight grid cells appear, all in the
        // loading state.
        return if (hasMore) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ShortsViewHolder) {
            // ShortsViewHolder is created only for hasMore false, where there is no marker and any
            // non-empty list is real data.
            val isData = items.size > 0
            if (isData) {
                val viewHolder = holder
                val item = items[position]
                val binding = viewHolder.binding
                binding.contentLayout.visibility = View.VISIBLE
                binding.loadingView.apply {
                    visibility = View.GONE
                    clearAnimation()
                }

                ImageUtils.loadImageWithPlaceholder(
                    viewHolder.itemView.context,
                    binding.videoView,
                    item.image,
                    R.drawable.placeholder_horizontal
                )
                binding.titleView.text = item.title
                viewHolder.itemView.setOnClickListener(DispatchClickListener(viewHolder, item, 10))

            } else {
                val viewHolder = holder
                val binding = viewHolder.binding
                binding.contentLayout.visibility = View.GONE
                binding.loadingView.apply {
                    visibility = View.VISIBLE
                    startAnimation(viewHolder.animation)
                }
            }
        } else {
            if (holder is ShortsGridViewHolder) {
               // The threshold is 1 because with hasMore the list always holds the marker; a list
               // holding only the marker shows loading cells.
               val isData = items.size > 1
                if (isData) {
                    val viewHolder = holder
                    val item = items[position]
                    val binding = viewHolder.binding

                    val layoutParam = binding.imageView.layoutParams
                    // The image width is a quarter of the screen width in pixels, for example 270
                    // px on a 1080 px screen. The loading branch sets the same width, so
                    // placeholder and data cells match.
                    layoutParam.width = viewHolder.itemView.resources.displayMetrics.widthPixels / 4
                    binding.imageView.layoutParams = layoutParam
                    binding.toolbarView.apply {
                        visibility = View.GONE
                        clearAnimation()
                    }

                    // Real entries show the image container and hide the button; the marker entry
                    // below does the reverse.
                    if (!item.isMoreVideo) {
                        (binding.dataObject as View).visibility = View.VISIBLE
                        binding.buttonView.visibility = View.GONE
                        ImageUtils.loadImageWithPlaceholder(
                            viewHolder.itemView.context,
                            binding.textView as ImageView,
                            item.image,
                            R.drawable.placeholder_horizontal
                        )

                        viewHolder.itemView.setOnClickListener(HomeClickListener(viewHolder, item, 14))

                    } else {
                        (binding.dataObject as View).visibility = View.GONE
                        binding.buttonView.visibility = View.VISIBLE

                        // For the marker the row itself is made non-clickable, and only the button
                        // gets a listener carrying the holder and 15.
                        viewHolder.itemView.isClickable = false
                        binding.buttonView.setOnClickListener(ClickDispatchListener(holder, 15))
                    }
                } else {
                    val viewHolder = holder
                    val binding = viewHolder.binding
                    val layoutParam = binding.imageView.layoutParams
                    layoutParam.width = viewHolder.itemView.resources.displayMetrics.widthPixels / 4
                    binding.imageView.layoutParams = layoutParam
                    (binding.dataObject as View).visibility = View.GONE
                    // While loading, both the image container and the button are hidden, and only
                    // toolbarView animates.
                    binding.buttonView.visibility = View.GONE
                    binding.toolbarView.apply {
                        visibility = View.VISIBLE
                        startAnimation(viewHolder.animation)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ActivityCommentLiveBinding.inflate(LayoutInflater.from(parent.context), parent)
                ShortsViewHolder(binding, onVideoListener, items)
            }
            2 -> {
                // The grid layout is inflated by hand: each required child is looked up by ID, and
                // a missing one throws NullPointerException naming the resource before
                // HeaderBinding2 is built.
                val view = ViewInflater.inflate(parent, R.layout.header_2, parent, false)
                val contentLayout = ViewFinder.findChild<ConstraintLayout>(R.id.contentLayout, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.contentLayout))
                ViewFinder.findChild<LinearLayout>(R.id.loadingView, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.loadingView))
                val buttonView = ViewFinder.findChild<RelativeLayout>(R.id.buttonView, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.buttonView))
                val rootLayout = view as ConstraintLayout
                val imageView = ViewFinder.findChild<CropImageViewForeground>(R.id.imageView, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageView))
                val toolbarView = ViewFinder.findChild<View>(R.id.toolbarView, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbarView))

                val binding = HeaderBinding2(
                    rootLayout,
                    contentLayout,
                    buttonView,
                    rootLayout,
                    imageView,
                    toolbarView,
                    7,
                )
                ShortsGridViewHolder(binding, onVideoListener, items)
            }

            else -> {
                // View types other than 1 and 2 fall back to the regular shorts card.
                val binding = ActivityCommentLiveBinding.inflate(LayoutInflater.from(parent.context), parent)
                ShortsViewHolder(binding, onVideoListener, items)
            }
        }
    }
}
