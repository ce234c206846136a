package app.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ImageUtils
import app.databinding.HeaderBinding2
import app.feed.MediaListAdapter
import app.feed.SponsorBannerCallback
import org.pelsatra.rss.data.model.item.home.Partnership

/**
 * The sponsor box of the home feed: header image, title and a horizontal list of the partner's
 * articles. Its binding (kind 6) holds the header image as toolbarView, the list as buttonView and
 * the title as imageView. A tap on the header opens the partner's link, a tap on a card the article.
 */
class NewsPartnershipHolder(
    val binding: HeaderBinding2,
    val listener: SponsorBannerCallback,
) : RecyclerView.ViewHolder(binding.rootView) {

    private val adapter = MediaListAdapter()

    fun bind(data: Partnership?) {
        data ?: return
        (binding.imageView as TextView).text = data.title
        val header = binding.toolbarView as ImageView
        ImageUtils.loadImage(header.context, header, data.headerImage)
        header.setOnClickListener { listener.onItemSelected(data.urlActionType, data.urlHeaderImage, data.title) }
        val list = binding.buttonView as RecyclerView
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
        adapter.items = data.items
        adapter.onArticleListener = listener
        adapter.sectionTitle = data.title
        list.adapter = adapter
        adapter.notifyDataSetChanged()
    }
}
