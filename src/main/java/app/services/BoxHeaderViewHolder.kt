package app.services

import androidx.recyclerview.widget.RecyclerView
import bindings.ServiceBannerBinding
import app.services.ui.ServicesAdapter

/**
 * Declares no methods. Callers work through the public countdown binding.
 */
class BoxHeaderViewHolder(
    val binding : ServiceBannerBinding,
    private val listener: ServicesAdapter.ServiceClickListener,
    private val boxTitle : String,
    private val boxType: String
) : RecyclerView.ViewHolder(binding.root) {


}
