/*
 * Room database that declares one abstract getter per DAO, the DAO contracts for notifications,
 * service menus, placement rows, explore content, search history and service favourites, and the
 * schema migrations from version 1 upward. Each migration only creates tables or adds nullable
 * columns, so an upgrade leaves NULL in the new fields of existing rows. A Gson-based converter
 * turns JSON text back into LayananItem lists.
 */
package org.pelsatra.rss.data

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.tagpopular.TagPopularModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.room.AbTestingBytedanceRoom
import model.room.ExploreContentRoom
import model.room.MenuLayananRoom
import model.room.SearchHistory
import model.room.ServiceFavorite
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.ListNotifItem

abstract class ContentDatabase : RoomDatabase() {

    object LayananConverter {
        @JvmStatic
        fun parseLayanan(layanan: String): List<LayananItem> {
            val listType = object : TypeToken<List<LayananItem>>() {}.type
            return Gson().fromJson(layanan, listType)
        }
    }

    abstract fun getNotifDao(): NotifDao
    abstract fun getMenuLayananDao(): MenuLayananDao

    /**
     * Also reached through the tracking property, which calls this getter again on every access.
     */
    abstract fun getTrackingDao(): TrackingDao

    /** The AB-testing rows' DAO, as CategoryRepository and AbTestingInsertJob read it. */
    val tracking: TrackingDao
        get() = getTrackingDao()

    abstract fun getAbTestingDao(): AbTestingDao
    abstract fun getSearchHistoryDao(): SearchHistoryDao
    abstract fun getServiceFavoriteDao(): ServiceFavoriteDao

    abstract fun getExploreContentDao(): ExploreContentDao

    /**
     * This class and ExploreGsonHolder each create a new Gson per instance.
     */
    class NotifGsonHolder {
        val gson = Gson()
    }

    class ExploreGsonHolder{
        val gson = Gson()
    }

    class Converters

    interface ExploreContentDao {
        fun saveExploreContent(exploreContent: TagPopularModel)

       fun getExploreContent(id: String): TagPopularModel?
    }


    interface NotifDao {
        fun getAll(): List<ListNotifItem>

        fun insertAll(notifItemList: List<ListNotifItem>)

        fun deleteById(id: String)

        fun clear()
    }

    interface MenuLayananDao {
        suspend fun insert(fav: MenuLayananRoom)

        suspend fun getById(id: String): MenuLayananRoom

        suspend fun getAll(): List<MenuLayananRoom>

        suspend fun clear()
    }


    interface TrackingDao {
        suspend fun insert(ab: AbTestingBytedanceRoom)

        suspend fun deleteAll()

        suspend fun getAll(): List<AbTestingBytedanceRoom>

        /** The rows of one placement, in random order. */
        suspend fun updateById(placement: String?): List<AbTestingBytedanceRoom>
    }

    /**
     * Reads and writes ExploreContentRoom rows, and every call suspends.
     */
    interface AbTestingDao {
        suspend fun insert(model: ExploreContentRoom)

        suspend fun getAll(): List<ExploreContentRoom>

        suspend fun deleteAll()

        suspend fun count(): Int
    }

    /**
     * Unlike the suspend DAOs here, these calls block, so callers must keep them off the main
     * thread, where Room refuses queries by default.
     */
    interface SearchHistoryDao {
        fun insert(fav: SearchHistory)

        fun getAll(): List<SearchHistory>

        fun deleteById(id: Int)
    }

    interface ServiceFavoriteDao {
        suspend fun insert(fav: ServiceFavorite)

        /**
         * Inserts only when no favourite with the same item id and title exists; calling it twice
         * with id 7 and title A stores one row.
         */
        suspend fun insertServiceFavoriteWithCheck(serviceFavorite: ServiceFavorite) {
            // A null id or title is compared as an empty string, so a null id and an empty id
            // count as the same.
            val count = countByChannelAndService(serviceFavorite.serviceItemId ?: "", serviceFavorite.serviceTitle ?:"")
            if (count == 0) {
                this.insert(serviceFavorite)
            }
        }

        suspend fun countByChannelAndService(serviceItemId: String, serviceTitle: String): Int


        suspend fun getAll(): List<ServiceFavorite>

        suspend fun clear()
    }

    companion object {
        /**
         * Room chains these by start and end version, so a database at version 4 runs 4 to 5, then
         * 5 to 6, then 6 to 7 in turn.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets these CREATE statements run without error against a database
                // that already holds the table.
                database.execSQL("CREATE TABLE IF NOT EXISTS `tableNotif` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `created_date` TEXT NOT NULL, `url` TEXT NOT NULL, `content` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `tableMenuLayanan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `layout_type_id` INTEGER, `layout_type` TEXT NOT NULL, `enable_section` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `ab_testing_bytedance` (`id` TEXT NOT NULL, `placement` TEXT, `type` TEXT, `url` TEXT, `tracking_rec` TEXT, `src` TEXT, PRIMARY KEY(`id`))")
            }
        }
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER NOT NULL, `keyword` TEXT, `timestamp` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `service_favorite` (`id` INTEGER NOT NULL, `serviceTitle` TEXT, `serviceItemId` TEXT, `dataChannel` TEXT, `dataService` TEXT, `timestamp` INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `explore_content` (`id` INTEGER NOT NULL, `itemId` TEXT, `title` TEXT, `description` TEXT, `layout` TEXT, `contentType` TEXT, `position` TEXT, `sort` TEXT, PRIMARY KEY(`id`))")
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds a column without a default only if it is nullable, so these fields
                // are NULL on existing rows; ADD COLUMN has no IF NOT EXISTS, so a column that
                // already exists makes this step fail.
                database.execSQL("ALTER TABLE tableNotif ADD COLUMN image TEXT")
                database.execSQL("ALTER TABLE tableNotif ADD COLUMN channel_logo TEXT")
                database.execSQL("ALTER TABLE tableNotif ADD COLUMN channel_name TEXT")
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Adds four nullable columns to the explore_content table that MIGRATION_4_5
                // created, leaving NULL in each for existing rows.
                database.execSQL("ALTER TABLE explore_content ADD COLUMN actionType INTEGER")
                database.execSQL("ALTER TABLE explore_content ADD COLUMN tags TEXT")
                database.execSQL("ALTER TABLE explore_content ADD COLUMN url TEXT")
                database.execSQL("ALTER TABLE explore_content ADD COLUMN ctaText TEXT")

            }
        }
    }
}
