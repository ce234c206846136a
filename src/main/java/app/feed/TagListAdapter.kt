/*
 * Lists tags as rows of count and title separated by dividers, and reports taps as a row index.
 * items and listener are lateinit and must be assigned before the RecyclerView queries the
 * adapter. onCreateViewHolder checks the banner_card views and wraps the divider in a Holder.
 * onBindViewHolder fills the text, colours the divider and hides it on the last row.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BannerViewHolder
import app.databinding.CardBinding
import animation.Holder
import app.util3.IndexListener
import app.view.ViewFinder
import org.pelsatra.rss.data.model.item.RssDaoItem

class TagListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var listener: IndexListener
    lateinit var items: ArrayList<RssDaoItem>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BannerViewHolder

        val item = items[position]
        // Only the final row loses its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        val isLastIndex = position == items.lastIndex
        val binding = holder.binding

        (binding.firstView as TextView).text = item.count.toString()
        (binding.secondView as TextView).text = item.title
        // secondary is the divider view itself, because onCreateViewHolder passes that view for
        // both slots.
        val divider = binding.extraView as Holder
        (divider.secondary as View).setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, R.color.ds_grey_40)
        )
        (divider.secondary as View).visibility = if (isLastIndex) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            // The index passed is the position given to this bind call, captured in the lambda,
            // not re-read at tap time.
            holder.listener.onIndexChanged(position)
        }
    }

    /**
     * Throws NullPointerException naming the first missing child id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.banner_card,
                parent,
                false
            )

        // Looks up every required child view; the id of the first missing one is reported.
        var missingId = R.id.tag_count
        val countView = ViewFinder.findChildViewById(R.id.tag_count, itemView) as TextView?
        if (countView != null) {
            missingId = R.id.tag_title
            val titleView = ViewFinder.findChildViewById(R.id.tag_title, itemView) as TextView?
            if (titleView != null) {
                // The root is cast before the divider lookup, so a root that is not a LinearLayout
                // fails with ClassCastException, not the missing-view message.
                val rootLayout = itemView as LinearLayout
                missingId = R.id.sub_category_divider
                // The divider is kept as a plain View, so a view of any type with that id passes.
                val dividerView: View? = ViewFinder.findChildViewById(R.id.sub_category_divider, itemView)
                if (dividerView != null) {
                    return BannerViewHolder(
                        binding = CardBinding(
                            rootLayout,
                            countView,
                            titleView,
                            Holder(dividerView, dividerView, 3),
                            4
                        ),
                        listener = listener,
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }
}
