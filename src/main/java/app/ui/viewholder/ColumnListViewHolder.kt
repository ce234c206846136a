/*
 * Keeps a news row's binding, the column item list, the explore listener and a scroll animation,
 * with no binding logic of its own.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.NewsItemBinding
import explore.ExploreAdapter
import org.pelsatra.rss.data.model.item.RssDaoItem

class ColumnListViewHolder(val binding: NewsItemBinding,
                           listKolom: ArrayList<RssDaoItem>,
                           onExploreListener: ExploreAdapter.ExploreListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stores the caller's list reference itself, so later changes to that list show through items.
     */
    val items = listKolom
    val listener = onExploreListener
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)
}
