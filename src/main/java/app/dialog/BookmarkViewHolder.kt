package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailPlayerBinding
import app.ui.panel.PanelActionHandler
import org.pelsatra.rss.ui.bookmark.BookmarkAdapter

/** A bookmark row: its bookmark button removes the row, a tap opens the article. */
class BookmarkViewHolder(
    val binding: DetailPlayerBinding,
    val onDelete: PanelActionHandler,
    val onBookmarkListener: BookmarkAdapter.OnBookmarkListener
) : RecyclerView.ViewHolder(binding.rootView)
