/*
 * Holds one service box row together with the callbacks for clicks, favourites and the extra link.
 * Those callbacks are only stored here for the owning adapter to invoke. The three methods just
 * switch the action button icon, the box icon and the "new" label.
 */
package app.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import bindings.ServiceItemBinding
import app.services.ui.ServicesAdapter
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.services.ServicesPage

class ServicesBoxViewHolder(
    internal val binding: ServiceItemBinding,
    @JvmField val showButton: Boolean,
    @JvmField val boxTitle: String,
    @JvmField val boxType: String,
    @JvmField val position: Int,
    @JvmField val listener: ServicesAdapter.ServiceClickListener,
    @JvmField val onAddFavorite: (ServicesPage) -> Unit,
    @JvmField val onFullLimitFavorite: () -> Unit,
    @JvmField val onDeleteFavorite: (Int, ServicesPage) -> Unit,
    @JvmField val onClick20Detik: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    /**
     * The button is shown only when showButton is true and the title is not "Detik Network".
     * "Favorite" always gets the plus icon; other titles get collapse when expanded and expand
     * otherwise. For example, showButton true, title "News" and expanded false gives expand1.
     */
    fun updateFavoriteButton(expanded: Boolean) {
        if (showButton && boxTitle != "Detik Network") {
            binding.button.visibility = View.VISIBLE
            if (boxTitle == "Favorite")
                binding.button.setImageResource(R.drawable.ic_plus)
            else {
                if (expanded) {
                    binding.button.setImageResource(R.drawable.collapse)
                } else {
                    binding.button.setImageResource(R.drawable.expand1)
                }
            }
        } else {
            binding.button.visibility = View.GONE
        }
    }

    /**
     * An empty URL skips loading, so the view keeps whatever image it already had.
     */
    fun updateIcon(imageUrl: String) {
        if (ImageUtils.isNonEmpty(imageUrl)) {
            ImageUtils.loadImage(itemView.context, binding.icon, imageUrl)
        }
    }

    /**
     * Despite its name, this toggles the newLabel view rather than a title.
     */
    fun setTitleVisible(visible: Boolean) {
        if (visible) {
            binding.newLabel.visibility = View.VISIBLE
        } else {
            binding.newLabel.visibility = View.GONE
        }
    }
}
