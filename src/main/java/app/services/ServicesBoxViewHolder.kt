package app.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import app.databinding.FragmentBinding
import app.services.ui.ServicesAdapter
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.services.ServicesPage

/**
 * Binds one service box. Title, type and position are fixed per holder, so a box with a different
 * title needs its own holder.
 */
class ServicesBoxViewHolder(
    internal val binding: FragmentBinding,
    private val showButton: Boolean,
    private val boxTitle: String,
    private val boxType: String,
    private val position: Int,
    internal val listener: ServicesAdapter.ServiceClickListener,
    private val onAddFavorite: (ServicesPage) -> Unit,
    private val onFullLimitFavorite: () -> Unit,
    private val onDeleteFavorite: (Int, ServicesPage) -> Unit,
    private val onClick20Detik: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {


    fun updateFavoriteButton(expanded: Boolean) {
        // The button is hidden when showButton is false or the title is exactly "Detik Network". A
        // "Favorite" box always shows the plus icon, whatever the expanded state is.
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

    fun loadBoxImage(imageUrl: String) {
        // An empty URL starts no load and leaves the image view as it was.
        if (ImageUtils.isNonEmpty(imageUrl)) {
            ImageUtils.loadImage(itemView.context, binding.image, imageUrl)
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden title takes no space.
     */
    fun setTitleVisible(visible: Boolean) {
        if (visible) {
            binding.titleView.visibility = View.VISIBLE
        } else {
            binding.titleView.visibility = View.GONE
        }
    }
}
