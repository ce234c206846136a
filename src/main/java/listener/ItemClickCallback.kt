package listener

import android.view.View
import org.pelsatra.rss.data.model.item.LayananItem

/** Told which feature of a list was tapped. */
interface ItemClickCallback {
    fun onItemClick(view: View, item: LayananItem)
}
