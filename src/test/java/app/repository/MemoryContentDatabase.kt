package app.repository

import androidx.room.InvalidationTracker
import model.room.ExploreContentRoom
import model.room.MenuLayananRoom
import model.room.SearchHistory
import model.room.ServiceFavorite
import org.pelsatra.rss.data.ContentDatabase

/**
 * ContentDatabase has no generated implementation in this build: the tables the repositories under
 * test use (service sections and favourites, explore content, search history) are kept in memory.
 */
class MemoryContentDatabase : ContentDatabase() {
    val menus = LinkedHashMap<String, MenuLayananRoom>()
    val favorites = ArrayList<ServiceFavorite>()
    val explore = ArrayList<ExploreContentRoom>()
    val history = ArrayList<SearchHistory>()

    override fun getMenuLayananDao() = object : MenuLayananDao {
        override suspend fun insert(fav: MenuLayananRoom) { menus[fav.id] = fav }
        override suspend fun getById(id: String) = menus.getValue(id)
        override suspend fun getAll() = menus.values.toList()
        override suspend fun clear() = menus.clear()
    }

    override fun getServiceFavoriteDao() = object : ServiceFavoriteDao {
        override suspend fun insert(fav: ServiceFavorite) { favorites.add(fav) }
        override suspend fun countByChannelAndService(serviceItemId: String, serviceTitle: String) =
            favorites.count { it.serviceItemId == serviceItemId && it.serviceTitle == serviceTitle }
        override suspend fun getAll() = favorites.toList()
        override suspend fun clear() = favorites.clear()
    }

    override fun getAbTestingDao() = object : AbTestingDao {
        override suspend fun insert(model: ExploreContentRoom) { explore.add(model) }
        override suspend fun getAll() = explore.toList()
        override suspend fun deleteAll() = explore.clear()
        override suspend fun count() = explore.size
    }

    /** Newest first, as the app's query lists them; ids are given in insertion order. */
    override fun getSearchHistoryDao() = object : SearchHistoryDao {
        override fun insert(fav: SearchHistory) { history.add(fav.copy(id = history.size + 1)) }
        override fun getAll() = history.sortedByDescending { it.timestamp }
        override fun deleteById(id: Int) { history.removeAll { it.id == id } }
    }

    override fun getNotifDao(): NotifDao = throw UnsupportedOperationException()
    override fun getTrackingDao(): TrackingDao = throw UnsupportedOperationException()
    override fun getExploreContentDao(): ExploreContentDao = throw UnsupportedOperationException()
    override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
    override fun clearAllTables() {}
}
