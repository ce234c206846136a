package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.util3.ItemListener
import layouts.ActivityCommentLiveBinding
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * A media card of a feed section (variant 10 of the shared binding): it keeps the section title and
 * list it was created with, and the listener that opens the clicked card.
 */
class MediaViewHolder(
    val binding: ActivityCommentLiveBinding,
    val sectionTitle: String,
    val items: List<RssDaoItem>,
    val articleListener: ItemListener,
) : RecyclerView.ViewHolder(binding.root)
