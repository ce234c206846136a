/*
 * Hides the row when the article has no tags; otherwise it shows them in a horizontal list whose
 * adapter comes from FeatureActionCallable kind 0. RelatedTopicTagListener forwards a tapped tag
 * to the holder's listener.
 */
package app.detail.holder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.article.adapter.TagAdapter
import app.databinding.PaginationBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedTopic
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The article's tags as a row of chips (the TagAdapter built by FeatureActionCallable kind 0); a
 * tapped tag goes to the listener as a tag search.
 */
class RelatedTopicHolder(
    override val binding: PaginationBinding,
    val listener: OnDetailArticleListener
) : HolderDetail<DetailRelatedTopic>(binding) {

    override fun onBind() {
        // listTag is read as non-null here; an empty list collapses the row and skips setting up
        // the list.
        if (data.listTag.isEmpty()) {
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // The result of call() is cast to TagAdapter, so any other return type throws
        // ClassCastException.
        binding.recyclerView.adapter = FeatureActionCallable(this, 0).call() as TagAdapter
    }

    class RelatedTopicTagListener(val holder: RelatedTopicHolder) : TagAdapter.OnTagClickListener {
        override fun onTagClick(position: Int, tag: String) {
            // The position is ignored; only the tag text and the constant "tag" reach the
            // listener.
            holder.listener.onTagClicked(tag, "tag")
        }
    }
}
