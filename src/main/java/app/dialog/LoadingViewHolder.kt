package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.ui.ListItemBinding

/**
 * The footer row of a paged list: its binding holds the progress bar (second) and the message
 * (third).
 */
class LoadingViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)
