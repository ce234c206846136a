/*
 * RecyclerView row holder whose HeaderBinding2 root must be a RelativeLayout, or the constructor's
 * cast throws, plus the row's LayananItem.
 */
package app.ui.layanan

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderBinding2
import org.pelsatra.rss.data.model.item.LayananItem

class LayananBindingViewHolder(val binding: HeaderBinding2) : RecyclerView.ViewHolder(binding.rootView as RelativeLayout) {
    var item: LayananItem? = null
}
