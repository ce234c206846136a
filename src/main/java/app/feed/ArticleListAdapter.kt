/*
 * Shows a list of articles as cards, with five animated skeleton rows until data arrives. setItems
 * swaps in the list and section title and redraws everything. onCreateViewHolder inflates the
 * card, checks its child views and hands the holder the adapter's listener, title and list.
 * onBindViewHolder either fills a card and wires its click, or shows the skeleton.
 * onArticleListener must be set before the first holder is created, since reading an unset
 * lateinit property throws.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ImageUtils
import app.dialog.ArticleListViewHolder
import app.databinding.RefreshListBinding
import org.pelsatra.rss.ui.custom.CropImageView
import app.util3.ItemListener
import app.view.ViewFinder
import org.pelsatra.rss.data.model.item.RssDaoItem
import images.ImageUrls

class ArticleListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var title: String = ""
    lateinit var onArticleListener: ItemListener

    private var items: List<RssDaoItem> = emptyList()

    /**
     * Replaces the whole list, so every row is rebound; an empty list switches the adapter back to
     * skeleton rows.
     */
    fun setItems(title: String, items: List<RssDaoItem>) {
        this.items = items
        this.title = title

        notifyDataSetChanged()
    }

    /**
     * With no items, five skeleton rows are reported so the placeholder stays visible; for example
     * 3 items give 3 rows, while 0 items give 5.
     */
    override fun getItemCount(): Int {
        return if (items.isNotEmpty()) {
            items.size
        } else {
            5
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ArticleListViewHolder

        // The bind path depends on the list, not the position: when the list is empty, every row
        // from position 0 to 4 shows the skeleton.
        val hasItems = items.isNotEmpty()
        val binding = holder.binding

        if (hasItems) {
            val item = items[position]

            (binding.second as LinearLayout).visibility = View.VISIBLE

            (binding.fourth as LinearLayout).also { skeleton ->
                skeleton.visibility = View.GONE
                // Stopping the pulse animation matters because a recycled holder may have been a
                // skeleton row before.
                skeleton.clearAnimation()
            }

            ImageUtils.loadImageWithPlaceholder(
                holder.itemView.context,
                binding.third as CropImageView,
                ImageUrls.resize(item.imageURL.orEmpty(), "480"),
                R.drawable.bg_gradient
            )

            (binding.fifth as TextView).text = item.title
            (binding.first as TextView).text = item.kanalParent.orEmpty()

            // The list and title are read from the adapter when the card is tapped. The position
            // is the holder's current adapter position, so a row moved since binding reports where
            // it is now.
            holder.itemView.setOnClickListener {
                holder.articleListener.onListLoaded(
                    ArrayList(items), holder.bindingAdapterPosition, item.title.orEmpty(), 4, title
                )
            }
        } else {
            (binding.second as LinearLayout).visibility = View.GONE

            (binding.fourth as LinearLayout).also { skeleton ->
                skeleton.visibility = View.VISIBLE
                skeleton.startAnimation(holder.animation)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.complex_card,
                parent,
                false
            )

        // Looks up every required child view; the id of the first missing one is reported.
        var missingId = R.id.card_channel_label
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // first, so the exception names exactly the view that failed.
        val channelView = ViewFinder.findChildViewById(R.id.card_channel_label, itemView) as TextView?
        if (channelView != null) {
            missingId = R.id.card_content_layout
            val contentLayout = ViewFinder.findChildViewById(R.id.card_content_layout, itemView) as LinearLayout?
            if (contentLayout != null) {
                missingId = R.id.card_image
                val imageView = ViewFinder.findChildViewById(R.id.card_image, itemView) as CropImageView?
                if (imageView != null) {
                    missingId = R.id.card_linear_list
                    val skeletonLayout = ViewFinder.findChildViewById(R.id.card_linear_list, itemView) as LinearLayout?
                    if (skeletonLayout != null) {
                        missingId = R.id.txt_mpc_login
                        val titleView = ViewFinder.findChildViewById(R.id.txt_mpc_login, itemView) as TextView?
                        if (titleView != null) {
                            val rootLayout = itemView as LinearLayout
                            return ArticleListViewHolder(
                                binding = RefreshListBinding(
                                    rootLayout,
                                    channelView,
                                    contentLayout,
                                    imageView,
                                    skeletonLayout,
                                    titleView,
                                    1
                                ),
                                sectionTitle = title,
                                items = items,
                                articleListener = onArticleListener,
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
