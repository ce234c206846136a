package app.detail.holder

import android.widget.TextView
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.container.ContainerBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailCardKolom
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The card above a column (kolom) article; its body takes the card's title when it has one.
 */
class CardKolomHolder(
    override val binding: ContainerBinding,
    @JvmField val listener: OnDetailArticleListener
) : HolderDetail<DetailCardKolom>(binding) {

    override fun onBind() {
        // A tap on the card invites the reader to send a column (ClickDispatcher kind 3).
        itemView.setOnClickListener(app.click.ClickDispatcher(this, 3))
        val title = data.title
        if (title.isNotEmpty()) {
            val container = binding.container
            for (i in 0 until container.childCount) {
                (container.getChildAt(i) as? TextView)?.let { it.text = title; return }
            }
        }
    }
}
