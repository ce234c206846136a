/*
 * Binds article rows for a RecyclerView, each showing an item's number and title, with a divider
 * hidden under the last row. onCreateViewHolder inflates the row layout, checks its required views
 * and wraps them in a binding. onBindViewHolder fills that binding, records each row's container
 * once in parentContainers and sets a ClickHandler that gets the position and binding. Replacing
 * items only takes effect on rows bound afterwards.
 */
package discussion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animation.Holder
import layouts.ActivityCommentLiveBinding
import app.dialog.LinearViewHolder
import app.article.adapter.ClickHandler
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.DetikTextView
import app.view.ViewFinder

class ArticleListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items : List<RssDaoItem> = emptyList()
    var listener : OnItemClickListener? = null
    /**
     * Each distinct row container is recorded once, and recycled rows add nothing new.
     */
    val parentContainers = ArrayList<LinearLayout>()

    override fun getItemCount() : Int {
        return items.size
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        val rowHolder = holder as LinearViewHolder
        val item = items[position]
        // lastIndex is size - 1, so with 5 items only position 4 hides its divider.
        val isLast = position == items.lastIndex
        val binding = rowHolder.binding
        (binding.titleView as TextView).setText(item.title)
        (binding.numberView as DetikTextView).setText(item.itemNumber.toString())
        // the divider is hidden below the last row
        ((binding.dividerHolder as Holder).secondary as View).visibility = if (isLast) View.GONE else View.VISIBLE
        val parentContainer = binding.parentContainer as LinearLayout
        if (!parentContainers.contains(parentContainer)) parentContainers.add(parentContainer)
        // A new handler is set on every bind, so after recycling a click reports the row's latest
        // position.
        rowHolder.itemView.setOnClickListener(ClickHandler(this, position, binding))
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.row_list_article_diskusi, parent, false)
        // id tracks the view being looked up, so the exception names the first missing one.
        var id = R.id.detailArticleTitle
        val numberView = ViewFinder.findChild(R.id.detailArticleTitle, v) as DetikTextView?
        if (numberView != null) {
            val layout = v as LinearLayout
            id = R.id.row_list_article_diskusi
            val dividerView = ViewFinder.findChild<View>(R.id.row_list_article_diskusi, v)
            if (dividerView != null) {
                // Wraps the same view as both parts of the holder.
                val divider = Holder(dividerView, dividerView, 3)
                id = R.id.txt_mpc_login
                val titleView = ViewFinder.findChild(R.id.txt_mpc_login, v) as TextView?
                if (titleView != null) {
                    return LinearViewHolder(
                            ActivityCommentLiveBinding(layout, numberView, layout, divider, titleView, 7)
                    )
                }
            }
        }
        // Reached when any of the three lookups fails.
        val resourceName = v.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    interface OnItemClickListener {
        fun onItemClick(item : RssDaoItem, index : Int)
    }
}
