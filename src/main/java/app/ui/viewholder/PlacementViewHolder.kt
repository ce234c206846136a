/*
 * Holds a FragmentBinding, a nested ArticleListAdapter from the home package wired to the explore
 * listener, and a scroll animation loaded per holder.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FragmentBinding
import app.home.adapter.ArticleListAdapter
import explore.ExploreAdapter

class PlacementViewHolder(val binding: FragmentBinding,
                          val listener: ExploreAdapter.ExploreListener
) : RecyclerView.ViewHolder(binding.root) {

    val adapter: ArticleListAdapter = ArticleListAdapter()
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)

    /**
     * Runs after the adapter initializer, so the listener is set on the same adapter this holder
     * exposes.
     */
    init {
        adapter.onExploreListener = listener
    }

}
