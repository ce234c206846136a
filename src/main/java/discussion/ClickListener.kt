package discussion

import android.view.View

/**
 * Kind 0, the comment-count button, and kind 1, the comment footer: both open the article's
 * comments.
 */
class ClickListener(private val fragment: ArticleDiscussionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.showCommentSheet()
        val label = if (kind == 0) "jumlah komentar" else "lihat komentar"
        fragment.presenter.trackClick("klik $label", "komentar", fragment.article?.title)
    }
}
