package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemKeywordBinding

/**
 * One keyword row. The adapter sets the keyword and the channel it belongs to on every bind; a
 * click reports them in the panel tracking.
 */
class KeywordViewHolder(val binding: ItemKeywordBinding) : RecyclerView.ViewHolder(binding.root) {
    var keyword: String? = null
    /** Title of the parent channel. */
    var pageKanal: String? = null
    /** Id of the channel. */
    var pageType: String? = null
    /** Title of the channel. */
    var destination: String? = null
}
