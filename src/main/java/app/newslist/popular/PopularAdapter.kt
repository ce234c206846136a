/*
 * Adapts a list of PopularPage entries to a RecyclerView with three row kinds: article rows for
 * Popular items, and banner or native ad rows for RssDaoItem entries whose ads field is a
 * StaticBanner2Item or a NewsNativeAdsItem. getItemViewType picks the kind, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder branches on the holder's class to fill it.
 * The owner must set listener, refreshListener and channel before rows are created or bound:
 * article rows receive listener, and native ad rows receive channel and refreshListener.
 */
package app.newslist.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.ImageUtils
import app.databinding.CropEditorBinding
import animation.Holder
import app.dialog.BannerAdViewHolder
import app.dialog.MultiClickListener
import app.dialog.NativeAdViewHolder
import app.holder.ToggleController
import app.util3.PopularPageListener
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.viewutil.DimensionUtils
import com.google.android.gms.ads.nativead.NativeAdView
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item
import org.pelsatra.rss.data.model.item.popular.Popular
import org.pelsatra.rss.data.model.item.popular.PopularPage

internal class PopularAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener: ItemClickListener
    /**
     * The owner replaces this list wholesale, and every override indexes it by adapter position.
     */
    var items: MutableList<PopularPage>

    interface ItemClickListener {
        fun onItemClick(index: Int, title: String)
    }
    lateinit var refreshListener: PopularPageListener

    /**
     * Returns 1 for Popular, 2 for a banner ad entry and 3 for a native ad entry, and falls back
     * to 1 for anything else, including an RssDaoItem whose ads field is of neither ad type.
     */
    override fun getItemViewType(position: Int): Int {
        val orig = items[position]
        if (orig is Popular) {
            return 1
        } else if (orig is RssDaoItem) {
            val ads = orig.ads
            if (ads is StaticBanner2Item) {
                return 2
            }
            if (ads is NewsNativeAdsItem) {
                return 3
            }
        }
        return 1
    }



    /**
     * Handed to native ad rows on bind; it may still be null at that point.
     */
    var channel: ChannelItem? = null

    override fun getItemCount(): Int {
        return items.size
    }






    /**
     * Starts empty, so getItemCount returns 0 until items is assigned.
     */
    init {
        items = mutableListOf()
    }






    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val binding = CropEditorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                ToggleController(binding, listener)
            }

            2 -> {
                val binding = Holder.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                return BannerAdViewHolder(binding)
            }

            // Native ad rows inflate three separate layouts, none attached to parent: the row, the
            // NativeAdView and a LinearLayout container, which NativeAdViewHolder receives
            // together.
            3 -> {
                val inflater =
                    LayoutInflater.from(parent.context)

                val view =
                    inflater.inflate(
                        R.layout.item_native_ad_row,
                        parent,
                        false
                    )

                val adLayout =
                    inflater.inflate(
                        R.layout.list_item_popular_native_ad,
                        parent,
                        false
                    ) as NativeAdView

                val containerLayout =
                    inflater.inflate(
                        R.layout.item_native_custom_ad,
                        parent,
                        false
                    ) as LinearLayout

                return NativeAdViewHolder(
                    view,
                    containerLayout,
                    adLayout
                )
            }
        }

        // Type 1 and any unrecognised type end up here, each getting a fresh article row wired to
        // listener.
        val binding = CropEditorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
        return ToggleController(binding, listener)
    }

    /**
     * Picks the binding by holder class and casts the entry at position to the model that its view
     * type was chosen for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ToggleController) {
            val popular: Popular = items[position] as Popular
            val context = holder.itemView.context
            val detikApp = context.applicationContext as DetikApp
            val tracker = detikApp.appComponent
            tracker.newRecommendationLoader()
            tracker.newAdLoader()
            val formatter = TimeAgoFormatter()
            val item = popular.item
            val binding = holder.binding
            binding.dateText.text = item?.title
            // The rank is one-based: an entry with position 0 shows 1.
            binding.authorText.text = (popular.position + 1).toString()
            val kanalParent = item?.kanalParent
            // The bullet separator appears only beside a non-blank channel name, so an absent
            // channel leaves no stray dot.
            val isHaveValue = kanalParent != null && !kanalParent.isBlank()
            DimensionUtils.setTextOrHide(binding.channelName, kanalParent)
            DimensionUtils.setTextOrHide(binding.dotSpace, if (isHaveValue) " • " else null)
            ImageUtils.loadImageWithPlaceholder(
                holder.itemView.context,
                binding.cropView,
                item?.imageURL,
                R.drawable.ic_placeholder16v9
            )
            val subtitle = item?.subtitle
            val nameTextView = binding.nameText
            if (subtitle != null && subtitle.isNotEmpty()) {
                nameTextView.visibility = View.VISIBLE
                nameTextView.text = item?.subtitle
            } else {
                nameTextView.visibility = View.GONE
            }
            val pubDate = item?.pubDate
            if (pubDate == null || pubDate.isEmpty()) {
                // No publish date to show
                binding.descriptionText.text = ""
            } else {
                // Reparses pubDate from the long weekday-and-time pattern into a day, full month
                // name and year label.
                val label = TextUtils2.reformatDate(
                    item?.pubDate,
                    "EEEE, dd MMM yyyy HH:mm z",
                    "dd MMMM yyyy"
                )
                val pubTimestamp = item?.pubTimestamp
                // Without a timestamp the label is shown as it is; otherwise the timestamp is
                // parsed with toLong, which throws on non-numeric text, and passed with the label
                // to formatRelativeTime.
                if (pubTimestamp == null || pubTimestamp.isEmpty()) {
                    binding.descriptionText.text = label
                } else {
                    binding.descriptionText.text =
                        formatter.formatRelativeTime(label, pubTimestamp.toLong())
                }
            }
            holder.itemView.setOnClickListener(
                MultiClickListener(
                    holder,
                    4,
                    popular,
                    item
                )
            )
            // A null item counts as not bookmarked, so the save button shows as unselected.
            val isSaved = item != null && item.isBookmarked
            val saveButton = binding.saveButton
            saveButton.isSelected = isSaved
            saveButton.setOnClickListener(ClickDispatcher(holder, 12))
        } else if (holder is BannerAdViewHolder) {
            holder.bind(items[position] as RssDaoItem)
        } else if (holder is NativeAdViewHolder) {
            val ad = items[position] as RssDaoItem
            holder.bindNativeAd(ad, channel, refreshListener)
        }
    }

}
