/*
 * Checks SearchRepository.getSearchSuggestion, which returns the most-searched keywords fetched
 * through ApiServiceSearch together with the search history from the content database. setUp
 * starts the local NewsServer and builds two Retrofit services on one OkHttp client carrying
 * StubServerInterceptor and ApiHeaderInterceptor. ApiService is used only to run searches that the
 * server tallies, and ApiServiceSearch is handed to the repository. The database is taken from a
 * CategoryRepository and closed in tearDown.
 */
package app.repository

import app.net.ApiHeaderInterceptor
import app.net.StubServerInterceptor
import android.content.Context
import app.rss.dao.ChannelDao
import app.rss.dao.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.room.SearchHistory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.remote.api.ApiService
import org.pelsatra.rss.data.remote.api.ApiServiceSearch
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.NewsServer

/** The search screen's suggestions, through SearchRepository: trending keywords from the stand-in and the history. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryTest {
    private val server = NewsServer()
    private lateinit var database: ContentDatabase
    private lateinit var api: ApiService
    private lateinit var repository: SearchRepository

    @Before
    fun setUp() {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start())
        val client = OkHttpClient.Builder().addInterceptor(StubServerInterceptor())
            .addInterceptor(ApiHeaderInterceptor("newsapp/android 7.6.1", 1)).build()
        // One local builder, so both base URLs share the same client and interceptors.
        fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        val context = RuntimeEnvironment.getApplication() as Context
        // the content database as the app builds it (Room, ContentDatabase_Impl)
        database = CategoryRepository(ChannelDao(), PreferenceStore(context), context).database
        api = retrofit("https://android.news.example/api/").create(ApiService::class.java)
        repository = SearchRepository(database, retrofit("https://explore-api.news.example/").create(ApiServiceSearch::class.java))
    }

    @After
    fun tearDown() {
        database.close()
        System.clearProperty(StubServerInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun suggestionsAreTheMostSearchedKeywordsAndTheHistoryNewestFirst() = runBlocking(Dispatchers.IO) {
        // "harga" is searched twice and "banjir" once, so the tally ranks harga (2) above banjir
        // (1), the order asserted below.
        for (keyword in listOf("harga", "banjir", "harga")) {
            api.searchNewsFeed2(mapOf("keyword" to keyword))
        }
        database.getSearchHistoryDao().insert(SearchHistory(0, "banjir", 1L))
        database.getSearchHistoryDao().insert(SearchHistory(0, "harga", 2L))

        val data = repository.getSearchSuggestion("device-1")

        assertEquals(listOf("harga", "banjir"), data.topKeywordSearch!!.map { it.keyword })
        // History comes back by its third field, largest first: "harga" (2) before "banjir" (1),
        // independent of the search tally.
        assertEquals(listOf("harga", "banjir"), data.searchHistory!!.map { it.keyword })
    }

    @Test
    fun withoutTheServerTheHistoryStillShows() = runBlocking(Dispatchers.IO) {
        database.getSearchHistoryDao().insert(SearchHistory(0, "banjir", 1L))
        // With the server stopped the trending request fails, and getSearchSuggestion has to
        // absorb that failure and still return the stored history.
        server.stop()

        val data = repository.getSearchSuggestion("device-1")

        // The failed part comes back as null, not as an empty list.
        assertNull(data.topKeywordSearch)
        assertEquals(listOf("banjir"), data.searchHistory!!.map { it.keyword })
    }
}
