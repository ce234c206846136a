/*
 * RecyclerView row holder for any View, with a mutable LayananItem and DataHolder that both start
 * as null.
 */
package app.ui.layanan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DataHolder
import org.pelsatra.rss.data.model.item.LayananItem

class LayananViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item: LayananItem? = null
    var binding: DataHolder? = null

}
