/*
 * Row for a collapsible services section that hosts its own ServicesAdapter2. The click, favourite
 * and extra-link callbacks are not kept on the holder; they are handed straight to that adapter.
 * The adapter starts with no items and blank section name and type, so the caller fills those in
 * later. setExpanded shows or hides the inner list and turns the arrow view to match.
 */
package app.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScreenBinding2
import app.services.ui.ServicesAdapter
import app.services.ui.ServicesAdapter2
import org.pelsatra.rss.data.model.item.services.ServicesPage

class ServicesSectionViewHolder(
    internal val binding: ScreenBinding2,
    @JvmField internal val listener: ServicesAdapter.EditServiceListener,
    onClickServiceListener: ServicesAdapter.ServiceClickListener,
    onAddFavorite: (ServicesPage) -> Unit,
    onFullLimitFavorite: () -> Unit,
    onDeleteFavorite: (Int, ServicesPage) -> Unit,
    onClick20Detik: () -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * The adapter is created once per holder, so a recycled holder reuses it and its callbacks.
     */
    val model = ServicesAdapter2().apply {
        items = emptyList()
        sectionName = ""
        sectionType = ""
        this.onClickServiceListener = onClickServiceListener
        this.onAddFavorite = onAddFavorite
        this.onDeleteFavorite = onDeleteFavorite
        this.onFullLimitFavorite = onFullLimitFavorite
        this.onClick20Detik = onClick20Detik
    }

    /**
     * A duration of 0 applies the rotation at once: 0° when expanded, 180° when collapsed.
     */
    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            binding.listView.visibility = View.VISIBLE
            binding.extraView.animate().setDuration(0).rotation(0f)
        } else {
            binding.listView.visibility = View.GONE
            binding.extraView.animate().setDuration(0).rotation(180f)
        }
    }
}
