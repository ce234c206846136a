/*
 * Holds a list-item binding, a list of recommended RSS items and the article listener. The
 * binding's first view serves as the item view, and the holder defines no binding logic.
 */
package app.detail.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.ui.ListItemBinding
import java.util.ArrayList
import org.pelsatra.rss.data.model.item.RssDaoItem

@Suppress("unused", "MemberVisibilityCanBePrivate")
class RecommendationHolder2(
    val binding: ListItemBinding,
    val listRecommendationArticle: ArrayList<RssDaoItem>,
    val onDetailArticleListener: OnDetailArticleListener
) : RecyclerView.ViewHolder(binding.first as View) {
}
