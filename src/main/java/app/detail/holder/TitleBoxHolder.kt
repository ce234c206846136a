package app.detail.holder

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.SimpleViewBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailArticlePage
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxTitle
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * Kind 0: a section title (DetailBoxTitle) in its text view. Kind 1: the empty space kept under
 * the article for the sticky banner, which has nothing to bind.
 */
class TitleBoxHolder(override val binding: ViewBinding, val kind: Int) : HolderDetail<DetailArticlePage>(binding) {

    override fun onBind() {
        if (kind == 0) {
            ((binding as SimpleViewBinding).secondary as TextView).text = (data as DetailBoxTitle).title
        }
    }
}
