package app.dialog

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DataHolder

/** A title row of a list (DataHolder.inflate: the root in store, the title in manager). */
class SimpleViewHolder(val binding: DataHolder) : RecyclerView.ViewHolder(binding.root)
