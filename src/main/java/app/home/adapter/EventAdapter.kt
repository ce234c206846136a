/*
 * Lays out event cards in a RecyclerView from a private list that setItems replaces, and shows
 * three animated placeholder cards while the list is empty. onCreateViewHolder gives each
 * CardViewHolder 0.62 of the screen width. Every bind, for data and placeholder rows alike,
 * applies the holder's itemWidth as layout params. spanCount, category and onEventListener are
 * read only when a holder is created, so they must be set first; later changes reach only newly
 * created holders. Holders whose span is 1 show the image alone, while others also show the name,
 * price and date range.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.ItemClickListener
import app.channel.HomeClickListener
import app.click.ImageUtils
import app.databinding.CardItemBinding
import app.helper.AppConstants
import images.ImageUrls
import app.ui.viewholder.CardViewHolder
import app.util3.ServiceItemListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.DataEvent

class EventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: MutableList<DataEvent> = mutableListOf()
    /**
     * Passed into each CardViewHolder at creation; the bind reads it back through the holder's
     * span, where 1 hides the date layout.
     */
    var spanCount = 2
    /**
     * Fraction of the screen width given to each card: on a 1080 px wide screen, (1080 *
     * 0.62).toInt() gives 669 px.
     */
    private val screenDensity: Double = 0.62
    var category = ""
    lateinit var onEventListener: ServiceItemListener
    /**
     * Replaces the whole list and redraws every row; an empty list brings back the three
     * placeholder cards.
     */
    fun setItems(items: List<DataEvent>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    // Three placeholder cards are shown while no events are loaded
    override fun getItemCount(): Int = if (items.size > 0) items.size else 3

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val eventViewHolder = holder as CardViewHolder
        val isData = items.size > 0
        val width = eventViewHolder.itemWidth
        val binding = eventViewHolder.binding
        if (isData) {
            val item = items[position]
            binding.imageLayout.visibility = View.VISIBLE
            binding.contentGroup.apply {
                visibility = View.GONE
                clearAnimation()
            }
            // Layout params are set on every bind so each card has the computed width and wraps
            // its content height, whatever view it was recycled from.
            val layoutParam = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
            eventViewHolder.itemView.layoutParams = layoutParam

            ImageUtils.loadImageWithPlaceholder(
                eventViewHolder.itemView.context,
                binding.thumbnail,
                item.imageCard?.mobile,
                R.drawable.placeholder_horizontal
            )
            val spanText = eventViewHolder.span
            if (spanText == 1) {
                binding.dateLayout.visibility = View.GONE
            } else {
                binding.dateLayout.visibility = View.VISIBLE
                binding.sourceText.text = item.name
                // A missing priceMin leaves priceText null, so titleText shows no text.
                val priceText = item.priceMin?.let { ImageUrls.formatPrice(it) }
                binding.titleText.text = priceText
                val startEventText = item.startEventTimestamp?.let { timestamp ->
                    ImageUrls.parseTimestamp(timestamp)?.let { date ->
                        AppConstants.formatTimestamp(date)
                    }
                }
                val endEventText = item.endEventTimestamp?.let { timestamp ->
                    ImageUrls.parseTimestamp(timestamp)?.let { date ->
                        AppConstants.formatTimestamp(date)
                    }
                }
                // Both dates parsed gives "start - end", only a start gives the start alone, and a
                // missing or unparsable start gives "-" even when an end date exists.
                val timeEventRangeText = when {
                    startEventText != null && endEventText != null -> "$startEventText - $endEventText"
                    startEventText != null -> startEventText
                    else -> "-"
                }
                binding.detailText.text = timeEventRangeText

                // The action button listener is attached only when span is not 1, the case in
                // which the date layout is visible.
                binding.actionButton.setOnClickListener(HomeClickListener(eventViewHolder, item, 12))

            }

            eventViewHolder.itemView.setOnClickListener(ItemClickListener(eventViewHolder, item, 10))
        } else {
            binding.imageLayout.visibility = View.GONE
            binding.contentGroup.apply {
                visibility = View.VISIBLE
                startAnimation(eventViewHolder.animation)
            }
            // Placeholder cards get the same width, so the row does not change size when data
            // replaces them.
            val layoutParam = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
            eventViewHolder.itemView.layoutParams = layoutParam
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        val screenWidth = parent.context.resources.displayMetrics.widthPixels
        val screenWidthPerItem = (screenWidth * screenDensity).toInt()
        return CardViewHolder(binding, screenWidthPerItem , spanCount, category, onEventListener)
    }
}
