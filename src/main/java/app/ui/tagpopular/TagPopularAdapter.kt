/*
 * Shows each string in tags as one row. Each bind copies trackers and a repository from the
 * application's component into the holder, sets the row text and reports the row as shown through
 * listener with a 1-based position. It then attaches a click handler carrying the channel title,
 * or "WP/Home" when there is no channel item. fragment is handed to every holder so a tap can open
 * the landing screen for a result.
 */
package app.ui.tagpopular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.util3.RssItemListener
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.ui.custom.DetikTextView
import app.databinding.DataHolder

// Tag Populer Section Adapters
class TagPopularAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tags: ArrayList<String> = ArrayList()
    var listener: RssItemListener? = null
    var channelItem: ChannelItem? = null
    var fragment: Fragment? = null

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as TagPopularItemViewHolder
        val tag = tags[position]
        val tagPosition = position + 1
        val channelItem = channelItem
        val itemListener= listener
        val component = (itemHolder.itemView.context.applicationContext as DetikApp).appComponent
        itemHolder.mGoogleAnalyticsHelper = component.adProvider.get()
        itemHolder.dataRangersHelper = component.newAdLoader()
        itemHolder.firebaseAnalyticsHelper = component.newRecommendationLoader()
        itemHolder.accountRepository = component.commentRepository
        (itemHolder.binding.manager as TextView).text = tag
        val title: String = channelItem?.title ?: "WP/Home"
        // Runs on every bind, so a row scrolled back into view is reported again.
        itemListener?.onItemSelected(AnalyticsTracker.SHOW_POPULAR_TAG, null, tagPosition, tag, title, null)
        itemHolder.itemView.setOnClickListener(TagClickListener(itemHolder, tag, tagPosition, title))

        // The click handler reads holder.fragment only when tapped, so setting it after the
        // listener still takes effect.
        itemHolder.fragment = fragment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // inflate the item layout and bind its views by hand
        val view = LayoutInflater.from(parent.context).inflate(2131558761, parent, false)
        // Tracks which required child was not found, so the exception names the first missing
        // view; it only advances after the first child is found.
        var missingId = 2131362987
        if (ViewBindings.findChildViewById<View>(view, 2131362987) as DetikTextView? != null) {
            missingId = 2131363349
            val textView = ViewBindings.findChildViewById<View>(view, 2131363349) as TextView?
            if (textView != null) {
                return TagPopularItemViewHolder(DataHolder(view as LinearLayout, textView, 5))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
