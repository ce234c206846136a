/*
 * Requests list data from the stub news server through the app's own repository and callbacks.
 * Setup builds the repository from the same factories the app joins and keeps its keyword
 * database. It seeds that database with one old row for channel 10. Each test enqueues a request
 * and waits on the events list, which every callback appends to in order. It then compares those
 * events, and for topics the Keyword table's rows, before and after the server is stopped.
 */
package app.ui.keyword;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.adapter3.ItemListView;
import app.dao.BodyCheckCallback;
import app.dao.LipsusKeywordCallback;
import app.dao.NewsRepository;
import app.dao.NewsRepositoryFactory;
import app.dao.ProviderFactory;
import app.net.ApiFactory;
import app.net.ApiHeaderInterceptor;
import app.net.StubServerInterceptor;
import app.rss.dao.ChannelDaoProvider;
import app.rss.dao.DatabaseFactory;
import app.rss.dao.DatabaseHolder;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.rss.dao.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.remote.APIService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import region.RegionListPresenter;
import stubserver.NewsServer;

/**
 * The list screens' data as they request it from the stand-in: a channel's lipsus topics into the
 * Keyword table (keyword list), the regions shown by the regional list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDataTest {
    private final NewsServer server = new NewsServer();
    /**
     * Records every callback as a string, in call order. The tests assert on the exact list, so an
     * event that should not happen fails them.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * NewsRepository built in setUp; the API client, both callbacks and the presenter all use it.
     */
    private NewsRepository repository;
    /**
     * The database behind keywordStore, which the test seeds in setUp and reads in stored().
     */
    private SQLiteDatabase keywords;

    /**
     * Completion and failure both append to events. A failure records its exception's message.
     */
    private final ResultCallback<Object> callback = new ResultCallback<Object>() {
        @Override public void onComplete() { events.add("complete"); }
        @Override public void onFailure(Throwable th) { events.add("failure: " + th.getMessage()); }
    };

    @Before
    public void setUp() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Context context = RuntimeEnvironment.getApplication();
        Provider<Context> contextProvider = () -> context;
        // the app's providers, as AppComponentImpl joins them
        DatabaseFactory helper = new DatabaseFactory(contextProvider, 0);
        DatabaseFactory prefs = new DatabaseFactory(contextProvider, 2);
        // keywordStore is built once and returned by a lambda, so the repository writes to the
        // same DatabaseHolder the test later queries.
        DatabaseHolder keywordStore = (DatabaseHolder) new app.analytics.ProviderFactory(helper, 1).get();
        repository = (NewsRepository) new NewsRepositoryFactory(contextProvider,
                () -> (PreferenceStore) prefs.get(),
                () -> (UserSession) new ProviderFactory(prefs, 3).get(),
                () -> (app.rss.dao.ChannelDao) new ChannelDaoProvider(contextProvider, helper).get(),
                () -> (RssStore) new DatabaseFactory(helper, 1).get(),
                () -> (app.rss.dao.ErrorLogDao) new ProviderFactory(helper, 2).get(),
                () -> keywordStore,
                () -> (app.rss.dao.DfpPlacementDao) new ProviderFactory(helper, 1).get(),
                () -> null).get();
        keywords = keywordStore.database;
        // The seeded row belongs to channel 10 with id 1. After channel 10's topics load, stored()
        // shows only the new row, so the old one does not remain beside it.
        ContentValues old = new ContentValues();
        old.put("id", "1");
        old.put("title", "Topik lama");
        old.put("kanalId", "10");
        keywords.insert("Keyword", null, old);
    }

    @After
    public void tearDown() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    /** The app's API client, as the list screens hand it to ApiFactory. */
    private APIService api() {
        // StubServerInterceptor is added before the header interceptor, and both run on every
        // request this client makes.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new StubServerInterceptor())
                .addInterceptor(new ApiHeaderInterceptor(repository.userAgent, 1)).build();
        return ApiFactory.create(client, repository.baseUrl, null);
    }

    private void await(int count) throws InterruptedException {
        // Each pass sleeps 25 ms and then runs what was posted to the main looper, where the
        // callbacks land. After about 5 seconds it returns even if too few events came in, and the
        // asserts report the shortfall.
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As KeywordPresenter.loadKeywords asks: the channel's id and program. */
    private void loadTopics(String channelId) throws InterruptedException {
        // Counting from the current size lets the method be called again: the second load waits
        // for events to reach two.
        int before = events.size();
        // Only the channel id is given: the second argument is the empty string.
        api().getLipsusKey(channelId, "").enqueue(new LipsusKeywordCallback(repository, channelId, callback));
        await(before + 1);
    }

    private List<String> stored() {
        List<String> rows = new ArrayList<>();
        // Each row is formatted as "kanalId id title #key", for example "10 31 Waspada Cuaca
        // Ekstrem #cuaca". Try-with-resources closes the cursor.
        try (Cursor c = keywords.query("Keyword", new String[]{"kanalId", "id", "title", "key"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2) + " #" + c.getString(3));
            }
        }
        return rows;
    }

    @Test
    public void aChannelsTopicsReplaceTheStoredOnesAndAFailedLoadKeepsThem() throws Exception {
        loadTopics("10");
        assertEquals(List.of("complete"), events);
        assertEquals(List.of("10 31 Waspada Cuaca Ekstrem #cuaca"), stored());

        // With the server stopped, the next request fails and its failure is the second event.
        server.stop();
        loadTopics("1036");
        assertEquals("failure: Koneksi terputus silakan periksa kembali koneksi internet anda", events.get(1));
        // The failed load for channel 1036 leaves the Keyword table unchanged.
        assertEquals(List.of("10 31 Waspada Cuaca Ekstrem #cuaca"), stored());
    }

    @Test
    public void theRegionalListShowsTheRegionsAndAFailedLoadItsMessage() throws Exception {
        // The presenter gets the repository and a plain Object as its constructor arguments.
        RegionListPresenter presenter = new RegionListPresenter(repository, new Object());
        // Each view method records an event. Because the list is compared exactly, "loading" must
        // never appear.
        presenter.view = new ItemListView() {
            @Override public void showLoading() { events.add("loading"); }
            @Override public void hideLoading() { events.add("loaded"); }
            @Override public void showMessage(String message) { events.add("message: " + message); }
            @Override public void showItems(List<String> locations) { events.add("regions: " + locations); }
        };
        // as BeritaDaerahListActivity.onRefresh asks
        api().getLocationList().enqueue(new BodyCheckCallback(repository, new callback.ResultCallback(presenter, 2), 2));
        // Waits for two events: the regions, then "loaded".
        await(2);
        assertEquals(List.of("regions: [jawa barat, jawa timur, sumatera utara]", "loaded"), events);

        server.stop();
        api().getLocationList().enqueue(new BodyCheckCallback(repository, new callback.ResultCallback(presenter, 2), 2));
        await(4);
        // Only the third and fourth events are compared: the failure message and then "loaded".
        assertEquals(List.of("message: Koneksi terputus silakan periksa kembali koneksi internet anda", "loaded"), events.subList(2, 4));
    }
}
