/*
 * Builds a CategoryRepository from a new ChannelDao, a PreferenceStore and the Robolectric
 * application, then reads and writes the Room database it exposes as repository.database. The
 * first test stores A/B-testing remote configs through AbTestingInsertJob, whose write runs in the
 * repository's coroutine scope, and reads rows back by placement name. The second test goes
 * through the search history, explore content, notification, explore box and service menu DAOs.
 * tearDown closes the database after each test.
 */
package app.repository

import org.robolectric.RuntimeEnvironment
import android.content.Context
import app.rss.dao.ChannelDao
import app.rss.dao.PreferenceStore
import app.ui.tagpopular.TagPopularModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import model.room.ExploreContentRoom
import model.room.MenuLayananRoom
import model.room.SearchHistory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.ListNotifItem
import org.pelsatra.rss.data.model.pojo.AbTestingRemoteConfig
import org.pelsatra.rss.data.model.pojo.DataRecommendation
import org.pelsatra.rss.data.model.pojo.Recommendation
import org.robolectric.RobolectricTestRunner

/** The content database that CategoryRepository builds with Room (ContentDatabase_Impl and its DAOs). */
@RunWith(RobolectricTestRunner::class)
class CategoryRepositoryTest {
    private lateinit var repository: CategoryRepository

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication() as Context
        repository = CategoryRepository(ChannelDao(), PreferenceStore(context), context)
    }

    @After
    fun tearDown() = repository.database.close()

    /**
     * The list in the second argument holds the "newsfeed" entry and the list in the fourth holds
     * the "detail" entry; only the version number and the URLs change between the two configs used
     * below.
     */
    private fun config(version: Int, newsfeedUrl: String, detailUrl: String) = AbTestingRemoteConfig(
        version,
        listOf(Recommendation(null, listOf(DataRecommendation("box", newsfeedUrl, "Feed-A")), null)),
        null,
        listOf(Recommendation(null, listOf(DataRecommendation("box", detailUrl, "Detail-B")), null))
    )

    private suspend fun storeConfig(config: AbTestingRemoteConfig) {
        AbTestingInsertJob(repository, config)()
        // Joining every child of the scope's Job waits for the write the job launched, so the
        // reads that follow find the rows; the !! fails at once if the scope carries no Job.
        repository.scope.coroutineContext[Job]!!.children.forEach { it.join() }
    }

    @Test
    fun abTestingRowsAreReadByPlacementAndANewConfigReplacesTheOld() = runBlocking {
        storeConfig(config(1, "https://recg.news.example/feed", "https://recg.news.example/detail"))

        val detail = repository.getAbTestingConfig("detail")!!
        assertEquals("https://recg.news.example/detail", detail.url)
        // The tracking label is stored lower-cased: "Detail-B" reads back as "detail-b".
        assertEquals("detail-b", detail.tracking_rec)
        // A placement with no stored row gives null rather than throwing.
        assertNull(repository.getAbTestingConfig("index"))

        storeConfig(config(2, "https://recg20.news.example/feed", "https://recg20.news.example/detail"))
        assertEquals("https://recg20.news.example/feed", repository.getAbTestingConfig("newsfeed")!!.url)
        // Version 2 replaces version 1, leaving two rows, one per placement, not four.
        assertEquals(2, repository.database.tracking.getAll().size)
    }

    @Test
    fun historyExploreTagsNotificationsAndServiceSectionsAreStoredAndReadBack() = runBlocking {
        val database = repository.database
        // These DAO calls run on Dispatchers.IO, off the test's own thread; the calls after this
        // block run directly on the runBlocking thread.
        withContext(Dispatchers.IO) {
            val history = database.getSearchHistoryDao()
            // Both rows are inserted with id 0 and both are kept, so the stored ids differ. getAll
            // lists the larger third field first: "harga" (2) before "banjir" (1).
            history.insert(SearchHistory(0, "banjir", 1L))
            history.insert(SearchHistory(0, "harga", 2L))
            val stored = history.getAll()
            assertEquals(listOf("harga", "banjir"), stored.map { it.keyword })
            // stored[0] is the newest entry, so deleting its id leaves only "banjir".
            history.deleteById(stored[0].id)
            assertEquals(listOf("banjir"), history.getAll().map { it.keyword })

            val tags = database.getExploreContentDao()
            // Content is keyed by its second field, "10", and the tag list survives the round trip
            // in order.
            tags.saveExploreContent(TagPopularModel(1, "10", 3, arrayListOf("pemilu", "banjir")))
            assertEquals(arrayListOf("pemilu", "banjir"), tags.getExploreContent("10")!!.tagList)
            assertNull(tags.getExploreContent("11"))

            val notifications = database.getNotifDao()
            notifications.insertAll(listOf(
                ListNotifItem("n1", "Banjir", "2026-12-01 08:00:00", "https://news.example/1", "", 1, "article", null, null, "News"),
                ListNotifItem("n2", "Pemilu", "2026-12-02 08:00:00", "https://news.example/2", "", 1, "article", null, null, "News")))
            // Notifications read back with the later timestamp first, the reverse of insert order.
            assertEquals(listOf("Pemilu", "Banjir"), notifications.getAll().map { it.title })
            notifications.clear()
            assertEquals(0, notifications.getAll().size)
        }
        // getAbTestingDao is the DAO for ExploreContentRoom rows: count() and getAll() reflect the
        // one insert, and deleteAll() takes the count back to 0.
        val explore = database.getAbTestingDao()
        explore.insert(ExploreContentRoom(0, "7", "Terpopuler", null, "grid", "news", "1", "2", 3, "a,b", null, null))
        assertEquals(listOf("Terpopuler"), explore.getAll().map { it.title })
        assertEquals(1, explore.count())
        explore.deleteAll()
        assertEquals(0, explore.count())

        val menus = database.getMenuLayananDao()
        // The service menu row keeps its nested LayananItem list and is read back by the row's id
        // "5".
        menus.insert(MenuLayananRoom("5", "Layanan", "grid", "1", 2, listOf(LayananItem(id = "s1", title = "Cuaca"))))
        assertEquals(listOf("Cuaca"), menus.getById("5").data!!.map { it.title })
        menus.clear()
        assertEquals(0, menus.getAll().size)
    }
}
