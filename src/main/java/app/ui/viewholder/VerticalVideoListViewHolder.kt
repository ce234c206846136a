/*
 * Binds a VerticalVideo box into a nested ShortsAdapter whose bookmark callback is set once in
 * init. Each bind passes the items and the mini-shorts flag to the adapter.
 */
package app.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RecyclerContainerBinding
import app.decoration.SpacingItemDecoration
import app.feed.ShortsBookmarkCallback
import app.home.adapter.ShortsAdapter
import org.pelsatra.rss.data.model.item.explore.VerticalVideo

class VerticalVideoListViewHolder(val binding: RecyclerContainerBinding,
                                  onVideoListener: ShortsBookmarkCallback) : RecyclerView.ViewHolder(binding.rootView) {

    val adapter: ShortsAdapter = ShortsAdapter()

    init {
        adapter.onVideoListener = onVideoListener
    }

    /**
     * Makes no empty-list check, so an empty items list still reaches the adapter.
     */
    fun bind(data: VerticalVideo) {
        with(binding.listData) {
            this.setHasFixedSize(true)
            // Adds the spacing decoration only the first time, so rebinding does not stack it.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration(itemView.context, R.dimen.padding_default_16dp))
            }
            adapter = this@VerticalVideoListViewHolder.adapter.apply {
                setItems(data.items, data.isMiniShorts)

            }
        }


    }
}
