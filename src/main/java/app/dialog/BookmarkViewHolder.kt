package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailPlayerBinding
import app.ui.panel.PanelActionHandler
import org.pelsatra.rss.ui.bookmark.BookmarkAdapter

/**
 * A row of the bookmark list. Tapping it tells onBookmarkListener which bookmark at which
 * position; deleteHandler removes bookmarks in selection mode.
 */
class BookmarkViewHolder(
    val binding: DetailPlayerBinding,
    val deleteHandler: PanelActionHandler,
    val onBookmarkListener: BookmarkAdapter.OnBookmarkListener,
) : RecyclerView.ViewHolder(binding.root)
