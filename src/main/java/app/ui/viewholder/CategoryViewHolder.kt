/*
 * Pairs a title row's binding with a nested ColumnistAdapter that forwards to the explore
 * listener, and loads one scroll animation per holder.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DetailTitleBinding
import app.home.adapter.ColumnistAdapter
import explore.ExploreAdapter

class CategoryViewHolder(
    val binding: DetailTitleBinding,
    val listener: ExploreAdapter.ExploreListener) : RecyclerView.ViewHolder(binding.root) {
    val adapter: ColumnistAdapter = ColumnistAdapter()
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)

    /**
     * Property initializers run first, so the adapter is built before the listener is attached.
     */
    init {
        adapter.onExploreListener = listener
    }
}
