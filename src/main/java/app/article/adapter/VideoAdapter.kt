/*
 * Shows video items as rows with a thumbnail, a title, a duration and a date line. The date line
 * holds either a formatted date or a relative time. onBindViewHolder fills the holder's binding,
 * hides a secondary view on the last row only, and sets a click listener that receives the whole
 * list. When the adapter's position field equals 2, each bind also calls onAuthorClicked with the
 * item's kanalId.
 */
package app.article.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import animation.Holder
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import app.databinding.RefreshListBinding
import app.detail.holder.ArticleListenerHolder
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem

class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is not the bound row index; onBindViewHolder only compares it with 2.
     */
    var position: Int = 0
    lateinit var videos: ArrayList<RssDaoItem>
    lateinit var onDetailArticleListener: DetailArticleAdapter.OnDetailArticleListener

    override fun getItemCount(): Int = videos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RefreshListBinding.inflateRowWithHolder(LayoutInflater.from(parent.context), parent)
        return ArticleListenerHolder(binding, onDetailArticleListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ArticleListenerHolder
        val item = videos[position]
        val isLastPosition = position == videos.lastIndex
        val listPost = videos
        // Read outside with(vh) because inside it `this` is the holder, whose own position getter
        // would be used instead of this field.
        val updateModule = this.position
        with(vh) {
            // A new formatter is created for every bound row.
            val timeAgoFormatter = TimeAgoFormatter()

            val context = itemView.context
            val binding = this.binding

            ImageUtils.loadImageWithPlaceholder(context, binding.recyclerList as ImageView, item.imageURL, R.drawable.image_mocvd)
            (binding.linearLayout as TextView).text = item.title
            (binding.swipeRefresh as TextView).text = item.duration_pretty
            // The date row is cleared when pubDate is empty. Otherwise it is parsed as "yyyy-MM-dd
            // HH:mm:ss" and shown as day, full month name and year.
            if (!(item.pubDate.isNullOrEmpty())) {
                val articleDate = TextUtils2.reformatDate(
                    item.pubDate,
                    "yyyy-MM-dd HH:mm:ss",
                    "dd MMMM yyyy"
                )

                val articleTime = item.pubTimestamp

                // With a timestamp present, the relative time is computed from it. A non-numeric
                // timestamp makes toLong throw NumberFormatException.
                if (articleTime.isNullOrEmpty()) {
                    (binding.recyclerLayout as TextView).text = articleDate
                } else {
                    (binding.recyclerLayout as TextView).text =
                        timeAgoFormatter.formatRelativeTime(articleDate, item.pubTimestamp?.toLong())
                }
            } else {
                (binding.recyclerLayout as TextView).text = ""
            }

            val holder = binding.rootView as Holder
            // Both branches are needed because rows are recycled, and a row that was last would
            // otherwise stay GONE. In a list of 5, only position 4 hides it.
            if (isLastPosition) {
                (holder.secondary as View).visibility = View.GONE
            } else {
                (holder.secondary as View).visibility = View.VISIBLE
            }

            if (updateModule == 2) {
                // A null kanalId is passed as an empty string.
                onDetailArticleListener.onAuthorClicked(item.kanalId ?: "")
            }

            // Here `this` is the holder; the listener receives the full video list, not just this
            // item.
            itemView.setOnClickListener(ItemClickListener(this, listPost, 1))
        }
    }

}
