package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.click.ImageUtils
import app.util3.RssItemListener
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * The articles of the regional news box, one cell each (image and title). A shown article is
 * reported to [itemListener] and a tapped one to [clickListener], with its position.
 */
class NewsListAdapter : RecyclerView.Adapter<NewsListAdapter.NewsHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: RssDaoItem, position: Int)
    }

    var items: List<RssDaoItem>? = null
    /** The region the articles are about, reported with each shown article. */
    var keyword: String? = null
    var clickListener: ItemClickListener? = null
    var itemListener: RssItemListener? = null

    class NewsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById<ImageView>(R.id.regional_news_image)!!
        val title: TextView = view.findViewById<TextView>(R.id.regional_news_title)!!
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsHolder =
        NewsHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_regional_news, parent, false))

    override fun onBindViewHolder(holder: NewsHolder, position: Int) {
        val item = items?.get(position) ?: return
        ImageUtils.loadImageWithPlaceholder(holder.itemView.context, holder.image, item.imageURL, R.drawable.default_image)
        holder.title.text = item.title
        holder.itemView.setOnClickListener { clickListener?.onItemClick(item, holder.bindingAdapterPosition) }
        itemListener?.onItemSelected(
            AnalyticsTracker.SHOW_REGIONAL_BOX_ARTICLE, item, position + 1, item.title, keyword, item.news_id
        )
    }
}
