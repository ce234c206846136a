package app.services

import androidx.recyclerview.widget.RecyclerView
import app.databinding.NewsItemBinding
import app.services.ui.ServicesAdapter

/**
 * Adds no behaviour. Views are reached through the internal binding.
 */
class MoreViewHolder(
    internal val binding: NewsItemBinding,
    private val listener: ServicesAdapter.EditServiceListener
) : RecyclerView.ViewHolder(binding.root)
