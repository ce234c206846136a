/*
 * Handles taps on recommendation cards. A tap opens the news detail pager over the whole
 * recommendation list at the tapped position, started through the fragment so the result returns
 * there, and then records a click event for the article. The channel lookup and the analytics come
 * from the holder's config helper and tracker.
 */
package app.dialog

import android.content.Intent
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.util3.OnItemClickListener
import org.pelsatra.rss.data.model.item.RecommendationItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class RecommendationClickListener(
        private val presenter: RecommendationViewHolder,
        private val recommendation: RecommendationItem,
        private val fragment: Fragment) : OnItemClickListener {

    /** The tapped card, found by its place in the recommendation list. */
    override fun onItemClick(item: RssDaoItem) {
        // The position comes from indexOf, which compares items by equality; an item not in the
        // list, or a null list, gives -1, which is passed on as it is.
        onItemClick(recommendation.items?.indexOf(item) ?: -1)
    }

    fun onItemClick(position: Int) {
        val articleList = recommendation.items
        val channel = presenter.configHelper.getChannelById("recommendation_wp")
        // Both extras are looked up with the same id, so the channel and the parent channel are
        // the same.
        val parentChannel = presenter.configHelper.getChannelById("recommendation_wp")
        presenter.itemView.context.also {
            val detailActivityIntent = Intent(it, NewsDetailPagerActivity::class.java)
            detailActivityIntent.also { p ->
                p.putExtra("ARG_CHANNEL", channel)
                p.putExtra("ARG_PARENT_CHANNEL", parentChannel)
                p.putExtra("ARG_SOURCE_ARTICLE", 1)
                p.putExtra("ARG_SELECTED_POSITION", position)
                p.putParcelableArrayListExtra("ARG_ARTICLE_LIST", articleList)
                fragment.startActivityForResult(p, 3)
            }
        }
        // Tracking runs after the activity is started and uses a one-based position, so the first
        // card is reported as 1.
        val items = recommendation.items
                items?.let {
                    presenter.tracker.trackArticleEvent(
                        AnalyticsTracker.CLICK_BOX_RECOMMENDATION,
                        items[position],
                        position+1, null, items[position].title,
                        items[position].kanalParent)
                }
    }

}
