package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.feature.FeatureViewHolder
import app.ui.layanan.LayananBindingViewHolder
import listener.ItemClickCallback

/**
 * A tap on a feature row of the feature list (a grid cell or a list row) reports the row's item to
 * [callback]; a row with no item reports nothing.
 */
class ClickHandler(
    private val holder: RecyclerView.ViewHolder,
    private val callback: ItemClickCallback
) : View.OnClickListener {

    /** The list row form; the kind only tells the list layout apart and changes nothing here. */
    constructor(holder: LayananBindingViewHolder, callback: ItemClickCallback, kind: Int) :
        this(holder as RecyclerView.ViewHolder, callback)

    override fun onClick(v: View) {
        val item = when (holder) {
            is FeatureViewHolder -> holder.item
            is LayananBindingViewHolder -> holder.item
            else -> null
        } ?: return
        callback.onItemClick(v, item)
    }
}
