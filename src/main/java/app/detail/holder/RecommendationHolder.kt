/*
 * Shows data.listRecommendation as a vertical list inside the row, or collapses the row when there
 * is nothing to show.
 */
package app.detail.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.article.adapter.ArticleListAdapter
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.databinding.RecyclerContainerBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailRecommendation
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The recommended articles under an article, filled once RecommendationLoader answered; hidden
 * while the list is empty.
 */
class RecommendationHolder(
    override val binding: RecyclerContainerBinding,
    val listener: OnDetailArticleListener
) : HolderDetail<DetailRecommendation>(binding) {

    override fun onBind() {
        val list = data.listRecommendation
        // A null list and an empty list both hide the row, and returning early skips building an
        // adapter.
        if (list.isNullOrEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        // Visibility is restored because a recycled holder may have been hidden by an earlier
        // bind.
        itemView.visibility = View.VISIBLE
        // A new layout manager and ArticleListAdapter are built on every bind, with items and
        // listener set before the adapter is attached.
        binding.listData.layoutManager = LinearLayoutManager(itemView.context)
        binding.listData.adapter = ArticleListAdapter().also {
            it.items = list
            it.onDetailArticleListener = listener
        }
    }
}
