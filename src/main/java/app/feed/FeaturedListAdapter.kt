/*
 * Shows featured article cards in a square layout, with four skeleton rows while the list is
 * empty, and reports each bound card to a showing listener. All three lateinit fields must be set
 * before the RecyclerView queries the count or creates holders. onCreateViewHolder casts the two
 * listeners to narrower types, so other implementations fail there with ClassCastException.
 * Binding fills the image, title and click, then fires the showing callback; with no items it only
 * reveals and animates the skeleton.
 */
package app.feed

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.click.ImageUtils
import app.dialog.AnimatedCardViewHolder
import app.dialog.ItemListenerDelegate
import app.dialog.RecommendationClickListener
import app.analytics.AnalyticsTracker
import layouts.ActivityCommentLiveBinding
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.DetikTextView
import app.util3.OnItemClickListener
import app.util3.RssItemListener
import app.view.ViewFinder
import org.pelsatra.rss.data.model.item.RssDaoItem
import images.ImageUrls

class FeaturedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener: OnItemClickListener
    lateinit var items: ArrayList<RssDaoItem>
    lateinit var onShowingListener: RssItemListener

    /**
     * Four placeholder rows stand in for an empty list; items itself must already be assigned, or
     * reading it throws.
     */
    override fun getItemCount(): Int {
        return if (items.size > 0) {
            items.size
        } else {
            4
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AnimatedCardViewHolder

        val itemSize = items.size
        val binding = holder.binding

        if (itemSize > 0) {
            val item = items[position]

            (binding.first as LinearLayout).visibility = View.VISIBLE
            (binding.fourth as LinearLayout).also { skeleton ->
                skeleton.visibility = View.GONE
                // Clearing the animation stops a pulse left on a recycled holder that last showed
                // the skeleton.
                skeleton.clearAnimation()
            }

            ImageUtils.loadImageWithPlaceholder(
                holder.itemView.context,
                binding.second as CropImageView,
                ImageUrls.crop(
                    imgSrc = item.imageURL,
                    sizeCode = "$##$",
                ),
                R.drawable.bg_gradient
            )

            // Title is set only when it is non-empty; otherwise the view's text is cleared.
            if (item.title?.isNotEmpty() == true) {
                (binding.third as DetikTextView).text = item.title
            } else {
                (binding.third as DetikTextView).text = ""
            }

            // The tapped item is the one captured at bind time, and the click goes to the
            // adapter's listener, not the holder's.
            holder.itemView.setOnClickListener { listener.onItemClick(item) }

            // This fires on every bind, so a card scrolled out and back reports again. The
            // position is 1-based: the first card reports 1.
            holder.onShowingListener.onItemSelected(
                AnalyticsTracker.SHOW_BOX_RECOMMENDATION, item, holder.bindingAdapterPosition + 1,
                item.title, item.kanalParent, item.news_id
            )
        } else {
            (binding.first as LinearLayout).visibility = View.GONE

            (binding.fourth as LinearLayout)
                .also { skeleton ->
                    skeleton.visibility = View.VISIBLE
                    skeleton.startAnimation(holder.animation)
                }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.complex_square_card,
                parent,
                false
            )

        // Looks up every required child view; the id of the first missing one is reported.
        var missingId = R.id.card_content_layout
        // Views are checked in order and missingId is updated before each lookup, so the exception
        // names the first absent view.
        val contentLayout = ViewFinder.findChildViewById(R.id.card_content_layout, itemView) as LinearLayout?
        if (contentLayout != null) {
            missingId = R.id.square_card_image
            val imageView = ViewFinder.findChildViewById(R.id.square_card_image, itemView) as CropImageView?
            if (imageView != null) {
                missingId = R.id.square_card_title
                val titleView = ViewFinder.findChildViewById(R.id.square_card_title, itemView) as DetikTextView?
                if (titleView != null) {
                    missingId = R.id.card_linear_list
                    val skeletonLayout = ViewFinder.findChildViewById(R.id.card_linear_list, itemView) as LinearLayout?
                    if (skeletonLayout != null) {
                        val cardView = itemView as CardView
                        // The listener casts happen here, once per created holder, rather than
                        // when the fields are assigned.
                        return AnimatedCardViewHolder(
                            binding = ActivityCommentLiveBinding(
                                cardView,
                                contentLayout,
                                imageView,
                                titleView,
                                skeletonLayout,
                                9
                            ),
                            listener = listener as RecommendationClickListener,
                            onShowingListener = onShowingListener as ItemListenerDelegate,
                        )
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
