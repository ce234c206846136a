package app.dialog

import android.widget.RelativeLayout
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.ads.AdsLayoutBinding

/**
 * Configured once in init, so the spacing decoration is added once per holder rather than on every
 * bind.
 */
class HorizontalListViewHolder(
    itemView: AdsLayoutBinding
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView.container as RelativeLayout) {
    val binding = itemView

    init {
        itemView.horizontal_list.apply {
            layoutManager = CustomLinearLayoutManager(
                context,
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false
            )
            // Adapter changes do not resize the list itself, which lets RecyclerView skip a full
            // re-layout.
            setHasFixedSize(true)

            addItemDecoration(SpacingItemDecoration(context, R.dimen.default_card_spacing))
        }
    }

}
