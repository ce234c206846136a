/*
 * Wraps a services header layout and keeps an edit-service listener for whoever binds it; it has
 * no logic.
 */
package app.services

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ServicesHeaderBinding
import app.services.ui.ServicesAdapter

class MoreViewHolder(
    internal val binding: ServicesHeaderBinding,
    @JvmField val listener: ServicesAdapter.EditServiceListener
) : RecyclerView.ViewHolder(binding.root)
