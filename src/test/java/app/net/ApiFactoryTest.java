/*
 * Runs the feed client against the local NewsServer under Robolectric. setUp publishes the
 * server's address in the system property that StubServerInterceptor reads, builds the APIService
 * with ApiFactory.create and opens an RssStore for the application context. Each test fetches
 * feeds or articles synchronously with execute() and, where it stores them, checks what the store
 * reads back. tearDown clears the property and stops the server.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.rss.dao.DatabaseFactory;
import app.rss.dao.RssStore;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse;
import org.pelsatra.rss.data.remote.APIService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import stubserver.NewsServer;

/** A channel's feed and an article, through ApiFactory's APIService, from the stand-in into the RSS store. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
    private final NewsServer server = new NewsServer();
    private APIService api;
    private RssStore store;

    @Before
    public void setUp() throws Exception {
        // start() returns the server's address, and the cover check below expects stored image
        // URLs to begin with this same value plus "/img/".
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        // the base URL and user agent that NewsRepository hands to ApiFactory
        api = ApiFactory.create("https://android.news.example/api/", "newsreader/android 7.6.1", null);
        Context context = RuntimeEnvironment.getApplication();
        // The inner factory (index 0) is built on the context and the outer one (index 1) on that
        // factory; only the outer get() yields the RssStore.
        store = (RssStore) new DatabaseFactory(new DatabaseFactory(() -> context, 0), 1).get();
    }

    @After
    public void tearDown() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    @Test
    public void aChannelsFeedAndItsArticleLoadAndTheFeedLandsInTheStore() throws Exception {
        NewsFeedResponse feed = api.getNewsFeed("1036", 1, null).execute().body();
        // Deleting page 1 first empties the channel, so the four items read back are only this
        // feed's.
        store.deleteChannelPage(1, "1036");
        store.insertNewsFeed("1036", 1, feed);

        ArrayList<RssDaoItem> items = store.getItemsByChannel("1036");
        assertEquals(4, items.size());
        assertEquals("Harga beras turun menjelang panen raya", items.get(0).title);
        // The cover URL in the response already points at the local server's address.
        assertTrue(items.get(0).cover.startsWith(System.getProperty(StubServerInterceptor.PROPERTY) + "/img/"));

        // The stored URL is passed unchanged as the article request, and the article's title must
        // match the feed item's.
        NewsDetailResponse detail = api.getNewsDetail(items.get(0).URL).execute().body();
        assertEquals(items.get(0).title, detail.content.titles.title);
        assertTrue(detail.content.data.startsWith("<p>"));
    }

    @Test
    public void pagesOfAFeedAreStoredApartAndPageOneReplacesTheChannel() throws Exception {
        for (int page = 1; page <= 3; page++) {
            store.insertNewsFeed("2", page, api.getNewsFeed("2", page, null).execute().body());
        }
        // Three pages inserted without any delete add up to 12 rows for channel "2".
        assertEquals(12, store.getItemsByChannel("2").size());

        // Deleting page 2 removes only its own rows: 12 - 7 = 5 were on page 2.
        store.deleteChannelPage(2, "2");
        assertEquals(7, store.getItemsByChannel("2").size());
        // Deleting page 1 clears the whole channel, page 3's rows included.
        store.deleteChannelPage(1, "2");
        assertEquals(0, store.getItemsByChannel("2").size());
    }

    @Test
    public void aSearchUrlIsCalledAsGivenAndUnknownChannelsOrArticlesAnswerWithoutABody() throws Exception {
        // searchNewsFeed takes a full URL, query string included, and calls it as given rather
        // than as a path under the base URL.
        NewsFeedResponse found = api.searchNewsFeed("https://android.news.example/api/search?keyword=harga&page=1")
                .execute().body();
        assertEquals(2, found.item.size());

        // For an unknown channel execute() does not throw; the Response carries the 404 and body()
        // is null.
        Response<NewsFeedResponse> unknown = api.getNewsFeed("999", 1, null).execute();
        assertEquals(404, unknown.code());
        assertNull(unknown.body());
        assertEquals(404, api.getNewsDetail("https://news.news.example/none").execute().code());
    }
}
