package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CropEditorBinding
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListAdapter

/** A ranked popular article of the index list; a click goes to [listener]. */
class ListIndexViewHolder(
    val binding: CropEditorBinding,
    @JvmField val listener: IndexListAdapter.OnIndexListListener
) : RecyclerView.ViewHolder(binding.root)
