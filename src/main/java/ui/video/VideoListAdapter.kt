/*
 * Builds a mixed video screen from a list of VideoPage items: a filter header, a title row with a
 * category picker, plain video rows, and vertical video blocks. getItemViewType maps each item's
 * runtime type to a code from 1 to 4, onCreateViewHolder builds the holder for that code, and
 * onBindViewHolder picks a branch by holder class and casts the item back to the matching type.
 * Callbacks and strings are public properties that the caller sets. The lateinit ones must be
 * assigned before the first holder is created, or reading them throws. videos is read directly, so
 * the adapter must be notified after it changes.
 */
package ui.video

import app.click.ImageUtils
import app.databinding.ScreenBinding
import app.databinding.RefreshListBinding
import app.databinding.WidgetBinding
import app.databinding.VideoFilterHeaderBinding
import app.databinding.VideoMenuRowBinding
import app.databinding.VideoRowBinding
import app.decoration.SpacingItemDecoration
import app.dialog.ChannelViewHolder
import app.dialog.FilterHeaderViewHolder
import app.dialog.MenuViewHolder
import app.dialog.VideoClickListener
import app.search.FilterAdapter
import app.ui.viewholder.VerticalVideoViewHolder
import app.util3.ShortsListener
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.view.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.video.CategoryVideo
import org.pelsatra.rss.data.model.item.video.NonheadlineVideo
import org.pelsatra.rss.data.model.item.video.SliderVideo
import org.pelsatra.rss.data.model.item.video.TitleVideoPage
import org.pelsatra.rss.data.model.item.video.VideoPage
import org.pelsatra.rss.ui.custom.DetikTextView

class VideoListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return videos.size
    }

    /**
     * Position 0 holding a TitleVideoPage yields 2 and so gets a MenuViewHolder. Any VideoPage
     * type not listed also gets 3.
     */
    override fun getItemViewType(position: Int): Int {
        val video = videos[position]
        return when (video) {
            is SliderVideo -> 1 // Filter Header
            is TitleVideoPage -> 2 // Title
            is NonheadlineVideo -> 3 // Video Item
            is VerticalVideo ->  4 // Vertical
            else -> 3 // Default
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class is created for exactly one type code, so the item cast in each branch
        // matches the type that chose that code.
        if (holder is FilterHeaderViewHolder) {
            val video = videos[position] as SliderVideo

            val rvFilter = holder.binding.recyclerView
            // The decoration is added only once, because holders are recycled and adding it on
            // every bind would stack the spacing.
            if (rvFilter.itemDecorationCount == 0) {
                val itemDecoration = SpacingItemDecoration(holder.itemView.context,  R.dimen.m)
                rvFilter.addItemDecoration(itemDecoration)
            }

            // Although it is lazy, the delegate is local, so a new FilterAdapter is built on every
            // bind with the current item and holder.
            val adapter by lazy {
                FilterAdapter(video, holder)
            }

            rvFilter.adapter = adapter;

            val visibility = if (video.isShowScanQR) View.VISIBLE else View.GONE

            holder.binding.scanQrButton.visibility = visibility
            holder.binding.scanQrButton.setOnClickListener {
                // The callbacks are read from the holder through a safe call, so a tap does
                // nothing if the callback there is null.
                holder.onClickScanQR?.invoke();
            }

            holder.binding.liveTvButton.setOnClickListener {
                holder.onClickLiveTV?.invoke();
            }
        } else if (holder is MenuViewHolder) {
            val item = videos[position] as TitleVideoPage

            // A non-empty titleCategory always wins. Otherwise, with titleCategory "" and
            // item.title "detikUpdate" the text is "Pilih Kategori", and any other title gives
            // "Pilih Program".
            var title = titleCategory
            if (title == "") {
                title = if (item.title == "detikUpdate") {
                    "Pilih Kategori"
                } else {
                    "Pilih Program"
                }
            }

            // Converts 24 dp to pixels. At density 2.0 this is 48f.
            val pxMargin = 24f * holder.itemView.resources.displayMetrics.density

            // One branch is an Int and the other a Float, so margin is a Number and toInt works on
            // either: the "Terkini" row gets 0, and others get 48 at density 2.0.
            val margin = if (item.title == "Terkini") {
                0;
            } else {
                pxMargin
            }

            // The params are assigned back so the view requests a new layout with the changed
            // margin.
            val layoutParams = holder.binding.payload.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = margin.toInt()
            holder.binding.payload.layoutParams = layoutParams

            // The text and click action are set even when the picker is hidden, so they are ready
            // if a later bind shows it.
            val visibility = if (item.isShowSelectCategory) View.VISIBLE else View.GONE
            holder.binding.target.visibility = visibility
            holder.binding.target.text = title
            holder.binding.target.setOnClickListener {
                // This resolves to the private extension at the end of the class, which wraps the
                // row in a CategoryVideo.
                holder.onSelectCategory?.onCategorySelected(item)
            }

        } else if (holder is ChannelViewHolder) {
            val video = videos[position] as NonheadlineVideo
            // selectedCategory is read at bind time, so rows bound before a change keep the old
            // value in their click listener.
            val categoryItem = selectedCategory
            val timeAgoFormatter = TimeAgoFormatter()
            val item = video.item
            val context = holder.itemView.context
            val binding = holder.binding
            ImageUtils.loadImage(context, binding.thumbnail, item?.imageURL, R.drawable.placeholder_image)
            binding.title.text = item?.title
            binding.duration.text = item?.duration_pretty
            // The date text is cleared when pubDate is absent. It is parsed as yyyy-MM-dd
            // HH:mm:ss and shown as dd MMMM yyyy.
            if (!item?.pubDate.isNullOrEmpty()) {
                val date = TextUtils2.formatDate(item?.pubDate, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy")
                // Show a relative time when a timestamp is present, else the formatted date
                if (!item?.pubTimestamp.isNullOrEmpty()) {
                    // toLong throws NumberFormatException if pubTimestamp is not a whole number.
                    binding.date.text = timeAgoFormatter.format(date, item?.pubTimestamp?.toLong())
                } else {
                    binding.date.text = date
                }
            } else {
                binding.date.text = ""
            }
            // && binds tighter than ||, so the divider is always hidden on the last item, and on
            // the first item only when selectedCategory is "Terkini". A first item under "Sport"
            // keeps its divider.
            if (categoryItem == "Terkini" && video.isFirstItem || video.isLastItem) {
                binding.divider.line.visibility = View.GONE
            } else {
                binding.divider.line.visibility = View.VISIBLE
            }
            // The listener captures holder, category, video and item as they are at this bind.
            holder.itemView.setOnClickListener(VideoClickListener(holder, categoryItem, video, item))
        } else if (holder is VerticalVideoViewHolder) {
            val video = videos[position] as VerticalVideo
            holder.bind(video)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.video_filter_header, parent, false)
                // Id reported when a required child view is missing
                var missingId = R.id.bookmark_divider
                val topView = ViewFinder.findChild<View>(R.id.bookmark_divider, view)
                if (topView != null) {
                    missingId = R.id.video_live_tv_button
                    val firstButton = ViewFinder.findChild(R.id.video_live_tv_button, view) as AppCompatImageButton?
                    if (firstButton != null) {
                        missingId = R.id.video_filter_list
                        val filterList = ViewFinder.findChild(R.id.video_filter_list, view) as RecyclerView?
                        if (filterList != null) {
                            missingId = R.id.video_scan_qr_button
                            val secondButton = ViewFinder.findChild(R.id.video_scan_qr_button, view) as AppCompatImageButton?
                            if (secondButton != null) {
                                missingId = R.id.txt_mpc_login
                                if ((ViewFinder.findChild(R.id.txt_mpc_login, view) as DetikTextView?) != null) {
                                    val layout = view as LinearLayout
                                    val binding = VideoFilterHeaderBinding(layout, topView, firstButton, filterList, secondButton)
                                    // The four callback properties are read here, so all of them
                                    // must be set before the first header row is created.
                                    return FilterHeaderViewHolder(binding, onClickFilter, onClickFilterShorts, onClickScanQR, onClickLiveTV)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.video_menu_row, parent, false)
                val button = ViewFinder.findChild(R.id.video_select_category, view) as AppCompatButton?
                if (button == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.video_select_category))
                }
                val layout = view as LinearLayout
                // The root LinearLayout is also passed as payload, so the bottom margin set in
                // onBindViewHolder applies to the whole row.
                val binding = VideoMenuRowBinding(layout, button, layout)
                return MenuViewHolder(binding, selectVideoCategoryListener)
            }
            3 -> {
                val binding = VideoRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ChannelViewHolder(binding, onVideoListener)
            }
            4 -> {
                val binding = ScreenBinding.inflate(LayoutInflater.from(parent.context), parent)
                // columnCount is read only at creation, so changing it later affects only holders
                // created afterwards.
                return VerticalVideoViewHolder(binding, columnCount, onVideoListener)
            }
            else -> {
                // Unknown codes fall back to a plain video row, the same as code 3.
                val binding = VideoRowBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ChannelViewHolder(binding, onVideoListener)
            }

        }
    }

    interface CategorySelectListener {
        fun onCategorySelected(categoryTitle: CategoryVideo)
    }

    /**
     * Replaced or changed by the caller, and read by getItemCount, getItemViewType and
     * onBindViewHolder.
     */
    var videos: MutableList<VideoPage> = ArrayList()
    var columnCount: Int = 0
    /**
     * Compared with "Terkini" to hide the first row's divider, and handed to each row's click
     * listener.
     */
    var selectedCategory: String = ""
    /**
     * When non-empty, this replaces the default picker prompt on the title row.
     */
    var titleCategory: String = ""
    /**
     * The lateinit listeners and callbacks below are read when holders are created, and reading
     * any of them before it is assigned throws.
     */
    lateinit var selectVideoCategoryListener: CategorySelectListener
    lateinit var onClickFilter: (String, Int) -> Unit
    lateinit var onClickFilterShorts: () -> Unit
    lateinit var onClickScanQR: () -> Unit
    lateinit var onClickLiveTV: () -> Unit
    lateinit var onVideoListener: ShortsListener

    /** The fragment's name for selectVideoCategoryListener. */
    var selectCategoryListener: CategorySelectListener
        get() = selectVideoCategoryListener
        set(value) { selectVideoCategoryListener = value }

    /**
     * The title row hands the category sheet a CategoryVideo built from the row: the prompt and the
     * list it offers, categories for detikUpdate and programs otherwise.
     */
    private fun CategorySelectListener.onCategorySelected(item: TitleVideoPage) =
        onCategorySelected(
            CategoryVideo(
                if (item.title == "detikUpdate") "Pilih Kategori" else "Pilih Program",
                if (item.title == "detikUpdate") item.listCategoryVideo else item.listProgramVideo
            )
        )
}
