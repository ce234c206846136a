package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailPlayerBinding
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.search.SearchResultAdapter

/**
 * One search result row. It keeps the adapter's live result list, so a click hands the listener
 * the list as it is then, together with the row's position.
 */
class SearchViewHolder(
    val binding: DetailPlayerBinding,
    items: List<Any>,
    @JvmField val onSearchListener: SearchResultAdapter.OnSearchListener
) : RecyclerView.ViewHolder(binding.root) {
    /** The adapter holds only RssDaoItem rows before its footer. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val itemSearch: List<RssDaoItem> = items as List<RssDaoItem>
}
