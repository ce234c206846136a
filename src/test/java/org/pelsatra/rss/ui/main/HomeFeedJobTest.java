/*
 * Starts MainActivity as it runs after onboarding and drives its home feed, channel tabs, category
 * tab, breaking-news socket, start-up update check and offline retry against the NewsServer that
 * the rule provides. Most tests poll the screen through BeritaDaerahJobTest.waitFor, or through
 * their own loops of at most 200 rounds that each sleep 25 ms and idle the main looper, so that
 * answers from other threads get delivered. The public static helpers are shared with other tests.
 * Two of them find views by their visible text, through a depth-first search of the window's decor
 * view.
 */
package org.pelsatra.rss.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.beltalix.FloatingBreakingNewsFragment;
import app.breakingnews.presenter.DeepLinkHandler;
import app.channel.ChannelTabsFragment;
import app.feed.ChannelFragment;
import app.services.ui.ServicesJobTest;
import app.net.StubServerInterceptor;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.search.SearchJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 2: the main screen's home tab shows the channel feed from the stand-in server, and the breaking news of its socket. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * Read once from the rule when the test object is built. Tests use it to add articles, set a
     * headline, and read its addresses.
     */
    private final NewsServer server = standIn.server;

    /** As the splash starts the main screen once onboarded. */
    public static MainActivity startMain() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the onboarding flag is already stored when the activity
        // is built.
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /** A Firebase dynamic link as Firebase hands it to the main screen's listener. */
    public static PendingDynamicLinkData dynamicLink(String link) {
        // Only the link is set; every other DynamicLinkData field is null or zero.
        return new PendingDynamicLinkData(new DynamicLinkData(null, link, 0, 0L, null, null));
    }

    @Test
    public void theHomeTabShowsTheNewestNewsPagesOnOpensAnArticleAndAnotherChannelShowsItsOwn() throws Exception {
        MainActivity main = startMain();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Gempa kecil terasa di kota pelabuhan");
        assertTrue(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));
        // the stand-in pages by five: the seventh article is on page 2
        assertFalse(shown.toString(), shown.contains("Ekspor kopi naik dua digit"));

        // The whole row is clicked, not its text view, so the row's click listener runs.
        itemShowing(main, "Jalan tol baru dibuka untuk mudik akhir tahun").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        // The pager receives the whole list plus the index of the selected article. The default of
        // -1 would make get throw if the index were missing.
        ArrayList<RssDaoItem> list = open.getParcelableArrayListExtra("ARG_ARTICLE_LIST");
        RssDaoItem tapped = list.get(open.getIntExtra("ARG_SELECTED_POSITION", -1));
        assertEquals("Jalan tol baru dibuka untuk mudik akhir tahun", tapped.title);
        // articleUrl(1) is the link the server gives that article.
        assertEquals(server.articleUrl(1), tapped.URL);

        // scrolled to its end, the feed loads the next page
        RecyclerView feed = (RecyclerView) itemShowing(main, "Banjir rendam lima kecamatan di pesisir").getParent();
        int before = feed.getAdapter().getItemCount();
        // Each round measures the feed to 1080 by 100 and scrolls 5000 pixels down, bringing its
        // last row into view. The loop stops once the item count grows, or after 200 rounds.
        for (int i = 0; i < 200 && feed.getAdapter().getItemCount() == before; i++) {
            // a short window, so that the list can scroll
            feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 1080, 100);
            feed.scrollBy(0, 5000);
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shown = BeritaDaerahJobTest.waitFor(main, "Timnas menang tipis di laga uji coba");
        assertTrue(shown.toString(), shown.containsAll(List.of("Banjir rendam lima kecamatan di pesisir", "Ekspor kopi naik dua digit",
                "Timnas menang tipis di laga uji coba")));
        // An article further on must still be missing, so loading stopped after the next page.
        assertFalse(shown.toString(), shown.contains("Maraton kota diikuti sepuluh ribu pelari"));

        // the channel list comes from the stand-in on resume; the sport channel's link opens its tabs
        for (int i = 0; i < 200 && main.mainPresenter.settings.bookmarks.getChannel("1025") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The handler is called directly, as Firebase would call it, with a link whose kanal
        // parameter names channel 1025.
        new DeepLinkHandler(main).onSuccess(dynamicLink("https://apps.newsportal.example/?page=kanal&kanal=1025"));
        assertNotNull(main.mainPresenter.settings.bookmarks.getChannel("1025"));
        shown = BeritaDaerahJobTest.waitFor(main, "Liga basket nasional dimulai pekan depan");
        assertTrue(shown.toString(), shown.containsAll(List.of("Timnas menang tipis di laga uji coba", "Liga basket nasional dimulai pekan depan")));
        assertFalse(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
        // The tabs fragment, found by tag, must now have 1025 as its active channel.
        assertEquals("1025", ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getActiveChannel().id);
    }

    @Test
    public void aBreakingNewsFromTheSocketShowsTheFloatingView() throws Exception {
        // The headline is set before the app starts, so it is already waiting when the app
        // connects to the socket.
        server.breakNews("SIARAN LANGSUNG");
        // the socket URL the server's updater hands the app, stored as the app stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0).edit()
                .putString("BREAKINGNEWS_WSS_URL", server.socketUrl()).commit();
        MainActivity main = startMain();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "SIARAN LANGSUNG");
        assertTrue(shown.toString(), shown.contains("SIARAN LANGSUNG"));
        // The floating view is a fragment added under its class name as the tag.
        FloatingBreakingNewsFragment floating = (FloatingBreakingNewsFragment) main.getSupportFragmentManager()
                .findFragmentByTag("FloatingBreakingNewsFragment");
        assertNotNull(floating);
        // The fragment's thumbnail text carries an article title, not the headline.
        assertEquals("Banjir rendam lima kecamatan di pesisir", floating.binding.thumbnail.getText().toString());
        assertEquals(View.VISIBLE, main.binding.breakingNewsContainer.getVisibility());
    }

    @Test
    public void afterTheStartTheMainScreenShowsNoErrorLayout() throws Exception {
        // The server reports this as its newest version; the test later expects the update dialog
        // for it.
        server.newestVersion = 399;
        MainActivity main = startMain();
        BeritaDaerahJobTest.waitFor(main, "Gempa kecil terasa di kota pelabuhan");
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0);
        // the updater's answer is read once it stores the breaking-news socket it hands out
        for (int i = 0; i < 200 && prefs.getString("BREAKINGNEWS_WSS_URL", "").isEmpty()
                && main.binding.errorLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop above also stops when the error layout shows, so a failed start is reported by
        // these assertions instead of waiting out the five seconds.
        assertEquals(View.GONE, main.binding.errorLayout.getVisibility());
        assertEquals(View.GONE, main.binding.overlayLayout.getVisibility());
        assertEquals(server.socketUrl(), prefs.getString("BREAKINGNEWS_WSS_URL", ""));
        // a newer app version: the update dialog offers it with the app's own title and buttons
        android.app.Dialog update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog may open some time after start-up, so it is polled like the rest.
        for (int i = 0; i < 200 && update == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
        // The cast to the AppCompat dialog gives access to its title view and to the positive and
        // negative buttons.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) update;
        assertEquals(main.getString(org.pelsatra.rss.R.string.update_title), ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(main.getString(org.pelsatra.rss.R.string.update_now), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(main.getString(org.pelsatra.rss.R.string.update_later), dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void offlineTheErrorLayoutShowsAndItsRetryLoadsOnceOnline() throws Exception {
        // no server at the address: the updater can't be reached
        NewsServer gone = new NewsServer();
        // start returns the address of a new server, which is stopped at once, so requests to that
        // address fail to connect.
        System.setProperty(StubServerInterceptor.PROPERTY, gone.start());
        gone.stop();
        MainActivity main = startMain();
        // isShown also requires every ancestor to be visible, so this waits until the layout is
        // actually on screen.
        for (int i = 0; i < 200 && !main.binding.errorLayout.isShown(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(textView(main, main.getString(org.pelsatra.rss.R.string.error_offline)).isShown());

        // The property points back at the live server before the retry, so the retried request can
        // succeed.
        System.setProperty(StubServerInterceptor.PROPERTY, server.address());
        main.binding.retryButton.performClick();
        // These two checks run right after the click with no idling, so the retry must switch from
        // the error layout to the loading layout synchronously.
        assertFalse(main.binding.errorLayout.isShown());
        assertTrue(main.binding.loadingLayout.isShown());
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0);
        // The stored socket URL shows that the updater's answer has been handled.
        for (int i = 0; i < 200 && prefs.getString("BREAKINGNEWS_WSS_URL", "").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server.socketUrl(), prefs.getString("BREAKINGNEWS_WSS_URL", ""));
        assertFalse(main.binding.loadingLayout.isShown());
        assertFalse(main.binding.errorLayout.isShown());
    }

    @Test
    public void aPullToRefreshReloadsTheFeedAndStopsItsSpinner() throws Exception {
        MainActivity main = startMain();
        BeritaDaerahJobTest.waitFor(main, "Gempa kecil terasa di kota pelabuhan");
        // The current channel fragment of the tabs holds the swipe layout and its refresh
        // listener.
        ChannelFragment feed = ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getCurrentChannelFragment();
        // Published after the first load, so its title can only appear through the refresh.
        server.publish("Pelabuhan baru mulai beroperasi");
        // as the layout does on a pull: its spinner turns, then it calls its listener
        feed.binding.swipeRefresh.setRefreshing(true);
        feed.onRefresh();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Pelabuhan baru mulai beroperasi");
        assertTrue(shown.toString(), shown.contains("Pelabuhan baru mulai beroperasi"));
        // The spinner must stop once the reload is done; SearchJobTest.waitFor polls that
        // condition.
        SearchJobTest.waitFor(() -> !feed.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void aChannelTappedInTheCategoryTabOpensItsTabs() throws Exception {
        MainActivity main = startMain();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_category);
        // The channel name must be on screen before it can be tapped.
        BeritaDaerahJobTest.waitFor(main, "Olahraga");
        // tapTarget returns the view to click for the given text.
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Olahraga").performClick();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Liga basket nasional dimulai pekan depan");
        assertTrue(shown.toString(), shown.contains("Liga basket nasional dimulai pekan depan"));
        assertEquals("1025", ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getActiveChannel().id);
    }

    @Test
    public void theLifestyleTabListsItsOwnArticlesAndOneOpens() throws Exception {
        MainActivity main = startMain();
        // the home's tabs take the lifestyle channel once the channel list is stored
        BeritaDaerahJobTest.waitFor(main, main.getString(R.string.menu_lifestyle));
        // The tab label comes from the app's strings, so the test matches whatever text the
        // resources hold.
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), main.getString(R.string.menu_lifestyle)).performClick();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Destinasi akhir pekan dekat kota");
        assertTrue(shown.toString(), shown.contains("Lima kebiasaan pagi untuk tidur lebih nyenyak"));
        assertFalse(shown.toString(), shown.contains("Peregangan singkat di sela jam kerja"));

        // the tapped article opens in the article pager, with its detail (and tags) from the stand-in
        itemShowing(main, "Resep sayur asem untuk makan siang keluarga").performClick();
        // The pager is built from the Intent the tap started.
        NewsDetailPagerActivity pager = Robolectric.buildActivity(NewsDetailPagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The tags arrive with the article detail, so waiting for kuliner waits for the detail to
        // load.
        shown = BeritaDaerahJobTest.waitFor(pager, "kuliner");
        assertTrue(shown.toString(), shown.containsAll(List.of("Resep sayur asem untuk makan siang keluarga", "kuliner", "resep")));
    }

    /** The list row showing the text. */
    public static View itemShowing(MainActivity main, String text) {
        // Fails through assertNotNull, with the text as its message, when no shown text view
        // matches.
        View found = textView(main, text);
        // Climbs from the text view to the direct child of its nearest RecyclerView ancestor,
        // which is its row. A text outside any RecyclerView ends the climb in an exception.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The text view showing the text. */
    public static View textView(MainActivity main, String text) {
        View found = find(main.getWindow().getDecorView(), text);
        assertNotNull(text, found);
        return found;
    }

    private static View find(View view, String text) {
        // Searches pre-order and depth-first, so the first match in child order wins; if two rows
        // show the same title, the earlier one is returned. The text must be exactly equal. Hidden
        // views, and views under a hidden parent, never match, because isShown checks every
        // ancestor.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result lets the caller go on to the next sibling.
        return null;
    }
}
