package app.article.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A click on a feed box's button, chosen by kind; target is the box's holder and payload its item.
 * 4: the regional news box's button opens the list of all regions (BeritaDaerahListActivity),
 * where picking one opens that region's news.
 */
class ArticleClickListener(val target: Any, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            4 -> {
                val context = (target as RecyclerView.ViewHolder).itemView.context
                context.startActivity(Intent().setClassName(context, REGION_LIST))
            }
        }
    }

    companion object {
        // Named, not referenced: the list screen is not in the build yet.
        const val REGION_LIST = "org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity"
    }
}
