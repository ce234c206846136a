/*
 * Builds a ServiceRepository over the local NewsServer and checks the pages that getServices
 * returns: a TitlePage followed by ServiceChannel sections. setUp wires an ApiService through
 * StubServerInterceptor and ApiHeaderInterceptor, a ChannelDao from ChannelDaoProvider over a
 * DatabaseFactory, and the Room content database wrapped in WithFavorites. WithFavorites keeps
 * favourites in memory and hands every other DAO to Room. The first two tests call getKanal to
 * load the channel configuration; the third calls getServices(true) once with the server up and
 * once after stopping it.
 */
package app.repository

import android.content.Context
import app.net.ApiHeaderInterceptor
import app.net.StubServerInterceptor
import app.rss.dao.ChannelDao
import app.rss.dao.ChannelDaoProvider
import app.rss.dao.DatabaseFactory
import app.rss.dao.PreferenceStore
import javax.inject.Provider
import androidx.room.InvalidationTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.room.ServiceFavorite
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.TitlePage
import org.pelsatra.rss.data.remote.api.ApiService
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.NewsServer

/**
 * The services (layanan) screen's sections, through ServiceRepository, from the local stand-in:
 * the channel configuration into the channel table, the enabled grid sections of the services
 * query into the content database, and the partner sites.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceRepositoryTest {
    private val server = NewsServer()
    private lateinit var database: ContentDatabase
    private lateinit var repository: ServiceRepository

    @Before
    fun setUp() {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start())
        val context: Context = RuntimeEnvironment.getApplication()
        val client = OkHttpClient.Builder().addInterceptor(StubServerInterceptor())
            .addInterceptor(ApiHeaderInterceptor("newsapp/android 7.6.1", 1)).build()
        val api = Retrofit.Builder().baseUrl("https://android.news.example/api/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
        // The repository's ChannelDao comes from ChannelDaoProvider over a DatabaseFactory at
        // index 0; the ChannelDao handed to CategoryRepository below serves only to build the
        // content database.
        val channels = ChannelDaoProvider(Provider { context }, DatabaseFactory(Provider { context }, 0)).get() as ChannelDao
        // the content database as the app builds it (Room, ContentDatabase_Impl)
        database = CategoryRepository(ChannelDao(), PreferenceStore(context), context).database
        // The repository reads favourites from the wrapper, not from the bare Room database.
        repository = ServiceRepository(context, api, PreferenceStore(context), channels, WithFavorites(database))
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty(StubServerInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun theServicesListShowsChannelsEnabledGridSectionsAndPartnerSites() = runBlocking(Dispatchers.IO) {
        repository.getKanal()
        val pages = repository.getServices(false)

        // getServices(false) heads the list with "Category"; getServices(true) gives "Atur
        // Favorite" instead, as the last test shows.
        assertEquals("Category", (pages[0] as TitlePage).titlePage)
        val sections = pages.drop(1).map { it as ServiceChannel }
        // the "Promo" slider (layout 1) belongs to explore and "Arsip" is switched off
        assertEquals(listOf("Favorite", "Channel", "Regional Channel", "Layanan", "Fitur Pilihan", "Partner Sites"), sections.map { it.title })
        // sections[1] is "Channel", and its four ChannelItems keep the server's order.
        assertEquals(listOf("Berita", "Ekonomi", "Olahraga", "Video Channel"),
            sections[1].data.map { (it as ChannelItem).title })
        val layanan = sections[3].data.map { it as LayananItem }
        // Each service carries its own typeId, here 0, 1 and -1; ServicesJobTest taps these same
        // titles and checks where each one opens.
        assertEquals(listOf("Info Cuaca" to 0, "Cek Tiket" to 1, "Mitra" to -1), layanan.map { it.title to it.typeId })
        // maxItem for the Layanan section is 3, equal to its item count here.
        assertEquals(3, sections[3].maxItem)
        val partners = sections[5].data.map { it as LayananItem }
        // sections[5] is "Partner Sites", with seven entries.
        assertEquals(7, partners.size)
        // The first partner has an app package name and typeId -1, while the third has a web URL
        // and typeId 1.
        assertEquals("com.cnn.indonesia" to -1, partners[0].appPackageName to partners[0].typeId)
        assertEquals("https://www.haibunda.com/" to 1, partners[2].url to partners[2].typeId)
    }

    @Test
    fun theChannelConfigurationStoresTheExploreSections() = runBlocking(Dispatchers.IO) {
        repository.getKanal()
        // Two loads in a row still leave the five rows asserted below, not ten.
        repository.getKanal()

        // replaced, not added to, on every load: the explore tab builds its boxes from these rows
        assertEquals(listOf("Video Pendek", "Terpopuler", "Event", "Kolom", "Berita Pilihan"), database.getAbTestingDao().getAll().map { it.title })
        // The second row, "Terpopuler", keeps its content type, sort and position fields as
        // strings.
        assertEquals(listOf("teks", "terpopuler", "1"), database.getAbTestingDao().getAll()[1].let { listOf(it.contentType, it.sort, it.position) })
    }

    @Test
    fun aFailedServicesRequestShowsTheSectionsStoredBefore() = runBlocking(Dispatchers.IO) {
        // The first call, made while the server is up, stores the sections; the second, after
        // stop(), must fall back to them.
        repository.getServices(true)
        server.stop()
        val pages = repository.getServices(true)

        assertEquals("Atur Favorite", (pages[0] as TitlePage).titlePage)
        val sections = pages.drop(1).map { it as ServiceChannel }
        assertEquals("Layanan", sections[3].title)
        // Edit mode (the true argument) is set on every section, including the stored ones.
        assertEquals(true, sections.all { it.isEditMode })
    }

    /**
     * The app's content database but for the favourites table, whose DAO (ContentDao2) is not in
     * the build yet: kept in memory here.
     */
    private class WithFavorites(private val room: ContentDatabase) : ContentDatabase() {
        /**
         * Favourites live only in this list for the wrapper's lifetime; nothing writes them to
         * Room.
         */
        private val favorites = ArrayList<ServiceFavorite>()

        /**
         * A new DAO object is returned on each call, but all of them share the favorites list.
         */
        override fun getServiceFavoriteDao() = object : ServiceFavoriteDao {
            override suspend fun insert(fav: ServiceFavorite) { favorites.add(fav) }
            // Counts the entries that match both fields; insert does not deduplicate, so a
            // repeated favourite counts twice.
            override suspend fun countByChannelAndService(serviceItemId: String, serviceTitle: String) =
                favorites.count { it.serviceItemId == serviceItemId && it.serviceTitle == serviceTitle }
            // toList() returns a copy, so a caller's list does not change with later inserts or
            // clear().
            override suspend fun getAll() = favorites.toList()
            override suspend fun clear() = favorites.clear()
        }

        /**
         * Every other DAO comes straight from the wrapped Room database, so those tables hold real
         * rows.
         */
        override fun getMenuLayananDao() = room.getMenuLayananDao()
        override fun getAbTestingDao() = room.getAbTestingDao()
        override fun getNotifDao() = room.getNotifDao()
        override fun getTrackingDao() = room.getTrackingDao()
        override fun getSearchHistoryDao() = room.getSearchHistoryDao()
        override fun getExploreContentDao() = room.getExploreContentDao()
        override fun createInvalidationTracker(): InvalidationTracker = throw UnsupportedOperationException()
        override fun clearAllTables() = room.clearAllTables()
    }
}
