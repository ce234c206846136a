/*
 * Favorite service record that also serves as a ServicesPage, carrying nullable channel and
 * service items.
 */
package model.room

import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServicesPage

data class ServiceFavorite(
    val id: Int,
    val serviceTitle: String?,
    val serviceItemId: String?,
    val dataChannel: ChannelItem?,
    val dataService: LayananItem?,
    val timestamp: Long?
) : ServicesPage
