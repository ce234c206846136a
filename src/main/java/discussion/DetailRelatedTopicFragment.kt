package discussion

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Kind 0, the bottom sheet: a tap expands the collapsed sheet (arrow up) or collapses it again
 * (arrow down). Kind 1, the article card: opens the article.
 */
class DetailRelatedTopicFragment(private val fragment: ArticleDiscussionFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) {
            fragment.shareArticle()
            return
        }
        val sheet = fragment.bottomSheet ?: return
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
            fragment.arrowIcon?.animate()?.rotation(180.0f)
        } else {
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
            fragment.arrowIcon?.animate()?.rotation(0.0f)
        }
    }
}
