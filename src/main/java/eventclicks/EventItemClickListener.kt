package eventclicks

import android.view.View
import app.dialog.BoxViewHolder
import org.pelsatra.rss.data.model.pojo.DataEvent

/**
 * A tap on an event card of the index list, or on its button, opens the event as the event cards
 * of the home list do: the box's listener gets the event as a LayananItem, the list layout
 * ("list"), the box title, the event's name and the card's position. A card with no event reports
 * nothing.
 */
class EventItemClickListener(
    private val holder: BoxViewHolder,
    private val item: DataEvent?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val event = item ?: return
        holder.onEventListener.onServiceItemSelected(
            event.toLayananItem(), "list", holder.boxTitle, event.name ?: "", holder.bindingAdapterPosition
        )
    }
}
