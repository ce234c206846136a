/*
 * Binds each event to a row. On a tap, it hands the event pager a copy of the current list and the
 * tapped row's position, so the pages match what the list showed at that moment.
 */
package upcoming

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity

/**
 * The upcoming events list: image and title of each event. While enabled, a tap opens the event
 * pager on that event, with the whole list as its pages.
 */
class UpcomingEventAdapter : RecyclerView.Adapter<UpcomingEventAdapter.EventHolder>() {

    var items: List<DetikEvent> = emptyList()
    /**
     * Checked when a row is tapped, not when it is bound, so changing it takes effect without
     * rebinding rows. It starts false, so taps do nothing until it is set.
     */
    var enabled = false

    class EventHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.upcoming_event_image)!!
        val title: TextView = view.findViewById(R.id.upcoming_event_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder =
        EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_event, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = items[position]
        val context = holder.itemView.context
        ImageUtils.loadImageWithPlaceholder(context, holder.image, event.image, R.drawable.ph_4x3)
        holder.title.text = event.title
        holder.itemView.setOnClickListener {
            if (!enabled) return@setOnClickListener
            val intent = Intent(context, EventDetailPagerActivity::class.java)
            // The position is read at tap time rather than captured at bind time, so it stays
            // right after earlier rows are inserted or removed.
            intent.putExtra("position", holder.bindingAdapterPosition)
            // The list is copied into an ArrayList because the extra takes that type. Each event
            // therefore travels as a Parcelable.
            intent.putParcelableArrayListExtra("events", ArrayList(items))
            context.startActivity(intent)
        }
    }
}
