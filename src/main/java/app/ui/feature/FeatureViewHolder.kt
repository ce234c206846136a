package app.ui.feature

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.layout.FeatureItemBinding
import org.pelsatra.rss.data.model.item.LayananItem

/** One feature of the feature grid; the adapter sets its binding after creating it and its item on bind. */
class FeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: FeatureItemBinding
    var item: LayananItem? = null
}
