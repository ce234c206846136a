package app.dialog

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RefreshListBinding
import app.util3.ItemListener
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * An article card of a feed section, or its skeleton while the section is empty. It keeps the
 * section title and list it was created with, and the listener that opens the clicked card.
 */
class ArticleListViewHolder(
    val binding: RefreshListBinding,
    val sectionTitle: String,
    val items: List<RssDaoItem>,
    val articleListener: ItemListener,
) : RecyclerView.ViewHolder(binding.root) {
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)
}
