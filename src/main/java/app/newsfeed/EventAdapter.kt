/*
 * Shows DetikEvent items as cards in a RecyclerView. onCreateViewHolder inflates event_item,
 * checks that each required child view exists, wraps them in a HeaderBinding2 and returns an
 * EventViewHolder. onBindViewHolder fills that binding from events[position] and attaches an
 * ItemClickListener that also receives the whole list. events must be assigned before the
 * RecyclerView asks for a count or binds a row.
 */
package app.newsfeed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHelper
import app.click.ImageUtils
import app.databinding.HeaderBinding2
import app.detail.holder.ItemClickListener
import app.event.EventViewHolder
import app.view.ViewFinder
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.ui.custom.DetikTextView

class EventAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>(){
    /**
     * Never set by the adapter itself, so reading it before assignment, including through
     * getItemCount, throws UninitializedPropertyAccessException.
     */
    lateinit var events: List<DetikEvent>

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast makes binding reachable; it holds because onCreateViewHolder always returns an
        // EventViewHolder, and any other holder type would throw ClassCastException.
        holder as EventViewHolder
        val item = events[position]
        val list = events
        val context = holder.itemView.context
        // The holder's analytics value is replaced on every bind with a fresh one from the
        // application component's adProvider, so the application context must be a DetikApp.
        holder.analytics = (context.applicationContext as DetikApp).appComponent.adProvider.get()
        val binding = holder.binding
        val bindingContext = binding.rootView.context
        ImageUtils.loadImageWithPlaceholder(bindingContext, binding.imageView as ImageView, item.image, R.drawable.placeholder_image)
        (binding.textView as TextView).text = item.title
        // The formatted price goes into the view the binding calls toolbarView, and the
        // call-to-action text goes into buttonView.
        val price = AnalyticsHelper.formatPrice(item.price)
        (binding.toolbarView as TextView).text = price
        (binding.buttonView as DetikTextView).text = item.cta
        // A new listener is built on each bind and captures this item and the current events list.
        val clickListener = ItemClickListener(item, 6, holder, list)
        (binding.dataObject as LinearLayout).setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.event_item, parent, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.event_action_layout
        val layout = ViewFinder.findChildViewById(R.id.event_action_layout, view) as LinearLayout?
        if (layout != null) {
            id = R.id.event_cta
            val ctaView = ViewFinder.findChildViewById(R.id.event_cta, view) as DetikTextView?
            if (ctaView != null) {
                id = R.id.event_image
                val imageView = ViewFinder.findChildViewById(R.id.event_image, view) as ImageView?
                if (imageView != null) {
                    id = R.id.event_item_title
                    val titleView = ViewFinder.findChildViewById(R.id.event_item_title, view) as TextView?
                    if (titleView != null) {
                        id = R.id.event_price
                        val priceView = ViewFinder.findChildViewById(R.id.event_price, view) as TextView?
                        if (priceView != null) {
                            id = R.id.event_card
                            // The card is only checked for presence and is not handed to the
                            // binding.
                            if (ViewFinder.findChildViewById(R.id.event_card, view) as CardView? != null) {
                                val binding = HeaderBinding2(view as ConstraintLayout, layout, ctaView, imageView, titleView, priceView, 9)
                                return EventViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first lookup that came back null, so the message names that view; for
        // example, a missing event_image reports its own resource name, not event_cta.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
