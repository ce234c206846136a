package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewsItemBinding
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListAdapter

/** A column (kolom) article of the index list, on the columnist card; a click goes to [listener]. */
class KolomViewHolder(
    val binding: NewsItemBinding,
    @JvmField val listener: IndexListAdapter.OnIndexListListener
) : RecyclerView.ViewHolder(binding.root)
