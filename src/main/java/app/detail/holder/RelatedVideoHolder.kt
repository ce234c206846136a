package app.detail.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.article.adapter.VideoAdapter
import app.databinding.RelatedVideoBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedVideo
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The videos under a video article: the related ones first; the right-hand tab switches the list
 * to the recommended videos (ClickDispatcher kind 2), the left-hand one back.
 */
class RelatedVideoHolder(
    override val binding: RelatedVideoBinding,
    val listener: OnDetailArticleListener
) : HolderDetail<DetailRelatedVideo>(binding) {

    val adapter = VideoAdapter().also { it.onDetailArticleListener = listener }

    override fun onBind() {
        val related = data.listVideoRelated
        if (related.isNullOrEmpty() && data.listVideoRecommendation.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        adapter.videos = related ?: data.listVideoRecommendation!!
        binding.videoList.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.videoList.adapter = adapter
        binding.txtAllVideo.setOnClickListener(app.click.ClickDispatcher(this, 2))
        binding.txtRelatedVideo.setOnClickListener(app.click.ClickDispatcher2(this, 3))
    }

    /**
     * Back on the related tab (ClickDispatcher2 kind 3): the indicator that ClickDispatcher kind 2
     * put under the recommended tab moves back under the related one.
     */
    fun hideMoreButton() {
        val selected = binding.titleVideo.background ?: return
        binding.fullscreen.background = selected
        binding.titleVideo.background = null
    }
}
