/*
 * Acts as a two-argument callback whose job is fixed by the type given at construction. Type 0
 * removes an entry from the Favorite section of a ServicesFragment and clears the favorite flag on
 * the matching item in its source section. Any other type moves a VideoFragment to a tab and page,
 * reloads videos and records analytics. Arguments arrive untyped and are cast, so callers must
 * pass the pair that the chosen type expects.
 */
package app.services.ui

import androidx.fragment.app.Fragment
import java.util.Locale
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import ui.video.VideoFragment

class ServiceActionCallback(
    val fragment: Fragment,
    val type: Int
) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (type) {
            0 -> {
                val index = p1 as Int
                val item = p2 as ServicesPage
                // The Favorite section must sit at position 1 of the fragment's adapter list. Its
                // data is edited in place, and the fragment's services and channelCount are
                // updated to match.
                val adapter = (fragment as ServicesFragment)
                val favoritesList =
                    ((adapter.adapter.services[1]) as ServiceChannel)
                favoritesList.data.removeAt(index)
                adapter.adapter.notifyItemChanged(1)
                adapter.services = favoritesList.data
                adapter.channelCount--

                val itemId =
                    adapter.presenter.getServiceOrigin(item).first ?: ""
                // getServiceOrigin is read twice: its first part is the id to match, and its
                // second is the position of the section the favorite came from.
                val channelIndex =
                    (adapter.presenter.getServiceOrigin(item).second as Number).toInt()
                val channelData =
                    (adapter.adapter.services[channelIndex] as ServiceChannel)
                val selectedItem = channelData.data.find { item ->
                    (item is ChannelItem && item.id == itemId) || (item is LayananItem && item.id == itemId)
                }
                // Only ChannelItem and LayananItem carry the flag, so any other match, or no
                // match, leaves the data unchanged.
                when (selectedItem) {
                    is ChannelItem -> {
                        selectedItem.isAddedToFavorite = false
                    }
                    is LayananItem -> {
                        selectedItem.isAddedToFavorite = false
                    }
                    else -> {
                    }
                }
                channelData.data = channelData.data

                // Editing ends after a removal, so the whole list is rebound in view mode.
                adapter.adapter.isEditable = false
                adapter.adapter.notifyDataSetChanged()
                adapter.adapter.notifyItemChanged(channelIndex)
                Unit
            }

            else -> {
                val tab = p1 as String
                val pageNumber = p2 as Int
                val adapter = (fragment as VideoFragment)
                adapter.presenter.pageNumber = pageNumber
                adapter.presenter.currentTab = tab
                adapter.presenter.loadVideos(page = adapter.presenter.pageNumber)
                // With tab "News", every tracked label uses "news", as in "tap news" and "video
                // news".
                adapter.presenter.trackPanelEvent(
                    "tap " + tab.lowercase(Locale.ROOT),
                    "tabbing",
                    "video " + tab.lowercase(Locale.ROOT),
                    "",
                    "video " + tab.lowercase(Locale.ROOT)
                )
                adapter.presenter.analyticsHelper.trackPageView("video " + tab.lowercase(
                    Locale.ROOT
                ), "index")
                adapter.presenter.trackVideoEvent(
                    "wp 20detik",
                    "klik tab " + tab.lowercase(Locale.ROOT),
                    "header",
                    null
                )
                Unit
            }
        }
    }
}
