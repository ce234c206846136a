package app.detail.holder

import android.view.View
import android.view.ViewGroup
import app.article.adapter.ContentUpdater
import app.article.adapter.PageNumberAdapter
import app.click.ViewHelpers
import app.databinding.PaginationBinding
import app.decoration.SpacingItemDecoration
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.data.model.item.detail_article.DetailPagination
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * Shows page-number buttons for a multi-page article. The whole row collapses when there are no
 * pages.
 */
class PaginationHolder(
    override val binding: PaginationBinding,
    onClickPagination: ContentUpdater
) : HolderDetail<DetailPagination>(binding) {

    val onPaginationClick: (
        paging: Int,
        coverPhoto: DetailCoverPhoto,
        contentArticle: DetailContent,
        caption: String,
        image: String,
        title: String,
        description: String
    ) -> Unit = onClickPagination

    override fun onBind() {
        if (data.data.isEmpty()) {
            itemView.visibility = View.GONE
            // Besides hiding the row, its size is pinned to 0×0. The else branch restores
            // MATCH_PARENT × WRAP_CONTENT when the holder is rebound with pages.
            ViewHelpers.setFixedLayoutParams(itemView, 0, 0)
        } else {
            itemView.visibility = View.VISIBLE
            ViewHelpers.setFixedLayoutParams(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // This guard keeps rebinds from adding another spacing decoration each time, which
            // would widen the gaps on every bind.
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(SpacingItemDecoration(itemView.context, R.dimen.keyline_0))
            }

            // The lazy value is read on the very next line, so a new adapter is still built on
            // every bind.
            // BookmarkActionCallable kind 0 builds the adapter over this page's items, with a
            // PaginationClickAdapter that forwards a tapped page to onPaginationClick.
            val pageNumberAdapter = BookmarkActionCallable(this, 0).call() as PageNumberAdapter
            binding.recyclerView.adapter = pageNumberAdapter
        }
    }

    /** Hands a tapped page number, with its page, to the holder's ContentUpdater. */
    class PaginationClickAdapter(val holder: PaginationHolder) : PageNumberAdapter.OnArticleClickListener {
        override fun onItemClick(
            position: Int,
            coverPhoto: DetailCoverPhoto,
            contentArticle: DetailContent,
            imageUrl: String,
            description: String,
            date: String,
            source: String
        ) {
            holder.onPaginationClick.invoke(position, coverPhoto, contentArticle, imageUrl, description, date, source)
        }
    }
}
