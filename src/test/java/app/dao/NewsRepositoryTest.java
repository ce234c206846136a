/*
 * Robolectric tests that call NewsRepository.fetchNews against a local NewsServer and check what
 * ends up in the RssStore, the Keyword table and the error log. setUp sets StubServerInterceptor's
 * property to the value server.start() returns, then builds the repository from the app's
 * providers around one SQLite helper. That helper serves the store, the channel DAO, the error log
 * DAO and the keyword holder, so the test reads the same database the repository writes. Callbacks
 * append strings to the shared events list, and await polls that list while running the main
 * looper, so the assertions can check the exact order of responses, failures and completions.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import app.net.ResponseCallback;
import app.net.StubServerInterceptor;
import app.rss.dao.ChannelDaoProvider;
import app.rss.dao.DatabaseFactory;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.rss.dao.UserSession;

import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import retrofit2.Response;
import stubserver.NewsServer;

/** A channel's feed through NewsRepository, from the local stand-in into the RSS store. */
@RunWith(RobolectricTestRunner.class)
public class NewsRepositoryTest {
    /**
     * JUnit builds a new instance for each test, so each test starts and stops its own server.
     */
    private final NewsServer server = new NewsServer();
    private NewsRepository repository;
    private RssStore store;
    /**
     * The repository's keyword provider returns this holder, and setUp gives it the helper's
     * writable database, so the keyword test can insert into and query the very table the
     * repository writes.
     */
    private final app.rss.dao.DatabaseHolder keywords = new app.rss.dao.DatabaseHolder();
    /**
     * Every callback here appends in arrival order, and a fetch is awaited as two entries: a
     * response or failure, then "complete". Indexes in the assertions count across all fetches of
     * a test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records the HTTP status on response, for example "response 200", and the exception message
     * on failure, so tests can assert the exact text the repository reports.
     */
    private final ResponseCallback callback = new ResponseCallback() {
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onFailure(Throwable th) { events.add("failure: " + th.getMessage()); }
        @Override public void onResponse(Response response) { events.add("response " + response.code()); }
    };

    @Before
    public void setUp() throws Exception {
        // This is set before the repository is built; tearDown clears it so later tests do not
        // reach this server.
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Context context = RuntimeEnvironment.getApplication();
        Provider<Context> contextProvider = () -> context;
        // the app's providers, as AppComponentImpl joins them
        DatabaseFactory helper = new DatabaseFactory(contextProvider, 0);
        // The store is built from helper itself rather than from the context, which keeps it on
        // the same database as the DAOs built from helper below.
        store = (RssStore) new DatabaseFactory(helper, 1).get();
        keywords.database = ((android.database.sqlite.SQLiteOpenHelper) helper.get()).getWritableDatabase();
        DatabaseFactory prefs = new DatabaseFactory(contextProvider, 2);
        // Each dependency is a lambda, so a DAO or session is built only when the factory calls
        // its provider; the store and keyword lambdas return the fields above so the test sees the
        // repository's writes.
        repository = (NewsRepository) new NewsRepositoryFactory(contextProvider,
                () -> (PreferenceStore) prefs.get(),
                () -> (UserSession) new ProviderFactory(prefs, 3).get(),
                () -> (app.rss.dao.ChannelDao) new ChannelDaoProvider(contextProvider, helper).get(),
                () -> store,
                () -> (app.rss.dao.ErrorLogDao) new ProviderFactory(helper, 2).get(),
                () -> keywords,
                () -> (app.rss.dao.DfpPlacementDao) new ProviderFactory(helper, 1).get(),
                () -> null).get();
    }

    @After
    public void tearDown() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    /**
     * Polls at most 200 times, 25 ms apart (about 5 s), and runs pending main-looper tasks each
     * round so posted callbacks can fire. On timeout it returns quietly, and the next assertEquals
     * fails showing the actual events.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aChannelFeedLandsInTheStoreBeforeTheCallerHears() throws Exception {
        // The null second argument is the query; the search case further down passes
        // "keyword=cuaca&page=1" there instead.
        repository.fetchNews("1025", null, new ResponseCallback() {
            @Override public void onComplete() { events.add("complete"); }
            @Override public void onFailure(Throwable th) { events.add("failure"); }
            // Reading the store inside onResponse proves the write happens before the callback:
            // "response 4" means four items were already stored.
            @Override public void onResponse(Response response) {
                // the page is in the store by the time the caller hears of it
                events.add("response " + store.getItemsByChannel("1025").size());
            }
        });
        await(2);

        assertEquals(List.of("response 4", "complete"), events);
        List<RssDaoItem> items = store.getItemsByChannel("1025");
        assertEquals("Timnas menang tipis di laga uji coba", items.get(0).title);
        assertEquals("1025", items.get(0).kanal);
    }

    @Test
    public void aRefetchReplacesThePageAndAFailedOneKeepsItAndIsLogged() throws Exception {
        // The same channel is fetched twice; await(4) waits for the second fetch's pair on top of
        // the first.
        repository.fetchNews("1036", null, callback);
        await(2);
        repository.fetchNews("1036", null, callback);
        await(4);
        // Four and not eight after two fetches: the second page replaced the first instead of
        // being appended.
        assertEquals(4, store.getItemsByChannel("1036").size());

        // an unknown channel: the server answers 404, the caller gets the data error and completion, nothing stored
        repository.fetchNews("9999", null, callback);
        // Entries 0 to 3 belong to the two earlier fetches, so this fetch's failure and completion
        // are entries 4 and 5.
        await(6);
        assertEquals("failure: Data Error, silahkan dicoba beberapa saat lagi", events.get(4));
        assertEquals("complete", events.get(5));
        assertTrue(store.getItemsByChannel("9999").isEmpty());
        assertEquals(404, ((org.pelsatra.rss.data.model.pojo.ErrorLog) repository.getErrorLogs().get(0)).getCode().intValue());

        // no server: the network error, then completion
        server.stop();
        repository.fetchNews("1036", null, callback);
        await(8);
        // A refused connection gives a different message from the 404 data error above.
        assertEquals("failure: Koneksi terputus silakan periksa kembali koneksi internet anda", events.get(6));
        assertEquals("complete", events.get(7));
        // The failed fetch left the earlier four items of 1036 in place.
        assertEquals(4, store.getItemsByChannel("1036").size());
    }

    @Test
    public void aSpecialCoverageOrSearchQueryGoesToItsEndpointAndIsStoredUnderTheQuery() throws Exception {
        repository.fetchNews("LIPSUS_1036_harga", null, callback);
        await(2);
        repository.fetchNews("cari", "keyword=cuaca&page=1", callback);
        await(4);

        // The shared callback records the status code, so both fetches answer 200 and complete in
        // order.
        assertEquals(List.of("response 200", "complete", "response 200", "complete"), events);
        List<RssDaoItem> lipsus = store.getItemsByChannel("LIPSUS_1036_harga");
        assertEquals(List.of("Harga beras turun menjelang panen raya", "Harga cabai melonjak karena hujan"),
                List.of(lipsus.get(0).title, lipsus.get(1).title));
        // Search results are stored under "cari", the id passed to fetchNews, not under the
        // keyword.
        assertEquals(3, store.getItemsByChannel("cari").size());
    }

    @Test
    public void aChannelsSpecialCoverageKeywordsReplaceTheStoredOnes() throws Exception {
        // The stale row is for channel 1036 while keywords are fetched for 1025; the final
        // assertion expects only the 1025 row, so the callback's write removes other channels'
        // rows too.
        android.content.ContentValues stale = new android.content.ContentValues();
        stale.put("id", "old");
        stale.put("kanalId", "1036");
        keywords.database.insert("Keyword", null, stale);

        // as KeywordPresenter asks for a channel's keywords
        app.net.ApiFactory.create(repository.client, repository.baseUrl, null).getLipsusKey("1025", "0")
                .enqueue(new LipsusKeywordCallback(repository, "1025", new app.ui.keyword.ResultCallback<Object>() {
                    @Override public void onComplete() { events.add("complete"); }
                    @Override public void onFailure(Throwable th) { events.add("failure: " + th.getMessage()); }
                }));
        await(2);

        // ResultCallback has no success method, so a good answer shows only as a lone "complete".
        assertEquals(List.of("complete"), events);
        Cursor cursor = keywords.database.query("Keyword", new String[]{"title", "kanalId"}, null, null, null, null, null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 1 is kanalId and column 0 is title, giving rows such as "1025:Timnas
            // Berlaga".
            rows.add(cursor.getString(1) + ":" + cursor.getString(0));
        }
        cursor.close();
        assertEquals(List.of("1025:Timnas Berlaga"), rows);
    }
}
