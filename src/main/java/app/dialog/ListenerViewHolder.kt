package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTrendingKeywordBinding
import app.util3.ResultListener

/** One trending keyword row; a click on the keyword goes to [listener]. */
class ListenerViewHolder(
    val binding: ItemTrendingKeywordBinding,
    val listener: ResultListener
) : RecyclerView.ViewHolder(binding.root)
