/*
 * Gives access to channels and tracking rows. It holds a channel DAO, a preference store, a Room
 * database named "content_database" and an IO coroutine scope. Channels are found by id through
 * the DAO, or by name through a raw query. The tracking lookup reads rows from the database's
 * tracking DAO and returns the first internal one.
 */
package app.repository

import android.content.Context
import android.database.Cursor
import androidx.room.Room
import app.rss.dao.ChannelDao
import app.rss.dao.PreferenceStore
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import model.room.AbTestingBytedanceRoom
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ChannelItem

class CategoryRepository(
    val channelDb: ChannelDao,
    val sharedPref: PreferenceStore,
    context: Context
) {
    /**
     * Each schema step from 1→2 up to 6→7 is registered, so an older database can be brought
     * forward one version at a time.
     */
    val database = Room.databaseBuilder(
        context,
        ContentDatabase::class.java, "content_database"
    ).addMigrations(
        ContentDatabase.MIGRATION_1_2,
        ContentDatabase.MIGRATION_2_3,
        ContentDatabase.MIGRATION_3_4,
        ContentDatabase.MIGRATION_4_5,
        ContentDatabase.MIGRATION_5_6,
        ContentDatabase.MIGRATION_6_7
    ).build()

    init {
        val userAgent = String.format("newsapp/android %s", AppUtils.getVersionName(context) ?: "")
    }

    /**
     * SupervisorJob lets one failed job, such as a single tracking insert, fail without cancelling
     * its sibling jobs.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun getChannelById(idChannel: String): ChannelItem? {
        return channelDb.getChannel(idChannel)
    }

    fun getChannelByName(channelName: String?): ChannelItem? {
        var channelItem: ChannelItem? = null
        try {
            // The query reads the "Kanal" table where the name equals the argument, sorted by the
            // "auto" column.
            val cursor: Cursor = channelDb.database.query(
                "Kanal",
                ChannelDao.columns,
                "name=?",
                arrayOf(channelName),
                null,
                null,
                "auto"
            )
            // When several channels share a name, only the first row in "auto" order is returned.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                channelItem = ChannelDao.fromCursor(cursor)
            }
            // The cursor is closed after reading, so the item is built from it while it is still
            // open.
            cursor.close()
        } catch (e: Exception) {
        }

        return channelItem
    }

    suspend fun getAbTestingConfig(
        tracking: String?
    ): AbTestingBytedanceRoom? {
        val trackingDao = database.tracking
        // The DAO returns a list for the given tracking value; an empty list falls through to
        // null.
        val dataList = trackingDao.updateById(tracking)
        // Returns the first row whose type is "internal", matching the type written by the insert
        // job.
        for (data in dataList) {
            if (data.type == "internal") {
                return data
            }
        }
        return null
    }
}
