/*
 * Holds a title row's binding with a nested ArticleListAdapter that reports to the given item
 * listener, plus a scroll animation loaded for the row.
 */
package app.ui.viewholder

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DetailTitleBinding
import app.feed.ArticleListAdapter
import app.util3.ItemListener

class ArticleViewHolder(
    internal val binding: DetailTitleBinding,
    onArticleListener: ItemListener) : RecyclerView.ViewHolder(binding.root) {

    internal val adapter: ArticleListAdapter = ArticleListAdapter()
    val animation: Animation

    /**
     * Runs after the adapter initializer above, so the adapter already exists when its listener is
     * set.
     */
    init {
        animation = AnimationUtils.loadAnimation(itemView.context, R.anim.scroll)
        adapter.onArticleListener = onArticleListener
    }
}
