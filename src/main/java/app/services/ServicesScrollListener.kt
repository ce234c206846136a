/*
 * Moves a section's page indicator to the first page that is completely visible while the list
 * scrolls. The layout manager comes from the section holder's listView, not from the RecyclerView
 * passed in, so this listener is meant for that same list.
 */
package app.services

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.ui.custom.IndicatorView

class ServicesScrollListener(
    private val sectionHolder: ServicesSectionViewHolder,
    private val pages: List<ServicesPage>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Throws ClassCastException if that list does not use a LinearLayoutManager.
        val layoutManager =
            (sectionHolder.binding.listView as RecyclerView).layoutManager as LinearLayoutManager
        // This returns -1 when no page is fully visible, which the range check below skips.
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Keep the page indicator in sync with the fully visible page
        if (position in 0..pages.size) {
            (sectionHolder.binding.secondaryView as IndicatorView).setCurrent(position)
        }
    }
}
