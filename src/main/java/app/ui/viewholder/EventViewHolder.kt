/*
 * Binds an Event box: an empty box is hidden and collapsed, and any other box gets a title,
 * placement-specific styling and a horizontal list driven by the nested EventAdapter. The adapter
 * is created once per holder and gets its listener in init. Each call to bind sets a new layout
 * manager and the span count, category and items. The action button gets a DispatchClickListener
 * built from the data and this holder.
 */
package app.ui.viewholder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter2.DispatchClickListener
import app.databinding.EventBinding
import app.feed.ChannelFragment
import app.home.adapter.EventAdapter
import app.util3.ServiceItemListener
import app.click.ViewHelpers
import app.decoration.SpacingItemDecoration
import explore.ExploreAdapter
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager

class EventViewHolder(val binding: EventBinding,
                      @JvmField val exploreListener: ExploreAdapter.ExploreListener,
                      onEventListener: ServiceItemListener
) : RecyclerView.ViewHolder(binding.root) {

    val adapter: EventAdapter = EventAdapter()
    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)

    init {
        adapter.onEventListener = onEventListener
    }

    fun bind(data: Event) {
        if (data.items.isEmpty()) {
            itemView.visibility = View.GONE
            ViewHelpers.setFixedLayoutParams(itemView, 0, 0)
        } else {
            itemView.visibility = View.VISIBLE
            // Restores full-width, wrap-height params, which a recycled holder needs if an earlier
            // empty box collapsed it to 0 by 0.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if (data.placementBox == "ForYouFragment") {
                binding.separator.visibility = View.VISIBLE
            }

            if (data.placementBox == ChannelFragment.TAG) {
                // Changes the existing margin params and assigns them back so the view lays out
                // again. topMargin is in pixels, and the cast fails if the parent's params are not
                // margin params.
                val itemMargin = (binding.marginLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 40
                }
                binding.marginLayout.layoutParams = itemMargin
                binding.separator.visibility = View.VISIBLE
            }

            if (data.placementBox == "ExploreFragment") binding.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)

            binding.titleView.text = data.titleBox

            val layoutManager = CustomLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            with(binding.recyclerView) {
                this.layoutManager = layoutManager
                this.setHasFixedSize(true)
                // Keeps each rebind from adding another spacing decoration, which would stack the
                // spacing between items.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(itemView.context, R.dimen.padding_small))
                }
                // Qualified with this@EventViewHolder because inside with(recyclerView) a bare
                // adapter means the RecyclerView's own property.
                adapter = this@EventViewHolder.adapter.apply {
                    spanCount = data.eventType
                    category = data.titleBox
                    setItems(data.items)
                }
            }

            val dispatchClickListener = DispatchClickListener(data, this, 7)
            binding.actionButton.setOnClickListener(dispatchClickListener)
        }
    }

    /** The explore screen's listener, for the box's shared click listener. */
    fun getExploreListener(): ExploreAdapter.ExploreListener = exploreListener
}
