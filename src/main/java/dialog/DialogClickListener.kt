package dialog

import android.os.Bundle
import android.view.View
import app.ui.dialog.ArticleDiskusiSheet
import discussion.ArticleDiscussionFragment
import org.pelsatra.rss.data.model.item.diskusi.ArticleDiskusi

/**
 * Kind 4, the discussion tab's header: shows the sheet listing every most-commented article; the
 * one picked comes back through the fragment's onItemClick.
 */
class DialogClickListener(private val fragment: ArticleDiscussionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = fragment.navigationBridge
        // The same sheet instance is reused; showing it while added would fail.
        if (sheet.isAdded) return
        sheet.listener = fragment
        sheet.arguments = Bundle().apply {
            putParcelable(ArticleDiskusiSheet.ARTICLE_DISKUSI, ArticleDiskusi(fragment.allItems))
        }
        sheet.show(fragment.childFragmentManager, "article_diskusi_sheet")
        fragment.presenter.trackClick("klik list artikel", "list artikel diskusi", null)
    }
}
