/*
 * Adapts a list of search results to a RecyclerView with one extra footer row for paging status.
 * Whenever items is non-empty, getItemCount adds one slot at the end; that last position gets view
 * type 0 and a LoadingViewHolder, while every other position gets type 1 and a SearchViewHolder.
 * onBindViewHolder fills result rows from RssDaoItem fields and reports each bind to
 * onShowingListener, and it sets the footer's progress bar and message from loadState.
 * setLoadState refreshes only the last row. Both lateinit listeners must be assigned before rows
 * are created or bound, because onCreateViewHolder and onBindViewHolder read them directly.
 */
package org.pelsatra.rss.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.adapter2.DispatchClickListener
import app.click.ImageUtils
import app.dialog.LoadingViewHolder
import app.dialog.SearchViewHolder
import state.LoadState
import app.ui.ListItemBinding
import app.viewutil.DimensionUtils
import androidx.viewbinding.ViewBindings
import app.databinding.DetailPlayerBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.DetikTextView
import app.util3.RssItemListener
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import kotlin.NoWhenBranchMatchedException

class SearchResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Results list that callers fill directly; onBindViewHolder casts each entry to RssDaoItem, so
     * any other type fails with a ClassCastException when its row binds.
     */
    @JvmField
    val items = ArrayList<Any>()
    /**
     * Called on every bind of a result row.
     */
    lateinit var onShowingListener: RssItemListener
    /**
     * Handed to each SearchViewHolder when it is created.
     */
    lateinit var onSearchListener: OnSearchListener
    /**
     * Read only when the footer binds; change it through setLoadState so the footer is redrawn.
     */
    @JvmField
    var loadState: LoadState = LoadState.IDLE


    interface OnSearchListener {
        fun onSearch(page: Int, pageSize: Int, list: List<Any?>)
    }

    /**
     * Only the last position is redrawn, because that is where the footer sits; while items is
     * empty there is no footer row to update.
     */
    fun setLoadState(state: LoadState) {
        this.loadState = state
        notifyItemChanged(itemCount - 1)
    }

    override fun getItemCount(): Int {
        // Example: 10 results give 11 rows, with positions 0 to 9 for results and position 10 for
        // the footer; an empty list shows nothing, not even the footer.
        return if (items.size == 0) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position is type 0, and onCreateViewHolder builds the loading layout for
        // any type other than 1.
        if (position  == itemCount -1){
            return 0
        }else{
            return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SearchViewHolder) {

            val searchHolder = holder

            // position is a valid index into items here, because only the last position is the
            // footer and that row is bound by LoadingViewHolder.
            val dao = items[position] as RssDaoItem
            val listener = onShowingListener
            val assetType = dao.typechannel

            val timeAgoFormatter = TimeAgoFormatter()

            val kanalParent = dao.kanalParent
            val isTypeChannel = kanalParent.isNullOrBlank()
            // The bullet separator is passed only when kanalParent has text; otherwise null is
            // passed in its place.
            val dot = if (isTypeChannel) null else " \u2022 "

            with(searchHolder.binding) {
                DimensionUtils.setTextOrHide(badgeView, kanalParent)
                DimensionUtils.setTextOrHide(titleView as DetikTextView, dot)

                val originalReformatDate = dao.pubDate
                val dateText = infoView as DetikTextView

                // With an empty pubDate, dateText is cleared so a recycled holder shows no date.
                if (!originalReformatDate.isNullOrEmpty()) {
                    val outputPattern = "dd MMMM yyyy"
                    // pubDate is parsed with the input pattern and rendered as day, full month
                    // name and year; when pubTimestamp is present, it is converted to Long and
                    // passed with that date to formatRelativeTime, and otherwise the reformatted
                    // date is shown as is.
                    val reformatDate = TextUtils2.reformatDate(originalReformatDate , "EEEE, dd MMM yyyy HH:mm z", outputPattern
                    )
                    val pubTimestamp = dao.pubTimestamp
                    if (!pubTimestamp.isNullOrEmpty()) {
                        val formattedTime = timeAgoFormatter.formatRelativeTime(
                            reformatDate,
                            dao.pubTimestamp?.toLong()
                        )
                        dateText.text = formattedTime
                    }else{
                        dateText.text = reformatDate
                    }
                } else {
                    dateText.text = ""
                }



                val title = dao.title
                // The title is cleared explicitly so a recycled holder does not keep the previous
                // row's title.
                if (!title.isNullOrEmpty()) {
                    (sourceView as TextView).text = dao.title
                } else {
                    (sourceView as TextView).text = ""
                }

                val subTitle = dao.subtitle
                val bodyText = dateView as TextView
                // GONE instead of INVISIBLE means a missing subtitle takes no space in the row.
                if(!subTitle.isNullOrEmpty()){
                    bodyText.visibility = View.VISIBLE
                    bodyText.text = dao.subtitle
                }else{
                    bodyText.visibility = View.GONE
                }

                val context = searchHolder.itemView.context
                val cover = dao.cover
                // default_landscape is the placeholder passed along with the cover value.
                ImageUtils.loadImageWithPlaceholder(context, heroView as CropImageView, cover, R.drawable.default_landscape)
                // A typechannel of "1" (compared ignoring case) hides the date with INVISIBLE,
                // which keeps its space; any other value, including null, shows it. This runs
                // after the text is set and is applied on every bind, so recycled holders never
                // keep stale visibility.
                if (assetType != null && assetType.equals("1", ignoreCase = true)) {
                    dateText.visibility = View.INVISIBLE
                } else {
                    dateText.visibility = View.VISIBLE

                }

                // DispatchClickListener receives the holder, the item and code 5.
                searchHolder.itemView.setOnClickListener(
                    DispatchClickListener(
                        searchHolder,
                        dao,
                        5
                    )
                )
                // Every bind of a result row calls onItemSelected with SHOW_SEARCH, so scrolling
                // back over a row reports it again; the position is read at bind time.
                listener.onItemSelected(AnalyticsTracker.SHOW_SEARCH, dao, searchHolder.bindingAdapterPosition, null, null, dao.news_id)
            }
        }

        if (holder is LoadingViewHolder) {
            val loadingViewHolder = holder
            with(loadingViewHolder) {
                val inflate = loadingViewHolder.binding
                with(inflate.second as ProgressBar) {
                    // Footer by load state position: 0 shows the progress bar, 2 and 3 show a message.
                    when (loadState.ordinal) {
                        0 -> {
                            visibility = View.VISIBLE
                            with(inflate.third as TextView) {
                                visibility = View.GONE
                            }
                        }
                        // States 1 and 4 hide both the progress bar and the message, leaving an
                        // empty footer.
                        1 -> {
                            visibility = View.GONE
                            with(inflate.third as TextView) {
                                visibility = View.GONE
                            }
                        }
                        2 -> {
                            visibility = View.GONE
                            val string = itemView.context.getString(R.string.search_load_failed)
                            with(inflate.third as TextView) {
                                text = string
                                visibility = View.VISIBLE
                            }
                        }
                        3 -> {
                            visibility = View.GONE
                            val string = itemView.context.getString(R.string.search_no_more)
                            with(inflate.third as TextView) {
                                text = string
                                visibility = View.VISIBLE
                            }
                        }
                        4 -> {
                            visibility = View.GONE
                            with(inflate.third as TextView) {
                                visibility = View.GONE
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }


            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // Any type other than 1 builds the footer; missingId names whichever required view
            // lookup failed, for the exception below.
            viewType != 1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_item_view, parent, false)
                var missingId = R.id.loading_progress
                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.loading_progress) as ProgressBar?
                if (progressBar != null) {
                    missingId = R.id.loading_message
                    val messageText = ViewBindings.findChildViewById<View>(view, R.id.loading_message) as TextView?
                    if (messageText != null) {
                        val layout = view as FrameLayout
                        val viewBinding = ListItemBinding(layout, 11, progressBar, messageText)
                        return LoadingViewHolder(viewBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val binding = DetailPlayerBinding.inflate(LayoutInflater.from(parent.context), parent)
                // Each result holder receives the adapter's own items list and onSearchListener,
                // so onSearchListener must be set before the first result row is created.
                SearchViewHolder(binding, items, onSearchListener)
            }
        }
    }

}
