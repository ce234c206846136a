package app.detail.holder

import android.view.View
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.click.ClickDispatchListener
import app.click.ClickDispatcher2
import app.databinding.CommentLayoutBinding
import com.bumptech.glide.Glide
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailComment
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The comment row of an article: the comment count and, once SneakPeekCommentLoader brought it,
 * the newest comment. Tapping the row or the input (with its send button) opens the comments.
 */
class CommentHolder(
    override val binding: CommentLayoutBinding,
    @JvmField val listener: OnDetailArticleListener
) : HolderDetail<DetailComment>(binding) {

    override fun onBind() {
        val sneakPeek = data.data
        binding.countText.text = itemView.context.getString(R.string.text_comment_count, sneakPeek?.totalComment ?: 0)
        if (sneakPeek?.comment.isNullOrEmpty()) {
            binding.commentLayout.visibility = View.GONE
        } else {
            binding.commentLayout.visibility = View.VISIBLE
            binding.nameText.text = sneakPeek?.name
            binding.commentText.text = sneakPeek?.comment
            Glide.with(itemView).load(sneakPeek?.avatar).into(binding.avatarImage)
        }
        binding.commentLayout.setOnClickListener(ClickDispatchListener(this, 4))
        // the input takes no text here: it and its send button open the comments, where one writes
        binding.inputLayout.setOnClickListener(ClickDispatcher2(this, 5))
    }

    /** The click hubs read the listener both as a field and through this getter. */
    fun getListener(): OnDetailArticleListener = listener
}
