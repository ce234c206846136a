/*
 * Shows a mixed list of for-you pages in a RecyclerView. getItemViewType maps each page subclass
 * to a numeric view type, onCreateViewHolder turns that code into a binding plus holder, and
 * onBindViewHolder branches on the holder class and casts the page at the same position back to
 * its subtype. The fragment must assign pages and all five lateinit listeners before the first
 * layout pass, because holders receive listeners at creation and recommendation binds call
 * onShowingListener. Both recommendation layouts fill image, channel, separator, date and title
 * the same way, then register a click listener and report the article as shown.
 */
package app.foryou

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animation.Holder
import app.analytics.AnalyticsTracker
import app.click.ClickDispatcher
import app.click.ImageUtils
import app.databinding.EventBinding
import app.databinding.DetailPlayerBinding
import app.databinding.RefreshListBinding
import app.dialog.BannerAdViewHolder
import app.dialog.ItemViewHolder
import app.dialog.MpcLoginHolder
import app.dialog.MultiClickListener
import app.dialog.RecommendationBigHolder
import app.dialog.RecommendationHolder
import app.dispatch.ViewInflater
import app.news.list.ListClickListener
import app.ui.viewholder.EventViewHolder
import app.viewutil.DimensionUtils
import images.ImageUrls
import app.util3.DataHolder
import app.util3.ItemListener
import app.util3.RssItemListener
import app.util3.ServiceItemListener
import app.util3.TextUtils2
import explore.ExploreAdapter
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.for_you.ButtonPage
import org.pelsatra.rss.data.model.item.for_you.ForYouPage
import org.pelsatra.rss.data.model.item.for_you.Recommendation
import org.pelsatra.rss.data.model.item.for_you.RecommendationBig
import org.pelsatra.rss.data.model.item.home.MpcLogin
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.DetikTextView

class ForYouAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The one backing list shared with the fragment. The fragment replaces it or edits entries in
     * place and then notifies the adapter itself.
     */
    lateinit var pages: MutableList<ForYouPage>
    lateinit var onForYouListener: ForYouListener
    lateinit var onEventListener: ServiceItemListener
    lateinit var onArticleListener: ItemListener
    lateinit var onExploreListener: ExploreAdapter.ExploreListener
    lateinit var onShowingListener: RssItemListener

    /**
     * The codes here must match the branches in onCreateViewHolder. Any page type not listed falls
     * back to 2, the Recommendation code, so it gets a RecommendationHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val page = pages[position]
        return when (page) {
            is Recommendation -> 2
            is RecommendationBig -> 6
            is ButtonPage -> 1
            is MpcLogin -> 3
            is Event -> 4
            is RssDaoItem -> 5
            else -> 2
        }
    }

    /**
     * Each branch casts pages[position] to the subtype its holder was created for. This only holds
     * while getItemViewType and onCreateViewHolder agree for that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MpcLoginHolder -> {
                val page = pages[position] as MpcLogin
                holder.itemView.setOnClickListener(ClickDispatcher(holder, 11))
            }

            is RecommendationHolder -> {
                val item = pages[position] as Recommendation
                val context = holder.itemView.context
                (context.applicationContext as DetikApp).appComponent

                // When the recommendation carries no article, nothing is rebound and no click or
                // show event is set. A recycled holder then keeps whatever the previous bind put
                // in its views.
                item.item?.let {
                    val binding = holder.binding

                    (binding.heroView as CropImageView).let { cropView ->
                        ImageUtils.loadImageWithPlaceholder(
                            context,
                            cropView,
                            ImageUrls.fillPlaceholder(it.imageURL, "\$##\$"),
                            R.drawable.default_placeholder1
                        )
                    }

                    val channelName = it.kanalParent
                    // The " • " separator is passed only when the channel name has non-whitespace
                    // text. For a null, "" or "  " channel, null goes to setTextOrHide for both
                    // the badge and the separator.
                    val showSep = !channelName.isNullOrBlank()

                    binding.badgeView.let { titleView ->
                        DimensionUtils.setTextOrHide(titleView, channelName)
                    }

                    (binding.titleView as DetikTextView).let { bodyView ->
                        DimensionUtils.setTextOrHide(bodyView, if (showSep) " • " else null)
                    }

                    val publishDate = it.pubDate
                    // The date view is written only when pubDate is non-empty. Otherwise it keeps
                    // the text from an earlier bind.
                    if (!publishDate.isNullOrEmpty()) {
                        // Converts a "yyyy/MM/dd HH:mm:ss" string into the "dd MMMM yyyy" form,
                        // which is shown as is when there is no timestamp.
                        val rawDate = TextUtils2.reformatDate(it.pubDate, "yyyy/MM/dd HH:mm:ss", "dd MMMM yyyy")
                        // A non-empty timestamp is parsed with toLong and handed to
                        // formatRelativeTime together with the formatted date. A non-numeric
                        // string throws NumberFormatException here.
                        val timestamp = it.pubTimestamp
                        (binding.infoView as DetikTextView).let { dateView ->
                            dateView.text = if (timestamp.isNullOrEmpty())
                                rawDate
                            else
                                holder.dateFormatter.formatRelativeTime(rawDate, timestamp.toLong())
                        }
                    }

                    // The empty-title branch clears the text explicitly so a recycled row doesn't
                    // keep an old title.
                    if (!it.title.isNullOrEmpty()) {
                        (binding.sourceView as TextView).let { titleView ->
                            titleView.text = it.title
                        }
                    } else {
                        (binding.sourceView as TextView).text = ""
                    }

                    // Tapping the whole row goes through ListClickListener, which gets the holder,
                    // code 1, the page and its article.
                    holder.itemView.setOnClickListener(
                        ListClickListener(holder, 1, item, it)
                    )

                    // Fires on every bind, including rebinding after scrolling back. The
                    // fragment's listener drops repeats by news_id, so each article is tracked
                    // once.
                    onShowingListener.onItemSelected(
                        AnalyticsTracker.SHOW_ARTICLE_RECOMMENDATION,
                        it,
                        item.position,
                        it.title,
                        it.kanalParent,
                        it.news_id
                    )
                }
            }

            is RecommendationBigHolder -> {
                val item = pages[position] as RecommendationBig
                val context = holder.itemView.context

                item.item?.let {
                    val binding = holder.binding
                    // The image URL has its placeholder filled, its size part stripped, then "720"
                    // applied through withSize, so the big card requests one fixed size variant.
                    val imgUrl = ImageUrls.withSize(ImageUrls.stripSize(ImageUrls.fillPlaceholder(it.imageURL, "\$##\$")), "720")

                    (binding.recyclerList as ImageView).let { img ->
                        ImageUtils.loadImageWithPlaceholder(
                            context, img, imgUrl, R.drawable.default_placeholder1
                        )
                    }

                    val channelName = it.kanalParent
                    val showSeparator = !channelName.isNullOrBlank()

                    (binding.rootView as TextView).let { titleview ->
                        DimensionUtils.setTextOrHide(titleview, channelName)
                    }

                    (binding.linearLayout as DetikTextView).let { bodyView ->
                        DimensionUtils.setTextOrHide(bodyView, if (showSeparator) " • " else null)
                    }

                    // Same date rule as the small recommendation: skipped when pubDate is empty,
                    // relative format when a numeric timestamp exists.
                    val rawDate = it.pubDate
                    if (!rawDate.isNullOrEmpty()) {
                        val formatted = TextUtils2.reformatDate(it.pubDate, "yyyy/MM/dd HH:mm:ss", "dd MMMM yyyy")
                        val timestampStr = it.pubTimestamp
                        (binding.swipeRefresh as DetikTextView).let { dateView ->
                            dateView.text = if (timestampStr.isNullOrEmpty())
                                formatted
                            else
                                holder.dateFormatter.formatRelativeTime(formatted, timestampStr.toLong())
                        }
                    }

                    if (!it.title.isNullOrEmpty()) {
                        (binding.recyclerLayout as TextView).let { titleView ->
                            titleView.text = it.title
                        }
                    } else {
                        (binding.recyclerLayout as TextView).text = ""
                    }

                    // The big card uses MultiClickListener with code 2, unlike the small card's
                    // ListClickListener.
                    holder.itemView.setOnClickListener(MultiClickListener(holder, 2, item, it))

                    onShowingListener.onItemSelected(
                        AnalyticsTracker.SHOW_ARTICLE_RECOMMENDATION,
                        it,
                        item.position,
                        it.title,
                        it.kanalParent,
                        it.news_id
                    )
                }
            }

            is ItemViewHolder -> {
                // Only the store view inside the button row reacts to taps, not the whole row.
                val page = pages[position] as ButtonPage
                (holder.binding.store as LinearLayout).setOnClickListener(ClickDispatcher(holder, 9))
            }

            is EventViewHolder -> {
                val page = pages[position] as Event
                holder.bind(page)
            }

            is BannerAdViewHolder -> {
                val page = pages[position] as RssDaoItem
                holder.bind(page)
            }
        }
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    /**
     * Listener properties are read here and passed into the holders. Assigning a different
     * listener later does not reach holders that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                val binding = DataHolder.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                MpcLoginHolder(binding, onArticleListener)
            }
            2 -> {
                val binding = DetailPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                RecommendationHolder(binding, onForYouListener)
            }
            6 -> {
                val binding = RefreshListBinding.inflateRow(
                    LayoutInflater.from(parent.context),
                    parent
                )
                RecommendationBigHolder(binding, onForYouListener)
            }
            1 -> {
                // View type 1 is inflated through ViewInflater rather than a generated binding. A
                // null result throws NullPointerException with "rootView".
                val itemView = ViewInflater.inflate(
                    parent,
                    R.layout.button_fullscreen,
                    parent,
                    false
                ) ?: throw NullPointerException("rootView")
                val layout = itemView as LinearLayout
                // The same LinearLayout serves as both the root and the inner view of the binding.
                val binding = app.databinding.DataHolder(
                    layout,
                    layout,
                    3
                )
                ItemViewHolder(binding, onForYouListener)
            }
            4 -> {
                val binding = EventBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                EventViewHolder(binding, onExploreListener, onEventListener)
            }
            5 -> {
                val binding= Holder.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                BannerAdViewHolder(
                    binding
                )
            }
            else -> {
                val binding = DetailPlayerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                RecommendationHolder(binding, onForYouListener)
            }
        }
    }

    /**
     * Implemented by the fragment. onArticleClicked receives the zero-based list position, which
     * the fragment turns into a one-based counter for tracking.
     */
    interface ForYouListener {
        fun onBookmarkClicked()
        fun onArticleClicked(
            position: Int,
            positionTitle: String,
            channelTitle: String?,
            article: RssDaoItem
        )
    }

}
