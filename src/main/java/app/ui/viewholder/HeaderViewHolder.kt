package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.repository.ItemBinding
import explore.ExploreAdapter

/**
 * The root view is the binding's root, and the holder keeps only the explore listener.
 */
class HeaderViewHolder(val binding: ItemBinding,
                       @JvmField val listener: ExploreAdapter.ExploreListener) : RecyclerView.ViewHolder(binding.root)
