/*
 * Drives the main screen against a local NewsServer, stops the server partway and checks how
 * ChannelFragment's presenter recovers from failed loads. setUp sets StubServerInterceptor's
 * property and registers FirebaseInitProvider under the app's authority. tearDown clears the
 * property, stops the server unless the test did already, and forgets the screens
 * BeritaDaerahJobTest tracked. The test lets the newest tab finish loading, stops the server, and
 * scrolls until the next page fails. It then opens the Lifestyle tab to see its first page fail.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelTabsFragment;
import app.net.StubServerInterceptor;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.NewsServer;

/** The feed's failure paths: a channel whose first page fails says so and shows no articles; a failed next page keeps the list and can be asked again. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedFailureTest {
    private final NewsServer server = new NewsServer();
    /**
     * Set once the test stops the server itself, so tearDown does not stop it a second time.
     */
    private boolean stopped;

    @Before
    public void setUp() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        if (!stopped) {
            server.stop();
        }
        BeritaDaerahJobTest.forgetTrackedScreens();
    }

    @Test
    public void aFailedFirstPageSaysSoAndAFailedNextPageKeepsTheList() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        BeritaDaerahJobTest.waitFor(main, "Gempa kecil terasa di kota pelabuhan");
        ChannelTabsFragment tabs = (ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b");

        // the newest news, with the server gone: the next page fails
        ChannelFragment newest = (ChannelFragment) tabs.getAdapter().getItem(0);
        // Waits, at most 200 rounds of 25 ms, until neither a refresh nor a next-page load is
        // running, so the failure that follows comes from a fresh request.
        for (int i = 0; i < 200 && (newest.presenter.isRefreshing || newest.presenter.isLoadingMore); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        stopped = true;
        RecyclerView feed = (RecyclerView) HomeFeedJobTest.itemShowing(main, "Banjir rendam lima kecamatan di pesisir").getParent();
        // Page 1 is already loaded, so asked starts there.
        int asked = 1;
        // Each pass forces an exact 1080 by 100 size and scrolls 5000 px to reach the end of the
        // list, until the presenter reports no more data and no load running, or 200 passes go by.
        for (int i = 0; i < 200 && (newest.presenter.hasMoreData || newest.presenter.isLoadingMore); i++) {
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 100);
            feed.scrollBy(0, 5000);
            // currentPage is sampled every pass because it returns after the failure: it goes 1 to
            // 2 when page 2 is asked for, then back to 1, so asked keeps the 2.
            asked = Math.max(asked, newest.presenter.currentPage);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, asked);
        // the page steps back, so that a retry asks for page 2 again; the list stays as it was
        assertEquals(1, newest.presenter.currentPage);
        assertFalse(newest.presenter.isLoadingMore);
        assertFalse(newest.presenter.isRefreshing);
        assertEquals(main.getString(R.string.tidak_bisa_menghubungkan_ke_server), ShadowToast.getTextOfLatestToast());
        assertTrue(newest.presenter.itemList.stream().anyMatch(item -> "Banjir rendam lima kecamatan di pesisir".equals(item.title)));
        // Cleared so the toast checked for Lifestyle cannot be the one left by the newest tab.
        ShadowToast.reset();

        // the lifestyle tab, still without the server: its first page fails
        ((View) HomeFeedJobTest.textView(main, "Lifestyle").getParent()).performClick();
        ChannelFragment lifestyle = (ChannelFragment) tabs.getAdapter().getItem(3);
        // hasMoreData turning false marks the end of Lifestyle's first-page attempt.
        for (int i = 0; i < 200 && lifestyle.presenter.hasMoreData; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(lifestyle.presenter.hasMoreData);
        assertEquals(main.getString(R.string.tidak_bisa_menghubungkan_ke_server), ShadowToast.getTextOfLatestToast());
        // Rows with empty titles may remain, but no titled article was added.
        assertTrue(lifestyle.presenter.itemList.stream().noneMatch(item -> !item.title.isEmpty()));
        assertEquals(1, lifestyle.presenter.currentPage);
    }
}
