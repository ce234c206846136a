/*
 * Binds one service card in a horizontal services list. Each bind first fetches the preference
 * store from the application component, then sizes the card from a stored phone width. It shows
 * the payload image view, hides the target view and stops its animation. Only for a LayananItem
 * does it load the icon and wire a click that reports the item, box type, box title and current
 * adapter position to the listener.
 */
package app.services

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import android.widget.ImageView
import app.databinding.WidgetBinding
import app.rss.dao.PreferenceStore
import app.services.ui.ServicesAdapter
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServicesPage

class ServiceItemViewHolder(
    val binding: WidgetBinding,
    @JvmField val onClickServiceListener: ServicesAdapter.ServiceClickListener,
    @JvmField val boxTitle: String,
    @JvmField val boxType: String
) : RecyclerView.ViewHolder(binding.host as View) {

    /**
     * Assigned on every bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesHelper: PreferenceStore
    val animation: Animation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.blink_animator2)

    fun bind(item: ServicesPage) {
        val app = itemView.context.applicationContext as DetikApp
        preferencesHelper = app.appComponent.userStoreProvider.get()

        (binding.payload as View).visibility = View.VISIBLE
        (binding.target as View).visibility = View.GONE
        // A recycled holder may still carry an animation on the target view, so it is cleared even
        // though the view is hidden.
        binding.target.clearAnimation()
        // Each service card takes a fixed share of the stored phone width
        val widthPXToDP = preferencesHelper.prefs.getInt("PHONE_WIDTH", 0)
        // With a stored width of 1080 the card gets 1080 × 0.8611… ≈ 930 px; a missing key gives 0
        // and a zero-width card.
        val width = widthPXToDP * 0.8611111111111112
        // Reassigning the same params object makes the view request a new layout, so the width
        // change takes effect.
        itemView.layoutParams.apply {
            this.width = width.toInt()
            itemView.layoutParams = this
        }
        // Other ServicesPage types get only the sizing and visibility changes above: no icon and
        // no new click listener.
        if (item is LayananItem) {
            // With an empty icon, no load is started.
            if (ImageUtils.isNonEmpty(item.icon)) {
                ImageUtils.loadImageWithPlaceholder(
                    itemView.context,
                    binding.payload as ImageView,
                    item.icon,
                    R.drawable.ic_detik
                )
            }

            itemView.setOnClickListener {
                // The position is read when the click happens, so it follows later moves; it is -1
                // (NO_POSITION) if the item has left the adapter.
                onClickServiceListener.onServiceClick(item, boxType, boxTitle, bindingAdapterPosition)
            }
        }
    }
}
