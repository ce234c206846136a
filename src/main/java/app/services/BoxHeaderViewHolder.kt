/*
 * Holds a service banner layout with its click listener and box title and type, and binds nothing
 * itself.
 */
package app.services

import androidx.recyclerview.widget.RecyclerView
import bindings.ServiceBannerBinding
import app.services.ui.ServicesAdapter

class BoxHeaderViewHolder(
    val binding : ServiceBannerBinding,
    val listener: ServicesAdapter.ServiceClickListener,
    val boxTitle : String,
    val boxType: String
) : RecyclerView.ViewHolder(binding.root) {


}
