package app.dialog

import android.view.View
import app.databinding.ScreenBinding

/**
 * Row with a horizontal list. The feed adapter builds it from the row's root, hands it the row's
 * binding and configures the nested list once (layout manager, fixed size, spacing); bind only swaps
 * its adapter. currentHour is the hour of the last bind.
 */
class HorizontalListViewHolder(
    itemView: View
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    lateinit var binding: ScreenBinding

    @JvmField
    var currentHour = 0
}
