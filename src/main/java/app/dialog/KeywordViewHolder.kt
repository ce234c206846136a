package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetBinding

/**
 * A keyword row of a channel's keyword list. The adapter fills the keyword and its channel on each
 * bind; the click listener reports them.
 */
class KeywordViewHolder(val binding: WidgetBinding) : RecyclerView.ViewHolder(binding.root) {
    var keywordTitle: String? = null
    var parentTitle: String? = null
    var channelId: String? = null
    var channelTitle: String? = null
}
