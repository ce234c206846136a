/*
 * Binds one related-news row. It sets the title, shows the date as relative time or as a
 * reformatted date, hides the secondary view on the last row, and sets a click listener carrying
 * the news id. Nothing is bound when relatedNews is null.
 */
package app.detail.holder

import android.view.View
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.databinding.CountdownBinding
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedArticle
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

class RelatedNewsHolder(
    override val binding: CountdownBinding,
    val channelSubtitle: String,
    val item: RssDaoItem?,
    val listener: OnDetailArticleListener
) : HolderDetail<DetailRelatedArticle>(binding) {

    override fun onBind() {
        val formatter = TimeAgoFormatter()
        val relatedNews = data.relatedNews
        relatedNews?.let {
            val title = relatedNews.title
            binding.titleText.text = title

            val date = relatedNews.date
            // A non-empty date is reformatted from the long weekday pattern to day, full month and
            // year. A non-empty timestamp then turns it into relative text through
            // TimeAgoFormatter.
            if (date?.isNotEmpty() == true) {
                val reformatDate = TextUtils2.reformatDate(relatedNews.date, "EEEE, dd MMM yyyy HH:mm z", "dd MMMM yyyy")

                val timestampStr = relatedNews.dateTimestamp
                if (timestampStr != null && timestampStr.isNotEmpty()) {
                    val isToday = formatter.formatRelativeTime(reformatDate, timestampStr.toLong()
                    )
                    binding.dateText.text = isToday
                } else {
                    binding.dateText.text = reformatDate
                }
            }
            val position = relatedNews.position
            // The row at position totalNews - 1 is the last one, for example position 4 of 5, so
            // its secondary view is hidden.
            if (position == data.totalNews - 1) {
                binding.holder.secondary.visibility = View.GONE
            } else {
                binding.holder.secondary.visibility = View.VISIBLE
            }
            // Only news_id is copied into the new RssDaoItem passed to the click listener.
            val rssDaoItem = RssDaoItem()
            rssDaoItem.news_id = relatedNews.newsId
            itemView.setOnClickListener(ItemClickListener(this, 0, relatedNews, rssDaoItem))
        }
    }
}
