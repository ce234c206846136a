/*
 * Fetches channel and service configuration from a GraphQL endpoint through ApiService, caches it
 * locally and builds the list of pages for the services screen. getKanal writes channels into the
 * Kanal SQLite table behind ChannelDao, stores explore positions in PreferenceStore and explore
 * rows in the Room ContentDatabase. getServices caches the enabled service sections, then builds
 * the screen from local storage only. getServicesData adds sections in a fixed order: title,
 * favourites, channels, regional channels, each cached service section and a static partner list.
 * Favourite flags come from markFavoriteItems, which rereads stored favourites and keeps only
 * those whose item still exists in the Kanal table or a cached section, so the screen reflects
 * whatever getKanal and getServices last saved.
 */
package app.repository

import android.content.Context
import app.rss.dao.ChannelDao
import app.rss.dao.PreferenceStore
import app.util3.AppUtils
import com.google.gson.Gson
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import model.room.ExploreContentRoom
import model.room.MenuLayananRoom
import model.room.ServiceFavorite
import org.pelsatra.rss.R
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.data.model.item.services.TitlePage
import org.pelsatra.rss.data.model.pojo.ChannelDynamicExplore
import org.pelsatra.rss.data.model.pojo.Kanal
import org.pelsatra.rss.data.model.pojo.Services
import org.pelsatra.rss.data.model.pojo.ServicesResponse
import org.pelsatra.rss.data.model.request.GraphQLRequest
import org.pelsatra.rss.data.remote.api.ApiService

/**
 * Holds no mutable state of its own; all persistence goes through the preference store, the Kanal
 * table behind channelDb and the Room DAOs of contentDatabase.
 */
class ServiceRepository(
    private val context: Context,
    private val apiService: ApiService,
    private val preferencesHelper: PreferenceStore,
    private val channelDb: ChannelDao,
    private val contentDatabase: ContentDatabase,
) {

    /**
     * Appends the main channel section: rows fetched with the argument "0", flagged against
     * favourites stored under the title "Channel", then one hand-built entry with id "20detik".
     * That entry is added after markFavoriteItems has run, so its isAddedToFavorite keeps its
     * default value.
     */
    private suspend fun getChannels(services: MutableList<ServicesPage>, isShowTopButton: Boolean) {
        val channels = markFavoriteItems(
            channelDb.getRegionalChannels("0"),
            "Channel"
        )
            .apply {
                val item: ChannelItem = ChannelItem()
                item.id = "20detik"
                item.title = "Video Channel"
                item.isNew = false
                add(item)
            }

        // isEditMode carries the same flag that getServicesData uses to pick the edit title and
        // description.
        services.add(
            ServiceChannel(
                "Channel",
                "grid",
                2,
                channels,
                isEditMode = isShowTopButton
            )
        )
    }

    /**
     * Works like getChannels but queries rows with "1", matches favourites saved under "Regional
     * Channel" and adds no extra entry.
     */
    private suspend fun getChannelsRegional(
        services: MutableList<ServicesPage>,
        isShowTopButton: Boolean
    ) {
        val regional =
            markFavoriteItems(channelDb.getRegionalChannels("1"), "Regional Channel")

        services.add(
            ServiceChannel(
                "Regional Channel",
                "grid",
                2,
                regional,
                isEditMode = isShowTopButton
            )
        )
    }

    /**
     * Builds the value compared with PREVIOUS_APP_VERSION_NAME: the app name lowercased with
     * Locale.US, so the device locale cannot change the casing, then a space and the version name.
     * Any change of version name therefore changes the result.
     */
    private fun getUserAgent(): String =
        "${context.getString(R.string.app_name).lowercase(Locale.US)} ${AppUtils.getVersionName(context)}"


    /**
     * Fetches channel lists and explore layout in one GraphQL request, refreshes the local caches
     * when needed and returns the raw response. Unlike getServices, exceptions from the API call
     * reach the caller.
     */
    suspend fun getKanal(): ServicesResponse {
        val query = """{
  updater(platform: "android", version: "1") {
    kanal_version
    version
    version_name
    min_supported_version
    min_os
    url
    unsupported_version_description
    update_message
    kanal {
      id
      name
      type
      is_new
      header_image
      icon_kanal
      image_logo_kanal
      promo_header {
        day_logo
        night_logo
        url_landing
        tracker_url
        destination
      }
      items {
        id
        name
        type
        is_new
        header_image
        icon_kanal
        image_logo_kanal
        promo_header {
          day_logo
          night_logo
          url_landing
          tracker_url
          destination
        }
      }
      lipsus {
        id
        name
        type
        is_new
        idprog
      }
    }
    kanal_regional {
      id
      name
      type
      is_new
      header_image
      icon_kanal
      image_logo_kanal
      promo_header {
        day_logo
        night_logo
        url_landing
        tracker_url
        destination
      }
      items {
        id
        name
        type
        is_new
        header_image
        icon_kanal
        image_logo_kanal
        promo_header {
          day_logo
          night_logo
          url_landing
          tracker_url
          destination
        }
      }
      lipsus {
        id
        name
        type
        is_new
        idprog
      }
    }
    channelbox_dynamic {
      explore {
        id
        title
        description
        layout
        content_type
        position
        sort
      }
    }
  }
}""".trimIndent()

        // A null data or updater gives empty channel lists, a version of 0 and no explore changes.
        val response = apiService.getServices(GraphQLRequest(query))

        // Each entry is copied with isRegional set, so the flag reaches saveChannels, which writes
        // it to ChannelItem.isRegional. Regular channels come first in the combined list.
        val kanalList = response.data?.updater?.kanal?.map { item -> item.copy(isRegional = false) }
            ?: emptyList()

        val kanalRegionalList =
            response.data?.updater?.kanalRegional?.map { item -> item.copy(isRegional = true) }
                ?: emptyList()

        val kanal = ArrayList(kanalList + kanalRegionalList)

        // Two independent triggers rewrite the Kanal table: a changed app version and a server
        // kanal_version above the stored one. For example, stored KANAL_VERSION 4 and server 5
        // rewrites the table and stores 5, while a server value of 0 (also the fallback when the
        // field is missing) never exceeds the default 0. If both trigger, saveChannels runs twice
        // with the same list.
        val versionNumber: Int = response.data?.updater?.kanalVersion ?: 0
        val versionName = getUserAgent()
        val oldVersionName: String =
            preferencesHelper.prefs.getString("PREVIOUS_APP_VERSION_NAME", "") ?: ""
        val isSameVersion = oldVersionName == versionName

        if (!isSameVersion) {
            // The marker is written only when the transaction committed, so a failed save runs
            // again on the next call.
            if (saveChannels(kanal)) {
                preferencesHelper.putString("PREVIOUS_APP_VERSION_NAME", versionName)
            }
        }

        if (versionNumber > preferencesHelper.prefs.getInt("KANAL_VERSION", 0)) {
            if (saveChannels(kanal)) {
                preferencesHelper.putInt(versionNumber, "KANAL_VERSION")
            }
        }

        // Explore settings are saved on every call, whatever the outcome of the version checks.
        val explore = response.data?.updater?.channelBoxDynamic?.explore
        saveExplorePositions(explore)
        saveExploreContent(explore)

        return response
    }

    /**
     * Returns the stored favourites whose serviceItemId still matches a current top-level channel
     * or an item in a cached service section. Unmatched favourites are left out of the result but
     * not deleted, and order follows the DAO's getAll.
     */
    private suspend fun getMyFavoriteServices(): ArrayList<ServiceFavorite> {
        val result = ArrayList<ServiceFavorite>()

        // Top-level channels without the excluded ids
        val filteredList = ArrayList<ChannelItem>()
        // Reads only top-level rows (parentId null), excludes the ids 2, SEARCH and 757, and
        // orders them by the auto column.
        val cursor = channelDb.database.query(
            "Kanal",
            ChannelDao.columns,
            "id !=? AND id !=? AND id !=? AND parentId is null",
            arrayOf("2", "SEARCH", "757"),
            null,
            null,
            "auto"
        )
        while (cursor.moveToNext()) {
            val channel = ChannelDao.fromCursor(cursor)
            channel.subChannelList = channelDb.getSubChannels(channel.id)
            filteredList.add(channel)
        }
        cursor.close()

        val favoriteList = contentDatabase.getServiceFavoriteDao().getAll()
        val menuList = contentDatabase.getMenuLayananDao().getAll()

        // Matching here uses only the id, not serviceTitle, so a favourite is kept if its id
        // appears in any source.
        favoriteList.forEach {
            val channelExists = filteredList.any { channel ->
                channel.id == it.serviceItemId
            }

            // Only LayananItem entries inside a section's data are compared; a section with null
            // data counts as no match.
            val menuLayananExists = menuList.any { menu ->
                menu.data?.filterIsInstance<LayananItem>()?.any { layanan ->
                    layanan.id == it.serviceItemId
                } == true
            }

            if (channelExists || menuLayananExists) {
                result.add(it)
            }
        }

        return result
    }

    /**
     * Adds the Favorite section with the stored ServiceFavorite objects themselves as its items;
     * saveFavorites later picks these same types out with filterIsInstance.
     */
    private suspend fun getMyFavorites(
        services: MutableList<ServicesPage>,
        isShowTopButton: Boolean
    ) {
        val myFavorites = getMyFavoriteServices()
        val favorites =
            myFavorites.toMutableList<ServicesPage>()
        services.add(
            ServiceChannel(
                "Favorite",
                "grid",
                2,
                favorites,
                isEditMode = isShowTopButton
            )
        )
    }

    /**
     * Refreshes the cached service sections from the API, then builds the screen from local
     * storage. Any failure other than cancellation falls back to the sections cached earlier.
     */
    suspend fun getServices(isShowTopButton: Boolean): List<ServicesPage> {
        try {
            val query = """{
  services {
    id
    name
    enable_section
    layout_type
    layout_type_id
    data {
      id
      cta_text
      current_status
      description
      enable_item
      end_time
      header_image
      icon_image
      is_new
      primary_image
      publish_time
      schedule_check
      section
      title
      trusted
      type
      type_id
      url
      url_link
    }
  }
}""".trimIndent()

            val services = apiService.getServices(GraphQLRequest(query))

            // Only sections with enable_section "1" and layout type id 2 are cached. When data or
            // services is null, saveServices is not called and the old cache stays, while an empty
            // filtered list still clears it.
            services.data?.services
                ?.filter { it.enableSection == "1" && it.layoutTypeId == 2 }
                ?.let { saveServices(it) }

            // An exception thrown by getServicesData inside the try is also caught, and the data
            // is then built a second time below.
            return getServicesData(isShowTopButton)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }

        return getServicesData(isShowTopButton)

    }

    /**
     * Builds the screen from local data in a fixed order: title page, Favorite, Channel, Regional
     * Channel, each cached service section in DAO order, then Partner Sites.
     */
    private suspend fun getServicesData(isShowTopButton: Boolean): List<ServicesPage> {
        val data = ArrayList<ServicesPage>()

        val menuLayanan = contentDatabase.getMenuLayananDao().getAll()
        // Both the title and the description depend on the edit flag.
        data.add(
            TitlePage(
                titlePage = if (isShowTopButton) "Atur Favorite" else "Category",
                descriptionPage = if (isShowTopButton)
                    "Atur kategori sesuai keinginan Anda dengan tap icon sesuai urutan lalu simpan."
                else "Jelajahi beragam Channel, Service, dan juga atur pilihan Anda di Favorite.",
                isEditMode = isShowTopButton
            )
        )

        getMyFavorites(data, isShowTopButton)

        getChannels(data, isShowTopButton)

        getChannelsRegional(data, isShowTopButton)

        // Each cached section keeps its own layout and layout type id, with a null id becoming 0.
        // maxItem is the size of the raw data list, which can be larger than the item count
        // markFavoriteItems returns when data holds entries that are neither ChannelItem nor
        // LayananItem.
        menuLayanan.forEach {
            data.add(
                ServiceChannel(
                    it.name,
                    it.layout_type,
                    it.layout_type_id ?: 0,
                    markFavoriteItems(it.data ?: emptyList(), it.name),
                    isEditMode = isShowTopButton,
                    maxItem = it.data?.size ?: 0
                )
            )
        }

        // Static partner entries that never come from the server. Entries with typeId -1 also
        // carry an appPackageName next to the web url, while those with typeId 1 have only a url.
        val detikNetwork = arrayListOf<LayananItem>().apply {
            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_cnn_indonesia
                    title = "CNN Indonesia"
                    isNew = false
                    typeId = -1
                    appPackageName = "com.cnn.indonesia"
                    url = "https://www.cnnindonesia.com/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_cnbc_indonesia
                    title = "CNBC Indonesia"
                    isNew = false
                    typeId = -1
                    appPackageName = "com.cnbc.indonesia"
                    url = "https://www.cnbcindonesia.com/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_haibunda
                    title = "Hai Bunda"
                    isNew = false
                    typeId = 1
                    url = "https://www.haibunda.com/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_insertlive
                    title = "Insert Live"
                    isNew = false
                    typeId = 1
                    url = "https://www.insertlive.com/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_femaledaily
                    title = "Female Daily"
                    isNew = false
                    typeId = 1
                    url = "https://femaledaily.com/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_beautynesia
                    title = "Beautynesia"
                    isNew = false
                    typeId = 1
                    url = "https://beautynesia.id/"
                }
            )

            add(
                LayananItem().apply {
                    iconStaticId = R.drawable.ic_cxo_media
                    title = "CXO Media"
                    isNew = false
                    typeId = 1
                    url = "https://www.cxomedia.id/"
                }
            )
        }

        // Partner items do not go through markFavoriteItems, so their favourite flag keeps its
        // default value.
        data.add(
            ServiceChannel(
                "Partner Sites",
                "grid",
                2,
                detikNetwork.toList().toMutableList(),
                isEditMode = isShowTopButton
            )
        )

        return data
    }

    /**
     * Returns only the ChannelItem and LayananItem elements of items, in their order, and drops
     * other types. isAddedToFavorite is set when a stored favourite matches both the item id and
     * the section title. For example, id 12 favourited under "Channel" shows as a favourite in the
     * Channel section but not where the same id appears under another title. Items are changed in
     * place, and each call reruns getMyFavoriteServices.
     */
    suspend fun markFavoriteItems(
        items: List<ServicesPage>,
        title: String
    ): ArrayList<ServicesPage> {
        val myFavoriteServices = getMyFavoriteServices()
        val output = arrayListOf<ServicesPage>()

        items.forEach { item ->
            if (item is ChannelItem) {
                item.isAddedToFavorite = null != myFavoriteServices.firstOrNull { service ->
                    service.serviceItemId == item.id && service.serviceTitle == title
                }
                output.add(item)
            }

            if (item is LayananItem) {
                item.isAddedToFavorite = null != myFavoriteServices.firstOrNull { service ->
                    service.serviceItemId == item.id && service.serviceTitle == title
                }
                output.add(item)
            }

        }

        return output
    }


    /**
     * Stores the position of each known explore layout, comparing layout and content type
     * case-insensitively. Unknown layouts are ignored, null items leave every stored position
     * unchanged, and for a repeated layout the last entry wins. A missing position falls back per
     * layout: 0 for video_vertikal, 3 for kolom, 2 for event, 1 for default with content type
     * teks.
     */
    private fun saveExplorePositions(items: List<ChannelDynamicExplore>?) {
        items?.forEach { item ->
            if (item.layout?.lowercase() == "video_vertikal") {
                preferencesHelper.putInt(
                    item.position?.toInt() ?: 0,
                    "explore_shorts_position"
                )
            } else if (item.layout?.lowercase() == "kolom") {
                preferencesHelper.putInt(
                    item.position?.toInt() ?: 3,
                    "explore_kolom_position"
                )
            } else if (item.layout?.lowercase() == "event") {
                preferencesHelper.putInt(
                    item.position?.toInt() ?: 2,
                    "explore_event_position"
                )
            } else if (item.layout?.lowercase() == "default" && item.contentType?.lowercase() == "teks") {
                preferencesHelper.putInt(
                    item.position?.toInt() ?: 1,
                    "explore_popular_position"
                )
            }
        }
    }

    /**
     * Replaces all stored explore rows with the current list. Null leaves the table as it is,
     * while an empty list clears it.
     */
    private suspend fun saveExploreContent(items: List<ChannelDynamicExplore>?) {
        if (null == items) {
            return
        }

        val pojo = contentDatabase.getAbTestingDao()

        pojo.deleteAll()

        items.forEach { item ->
            val exploreContent = ExploreContentRoom(
                0,
                item.id,
                item.title,
                item.description,
                item.layout,
                item.contentType,
                item.position,
                item.sort,
                item.ctaActionType,
                item.tags,
                item.ctaUrl,
                item.ctaText
            )

            val data = contentDatabase.getAbTestingDao()

            data.insert(exploreContent)
        }

    }

    /**
     * Converts the server channels into ChannelItem trees and rewrites the whole Kanal table in
     * one transaction. Returns true only when that transaction committed.
     */
    private fun saveChannels(kanal: ArrayList<Kanal>): Boolean {
        val channelItems = arrayListOf<ChannelItem>()

        try {
            // A missing id becomes 0 for the numeric key, while the string id becomes the text
            // "null", because toString on a null Int yields that. Without a promoHeader both logos
            // are empty strings, and destination falls back to -1.
            kanal.forEach { item ->
                val channelItem = if (item.promoHeader == null) {
                    ChannelItem(
                        item.id ?: 0,
                        item.id.toString(),
                        item.name,
                        item.iconKanal,
                        item.imageLogoKanal,
                        null,
                        1,
                        false,
                        "",
                        ""
                    )
                } else {
                    ChannelItem(
                        item.id ?: 0,
                        item.id.toString(),
                        item.name,
                        item.iconKanal,
                        item.imageLogoKanal,
                        null,
                        1,
                        false,
                        item.promoHeader.dayLogo,
                        item.promoHeader.nightLogo
                    )
                }

                channelItem.type = item.type
                channelItem.isNew = (item.isNew == true)
                channelItem.isRegional = item.isRegional
                channelItem.urlLanding = item.promoHeader?.urlLanding ?: ""
                channelItem.trackerUrl = item.promoHeader?.trackerUrl ?: ""
                channelItem.destination = item.promoHeader?.destination ?: -1


                // Lipsus entries become children that take the parent's id as parent id and its
                // name as parentname. idProg is converted to a string, so a missing value becomes
                // "null".
                item.lipsus?.forEach { lipsus ->
                    val childItem = ChannelItem(
                        lipsus.id ?: 0,
                        lipsus.id.toString(),
                        lipsus.name,
                        null,
                        null,
                        item.id.toString(),
                        1,
                        false,
                        "",
                        ""
                    ).apply {
                        this.parentname = item.name
                        this.type = lipsus.type
                        this.isNew = (lipsus.isNew == true)
                        this.idProg = lipsus.idProg.toString()
                    }
                    channelItem.subChannelList.add(childItem)
                }

                // Regular sub-items are added to subChannelList after the lipsus children. A
                // sub-item without its own logo takes the parent's imageLogoKanal.
                item.items?.forEach { subItem ->
                    val childItem = ChannelItem(
                        subItem.id ?: 0,
                        subItem.id.toString(),
                        subItem.name,
                        null,
                        if (subItem.imageLogoKanal.isNullOrEmpty()) item.imageLogoKanal else subItem.imageLogoKanal,
                        item.id.toString(),
                        1,
                        false,
                        "",
                        ""
                    ).apply {
                        this.parentname = item.name
                        this.type = subItem.type
                        this.isNew = (subItem.isNew == true)
                        this.idProg = subItem.idProg.toString()
                    }
                    channelItem.subChannelList.add(childItem)
                }

                channelItems.add(channelItem)
            }

        } catch (e: Exception) {
            // A conversion error is only logged; the channels converted before it are still
            // written by the transaction below.
            e.printStackTrace()
        }

        // Replace all stored channels in a single transaction
        val db = channelDb.database
        // The delete and all inserts share one transaction: unless setTransactionSuccessful is
        // reached, endTransaction rolls back and the previous rows stay in place.
        db.beginTransaction()
        var isSaved = false
        try {
            db.delete("Kanal", null, null)
            // Final row order: the home channel and its children, each server channel followed by
            // its children, the more channel and its children, then the search row.
            val leadingChannel = channelDb.createHomeChannel()
            db.insert("Kanal", null, ChannelDao.toContentValues(leadingChannel))
            for (subChannel in leadingChannel.subChannelList) {
                db.insert("Kanal", null, ChannelDao.toContentValues(subChannel))
            }

            for (i in 0 until channelItems.size) {
                val channelItem = channelItems[i]
                db.insert("Kanal", null, ChannelDao.toContentValues(channelItem))
                if (channelItem.subChannelList.size > 0) {
                    for (j in 0 until channelItem.subChannelList.size) {
                        val subChannel = channelItem.subChannelList[j]
                        // parentname is set again to the parent's stored title just before the
                        // child row is inserted.
                        subChannel.parentname = channelItem.title
                        db.insert("Kanal", null, ChannelDao.toContentValues(subChannel))
                    }
                }
            }

            val trailingChannel = ChannelDao.createMoreChannel()
            db.insert("Kanal", null, ChannelDao.toContentValues(trailingChannel))
            for (subChannel in trailingChannel.subChannelList) {
                db.insert("Kanal", null, ChannelDao.toContentValues(subChannel))
            }

            // Search entry
            db.insert(
                "Kanal",
                null,
                ChannelDao.toContentValues(
                    ChannelItem(
                        990,
                        "SEARCH",
                        channelDb.context.getString(R.string.search_channel_title),
                        null,
                        null,
                        null,
                        0,
                        false,
                        "",
                        ""
                    )
                )
            )
            // isSaved becomes true only after every insert call returned without throwing.
            // SQLiteDatabase.insert signals a rejected row by returning -1 rather than throwing,
            // so such a row does not stop this flag.
            isSaved = true
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }

        return isSaved
    }

    /**
     * Clears the cached service sections and inserts each given one. Null ids, names, layout types
     * and enable flags become empty strings, while layout_type_id stays nullable. A null list
     * leaves the cache empty.
     */
    private suspend fun saveServices(items: List<Services>?) {
        contentDatabase.getMenuLayananDao().clear()
        items?.forEach { item ->
            val menuLayanan = MenuLayananRoom(
                id = item.id ?: "",
                name = item.name ?: "",
                layout_type_id = item.layoutTypeId,
                layout_type = item.layoutType ?: "",
                enable_section = item.enableSection ?: "",
                data = item.data
            )

            contentDatabase.getMenuLayananDao().insert(menuLayanan)
        }

    }


    /**
     * Replaces the stored favourites with the favourite entries of [items], in their order (the
     * favourites section as the user left it after editing).
     */
    suspend fun saveFavorites(items: List<ServicesPage>) {
        // clear runs first, so an empty list or one without ServiceFavorite elements removes every
        // stored favourite; other page types in items are ignored.
        val dao = contentDatabase.getServiceFavoriteDao()
        dao.clear()
        items.filterIsInstance<ServiceFavorite>().forEach { dao.insert(it) }
    }
}
