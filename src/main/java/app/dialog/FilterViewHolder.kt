/*
 * Holds a filter chip binding, a click callback that takes a tag and a category id, and the
 * backgrounds and text colours for the selected and unselected states.
 */
package app.dialog

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FilterBinding
import org.pelsatra.rss.R

class FilterViewHolder(val binding: FilterBinding, val onClickFilter: (tag : String, categoryId : Int) -> Unit) : RecyclerView.ViewHolder(binding.root){

    val selectedBackgroundRes = R.drawable.corner_radius_rounded_active
    val unselectedBackgroundRes = R.drawable.corner_radius_rounded_inactive

    val selectedTextColor = Color.parseColor("#FFFFFF")
    /**
     * Resolved once per holder from the item view's context.
     */
    val unselectedTextColor = ContextCompat.getColor(
        itemView.context,
        R.color.textFilterInactive
    )

}
