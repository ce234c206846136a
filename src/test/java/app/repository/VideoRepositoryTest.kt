/*
 * Checks VideoRepository against the local NewsServer. Video lists are fetched through ApiService,
 * written into the RssStore under a channel key and read back with getChannelItems, and
 * recommendations come from ApiServiceRecInternalVideo. setUp builds the store through two
 * DatabaseFactory layers and builds both Retrofit services on one OkHttp client carrying
 * StubServerInterceptor and ApiHeaderInterceptor. tearDown clears the server's property and stops
 * the server.
 */
package app.repository

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.net.ApiHeaderInterceptor
import app.net.StubServerInterceptor
import app.rss.dao.DatabaseFactory
import app.rss.dao.RssStore
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.data.remote.api.ApiService
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternalVideo
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.NewsServer

/** Video feeds of a channel, through VideoRepository, from the local stand-in into the RSS store. */
@RunWith(RobolectricTestRunner::class)
class VideoRepositoryTest {
    private val server = NewsServer()
    private lateinit var store: RssStore
    private lateinit var repository: VideoRepository

    @Before
    fun setUp() {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start())
        val context: Context = RuntimeEnvironment.getApplication()
        // the app's providers: context -> RssDatabaseHelper -> RssStore
        val helper = DatabaseFactory(Provider { context }, 0)
        store = DatabaseFactory(helper, 1).get() as RssStore
        // as AppServiceProvider builds the main API client (its logging interceptor aside)
        val client = OkHttpClient.Builder().addInterceptor(StubServerInterceptor())
            .addInterceptor(ApiHeaderInterceptor("newsapp/android 7.6.1", 1)).build()
        fun retrofit(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
        // The repository takes the main API, the store it writes to and the recommendation API, in
        // that order.
        repository = VideoRepository(
            retrofit("https://android.news.example/api/").create(ApiService::class.java),
            store,
            retrofit("https://recg20.news.example/article-recommendation/").create(ApiServiceRecInternalVideo::class.java)
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(StubServerInterceptor.PROPERTY)
        server.stop()
    }

    @Test
    fun latestVideosOfAChannelLoadFromTheServerIntoTheStore() = runBlocking {
        // The second argument is the number of videos asked for; 4 gives four back.
        val response = repository.getLatestVideo("20detik", 4, "latest")

        assertEquals(4, response.data!!.latestVideo!!.size)
        val items = repository.getChannelItems("20detik")
        // Stored items come back in the response's order, title for title.
        assertEquals(response.data!!.latestVideo!!.map { it.title }, items.map { it.title })
        // Image URLs already point at the local server; the URL itself is the failure message.
        assertTrue(items[0].imageURL, items[0].imageURL.startsWith(System.getProperty(StubServerInterceptor.PROPERTY)!!))
    }

    @Test
    fun aNewPageReplacesTheStoredOneAndAFailedLoadKeepsIt() = runBlocking {
        repository.getLatestVideo("20detik", 4, "latest")
        repository.getLatestVideo("20detik", 2, "latest")
        // A load of 2 after a load of 4 leaves 2 rows, not 6, because each successful page
        // replaces the channel's rows.
        assertEquals(2, store.getItemsByChannel("20detik").size)

        try {
            // A limit of 0 gets a 400 status, which the suspending Retrofit call raises as
            // HttpException.
            repository.getLatestVideo("20detik", 0, "latest")
            fail("the server refuses a limit of 0")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
        }
        // The earlier two rows survive, so the stored rows are dropped only once a response has
        // succeeded.
        assertEquals(2, store.getItemsByChannel("20detik").size)
    }

    @Test
    fun updateVideosFollowTheSubCategoryAndBookmarkedOnesAreMarked() = runBlocking {
        repository.getDetikUpdateVideo("olahraga", "update", "update", 10)
        val items = repository.getChannelItems("update")
        // The update videos are read back under the "update" key in the server's order.
        assertEquals(listOf("Gol telat timnas", "Start maraton kota"), items.map { it.title })

        // Only the second item is bookmarked, and getChannelItems then marks it by checking the
        // stored bookmarks.
        store.saveBookmark(items[1])
        val marked = repository.getChannelItems("update")
        assertEquals(listOf(false, true), marked.map { it.isBookmarked })
    }

    @Test
    fun aFailedRecommendationCallGivesAnEmptyList() = runBlocking {
        // The failing recommendation request is absorbed and turned into an empty list instead of
        // an exception.
        assertTrue(repository.getRecommendationVideos("video/unknown").isEmpty())
    }
}
