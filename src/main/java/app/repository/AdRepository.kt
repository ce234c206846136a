/*
 * Downloads the ad slot configuration and caches it on the device as a flat list of placements.
 * getSlotBanner fetches the configuration and passes its channels to cacheAdVersion. That method
 * builds one DFPPlacementItem per channel position using the companion builders. It replaces the
 * stored set and records the version numbers only if that replacement reports success.
 */
package app.repository

import app.dao.NewsRepository
import app.rss.dao.PreferenceStore
import com.google.gson.GsonBuilder
import org.pelsatra.rss.data.model.item.DFPPlacementItem
import org.pelsatra.rss.data.model.pojo.DataChannel
import org.pelsatra.rss.data.model.pojo.DataPosition
import org.pelsatra.rss.data.model.pojo.DataSizeInt
import org.pelsatra.rss.data.model.pojo.ModelSlotBanner
import org.pelsatra.rss.data.remote.api.ApiServiceAd

class AdRepository(
    @JvmField val preferencesHelper: PreferenceStore,
    private val apiServiceAd: ApiServiceAd,
    private val dataManager: NewsRepository
) {

    suspend fun getSlotBanner(version: Int): ModelSlotBanner? {
        // Any failure, including a network error, makes this return null without caching anything.
        // A response without channels is returned uncached.
        return try {
            val res = apiServiceAd.getAdsSlotBanner()
            res.channels?.let { cacheAdVersion(version, it) }
            res
        } catch (e: Exception) {
            null
        }

    }


    fun cacheAdVersion(version: Int, channels: ArrayList<DataChannel>) {
        val prefs = preferencesHelper
        try {
            val items = buildPlacementItems(channels)
            // An empty list leaves the stored placements and both version keys unchanged.
            if (items.isNotEmpty()) {
                val sessionStore = dataManager.sessionStore
                // The version keys are written only when replaceAll returns true, so a failed
                // replace keeps the old version numbers.
                if(sessionStore.replaceAll(items)){
                    prefs.putInt(2, "device_ad_version")
                    prefs.putInt(version, "DFP_VERSION")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        fun buildPlacementItems(channels: ArrayList<DataChannel>): ArrayList<DFPPlacementItem> {
            val items = ArrayList<DFPPlacementItem>()
            try {
                // Channels whose positions are null add nothing. An exception stops the loop, but
                // the items built before it are still returned.
                for (channel in channels) {
                    val positions = channel.positions
                    if (positions != null) {
                        for (position in positions) {
                            items.add(buildPlacementItem(channel, position))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return items
        }

        fun buildPlacementItem(channel: DataChannel, position: DataPosition): DFPPlacementItem {
            val item = DFPPlacementItem()
            item.type = position.ad?.source
            item.identifier = channel.profile_identifier
            item.placement = position.position_label
            item.ad_id = position.ad_id
            item.template_id = position.template_id
            item.banner_type = position.banner_type
            item.max_height = position.max_height

            val rawSize = emptyArray<DataSizeInt>()
            val resultSize = ArrayList<DataSizeInt>()
            val jsonBuilder = GsonBuilder().create()

            // Only the first size is used, with its height and width converted to Int and stored
            // as a one-element JSON array. The return inside the lambda leaves buildPlacementItem
            // itself.
            position.size?.let { dataSize ->
                dataSize.firstOrNull()?.let { data ->
                    resultSize.add(DataSizeInt(data.height?.toInt(), data.width?.toInt()))
                    item.size = jsonBuilder.toJsonTree(resultSize).asJsonArray.toString()
                    return item
                }
            }
            // A null or empty size list gives an empty JSON array, "[]".
            item.size = jsonBuilder.toJsonTree(rawSize).asJsonArray.toString()
            return item
        }
    }

}
