/*
 * Holds a feed binding with a nested ServicesAdapter that reports service clicks to one listener,
 * plus the explore listener and a scroll animation.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FeedBinding
import app.home.adapter.ServicesAdapter
import app.services.ui.ServicesAdapter.ServiceClickListener
import explore.ExploreAdapter

class ServiceViewHolder(val binding: FeedBinding,
                        onClickServiceListener: ServiceClickListener,
                        val listener: ExploreAdapter.ExploreListener) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts the adapter with an empty service list and a blank title and subtitle, so it has
     * defined values before any data is set.
     */
    val adapter: ServicesAdapter = ServicesAdapter().apply {
        services = emptyList()
        listTitle = ""
        listSubtitle = ""
    }

    val animation: Animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)

    init {
        adapter.onServiceClickListener = onClickServiceListener
    }
}
