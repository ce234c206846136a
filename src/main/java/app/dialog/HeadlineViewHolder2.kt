package app.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.databinding.DetailBinding
import app.feed.ArticleListAdapter
import app.feed.SponsorBannerCallback
import org.pelsatra.rss.data.model.item.home.BeritaUtama

/**
 * The "berita utama" box of the home feed: title, subtitle, a horizontal list of article cards and
 * an optional call-to-action. Its binding's generic form holds the list as container, the
 * call-to-action frame as coverImage, the subtitle as bookmarkButton and the title as titleText.
 */
class HeadlineViewHolder2(
    val binding: DetailBinding,
    val listener: SponsorBannerCallback,
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = ArticleListAdapter().also { it.onArticleListener = listener }

    fun bind(data: BeritaUtama?) {
        data ?: return
        (binding.titleText as TextView).text = data.title
        val subtitle = binding.bookmarkButton as TextView
        subtitle.text = data.subtitle
        subtitle.visibility = if (data.subtitle.isEmpty()) View.GONE else View.VISIBLE
        val list = binding.container as RecyclerView
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
        list.adapter = adapter
        adapter.setItems(data.title, data.items)
        val cta = binding.coverImage as View
        cta.visibility = if (data.isUsingCta) View.VISIBLE else View.GONE
        cta.setOnClickListener(DispatchClickListener(data, this, 2))
    }
}
