/*
 * Routes one (Any?) -> Unit callback to one of several screens, chosen by the kind passed at
 * construction. Kind 0 toggles a video cover's source and action views from a fullscreen flag, 2
 * removes a row from an action list, 3 appends a favorite to a services grid, and any other kind
 * forwards a back press to a shorts screen. Owner and value are cast separately in each branch, so
 * every kind must be paired with the matching owner and value types. VideoCoverHolder creates kind
 * 0 and hands it to its player helper.
 */
package app.detail.holder

import android.view.View
import androidx.activity.OnBackPressedCallback
import app.dialog.ActionViewHolder
import app.services.ui.ServicesFragment
import app.shorts.ShortsFragment
import model.room.ServiceFavorite
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage

/**
 * One callback type serves several owners. kind picks the branch and fixes the types that owner
 * and value must have. A mismatch throws ClassCastException. (The Room database-host role of this
 * class is created by no app file and is left out.)
 */
class CallbackDispatcher(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // true hides the player source view and shows the action layout, and false does
                // the reverse, so after each call one of the two is visible and the other is gone.
                val isFullscreen = value as Boolean
                val holder = owner as VideoCoverHolder
                val binding = holder.binding
                if (isFullscreen) {
                    binding.sourceView.visibility = View.GONE
                    binding.actionLayout.visibility = View.VISIBLE
                } else {
                    binding.sourceView.visibility = View.VISIBLE
                    binding.actionLayout.visibility = View.GONE
                }
            }
            2 -> {
                val pos = value as Int
                val holder = owner as ActionViewHolder
                val adapter = holder.controller
                // The row is removed from the list before notifyItemRemoved, so the adapter
                // already sees the new size; pos must be a valid index or removeAt throws.
                adapter.items.removeAt(pos)
                adapter.notifyItemRemoved(pos)
                // These checks only hide the footer and only show the empty text, and nothing here
                // reverses either one. Example: with four items, one removal leaves 3 and hides
                // the footer; removing the last three then shows the empty text.
                if (adapter.items.size <= 3) {
                    holder.binding.footerLayout.visibility = View.GONE
                }
                if (adapter.items.size == 0) {
                    holder.binding.emptyText.visibility = View.VISIBLE
                }
            }
            3 -> {
                val item = value as ServicesPage
                val fragment = owner as ServicesFragment
                // The add runs only while channelCount is at most 12. Example: at 11 the item is
                // added, the count becomes 12 and the grid turns editable.
                if (fragment.channelCount <= 12) {
                    val adapter = fragment.adapter
                    // The channel section is taken to be at adapter position 1, which is why only
                    // item 1 is refreshed after the add.
                    val section = adapter.services[1] as ServiceChannel
                    val list = section.data

                    fragment.presenter
                    // A ChannelItem fills the fourth ServiceFavorite argument and a LayananItem
                    // the fifth, leaving the other null, and the current time goes last; any other
                    // ServicesPage subtype throws.
                    val mapped = when (item) {
                        is ChannelItem -> ServiceFavorite(
                            0,
                            item.boxTitle,
                            item.id,
                            item,
                            null,
                            System.currentTimeMillis()
                        )
                        is LayananItem -> ServiceFavorite(
                            0,
                            item.boxTitle,
                            item.id,
                            null,
                            item,
                            System.currentTimeMillis()
                        )
                        else -> throw IllegalArgumentException("Unknown type of ServicesPage")
                    }

                    list.add(mapped)
                    adapter.notifyItemChanged(1)

                    fragment.services = section.data
                    fragment.channelCount++

                    if (fragment.channelCount == 12) {
                        fragment.adapter.isEditable = true
                        fragment.adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                // The cast only checks the value's type; the fragment then handles the back press
                // itself.
                val callback = value as OnBackPressedCallback
                val fragment = owner as ShortsFragment
                fragment.handleBackClick()
            }
        }
    }
}
