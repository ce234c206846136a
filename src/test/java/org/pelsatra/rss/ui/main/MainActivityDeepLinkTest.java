/*
 * Drives the main screen's deep links against a local NewsServer and checks where each one lands.
 * appLink hands a link to the running screen through onNewIntent. dynamicLink feeds a link to a
 * DeepLinkHandler's onSuccess. startResolved lets the package manager route a browsable link to a
 * new main screen. Each helper idles the main looper and then pops the next started activity, so a
 * null result means the link opened no screen. setUp seeds the services whitelist in shared
 * preferences before the main screen starts, and each test's helpers act on that one screen and
 * its started-activity queue.
 */
package org.pelsatra.rss.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.breakingnews.presenter.DeepLinkHandler;
import app.channel.ChannelTabsFragment;
import app.net.StubServerInterceptor;
import app.services.ui.ServicesJobTest;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.NewsServer;

/** The main screen's deep links: the app links (handleDeepLink) and the dynamic links (DeepLinkHandler), each page kind to its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDeepLinkTest {
    /**
     * One server per test instance; setUp puts its address in the interceptor's system property
     * and tearDown stops it.
     */
    private final NewsServer server = new NewsServer();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Set before the Firebase provider and the main screen start, and cleared in tearDown
        // before the server stops.
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        // Creates FirebaseInitProvider under the app's authority, so Firebase's default app exists
        // before the main screen starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        // the services' whitelist, as the updater stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0).edit()
                .putString("domain_whitelist", "[{\"name\":\"Layanan\",\"url\":\"*.layanan.news.example/cek\"}]").commit();
        // The screen that the appLink, dynamicLink and selectedTab helpers act on.
        main = HomeFeedJobTest.startMain();
        // Runs the work the start posted to the main looper, so the screen has settled before a
        // test sends links.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
        BeritaDaerahJobTest.forgetTrackedScreens();
    }

    /**
     * Delivers the link to the already running screen as a new Intent, then runs the posted work.
     * Returns the next Intent the screen started, or null when the link started nothing. Each call
     * pops one Intent from the queue, so an Intent an earlier step left unread would be returned
     * here instead.
     */
    private Intent appLink(String query) {
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.newsportal.example/open?" + query)));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Passes the link to a new DeepLinkHandler as the success result of a lookup, so the handler's
     * routing runs directly; the return value works as in appLink.
     */
    private Intent dynamicLink(String query) {
        new DeepLinkHandler(main).onSuccess(HomeFeedJobTest.dynamicLink("https://apps.newsportal.example/dl?" + query));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The bottom navigation's selected item id, which the tab-switching links are checked against.
     */
    private int selectedTab() {
        return ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getSelectedItemId();
    }

    @Test
    public void appLinksOpenTheirPage() throws Exception {
        String article = server.articleUrl(4);
        Intent open = appLink("page=article&url=" + Uri.encode(article));
        // The article page kind opens the detail pager with the article URL as its single-article
        // extra.
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
        // another page kind with a portal link opens it as an article too
        open = appLink("page=berita&url=" + Uri.encode(article));
        assertEquals(article, open.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
        // a link that is no article, or a link without its url, opens nothing and says so
        assertNull(appLink("page=article&url=" + Uri.encode("https://www.example.org/x")));
        String noLink = main.getString(2131821030);
        // Ties the text at that numeric id to link_not_supported, so the toast checks below
        // compare against that message.
        assertEquals(main.getString(R.string.link_not_supported), noLink);
        assertEquals(noLink, ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast, so the next check passes only if the link without a url shows
        // the message again.
        ShadowToast.reset();
        assertNull(appLink("page=article"));
        assertEquals(noLink, ShadowToast.getTextOfLatestToast());

        // a video link opens its video page once the video is fetched
        open = appLink("page=video&url=" + Uri.encode("https://video.news.example/ekonomi/d-504"));
        // Polls for up to 200 rounds of 25 ms, about five seconds, idling the looper each round,
        // because the pager starts only after the video fetch completes. If nothing starts, open
        // stays null and the next line fails.
        for (int i = 0; i < 200 && open == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            open = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://video.news.example/ekonomi/d-504", open.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
        // The video id is the number after "d-" in the URL's last segment: "d-504" gives "504".
        assertEquals("504", open.getStringExtra("ARG_DEEP_LINK_VIDEO_ID"));
        // the video page's "Semua Video" tab lists the video's related videos, its category's first
        NewsDetailPagerActivity video = Robolectric.buildActivity(NewsDetailPagerActivity.class, open).setup().get();
        // The pager is built from the Intent the link produced, so the video page is tested as the
        // link opens it; the tab label is awaited before it is tapped.
        BeritaDaerahJobTest.waitFor(video, "Semua Video");
        ServicesJobTest.tapTarget(video.getWindow().getDecorView(), "Semua Video").performClick();
        // Waits until a related title shows after the tab tap; the returned texts feed the check
        // below.
        List<String> shown = BeritaDaerahJobTest.waitFor(video, "Gol telat timnas");
        assertTrue(shown.toString(), shown.containsAll(List.of("Detik-detik banjir di pesisir", "Gol telat timnas")));
        // a tapped related video opens the pager at that video, which shows its own page
        ServicesJobTest.tapTarget(video.getWindow().getDecorView(), "Pasar induk jelang panen raya").performClick();
        // The pager's own started Intent, not the main screen's, since the tap happens inside the
        // video page.
        Intent related = shadowOf(video).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), related.getComponent().getClassName());
        shown = BeritaDaerahJobTest.waitFor(Robolectric.buildActivity(NewsDetailPagerActivity.class, related).setup().get(), "Video Terkait");
        // Only the texts above the "Video Terkait" heading are searched, so the tapped video must
        // appear as the page's own item and not only in its related list.
        assertTrue(shown.toString(), shown.subList(0, shown.indexOf("Video Terkait")).contains("Pasar induk jelang panen raya"));

        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        // The category tab was selected just before, so the home link's effect shows as a tab
        // change. It starts no screen, selects the home tab and puts the channel tabs back in the
        // container, whatever the url value.
        assertNull(appLink("page=home&url=x"));
        assertEquals(R.id.navigation_home, selectedTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChannelTabsFragment);

        // a comment link opens the comment sheet on that page
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://comment.newsportal.example/tv/7?night=1")));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet loads the link with its night parameter taken from the current theme, not from
        // the link's own night=1: light mode gives night=0 and dark mode gives night=1.
        String night = "night=" + (app.util3.AppUtils.isDarkMode(main.getResources()) ? "1" : "0");
        assertEquals("https://comment.newsportal.example/tv/7?" + night, shadowOf(main.commentBottomSheet.getWebView()).getLastLoadedUrl());
        assertEquals("Komentar", ((TextView) main.commentBottomSheet.requireView().findViewById(R.id.title)).getText().toString());
        // a second comment link while the sheet is open leaves that sheet showing
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://comment.newsportal.example/tv/7?night=1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.commentBottomSheet.isAdded());
    }

    @Test
    public void dynamicLinksOpenTheirScreen() {
        // A pelsatra link's pagename picks the target: profile starts ProfileActivity, while video
        // and kategori further down start nothing and switch tabs.
        Intent open = dynamicLink("page=pelsatra&pagename=profile");
        assertEquals(ProfileActivity.class.getName(), open.getComponent().getClassName());
        open = dynamicLink("page=tv&id=2");
        assertEquals(TvDetailActivity.class.getName(), open.getComponent().getClassName());
        // The id query value arrives as an int extra named "tv". tv links leave out the interaktif
        // flag, and interaktif links set it to true.
        assertEquals(2, open.getIntExtra("tv", 0));
        assertTrue(!open.hasExtra("interaktif"));
        // a tv link whose id is empty opens nothing
        assertNull(dynamicLink("page=tv&id="));
        open = dynamicLink("page=interaktif&id=3");
        assertEquals(TvDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("interaktif", false));
        // upcoming and livenow both open the event pager with the id as "id"; only livenow sets
        // is_live.
        open = dynamicLink("page=upcoming&id=4");
        assertEquals(EventDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getIntExtra("id", 0));
        assertTrue(!open.hasExtra("is_live"));
        open = dynamicLink("page=livenow&id=5");
        assertEquals(EventDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_live", false));

        // Returns null because the switch happens inside the main screen; the selected tab is what
        // the test checks.
        assertNull(dynamicLink("page=pelsatra&pagename=video"));
        assertEquals(R.id.navigation_video, selectedTab());
        assertNull(dynamicLink("page=pelsatra&pagename=kategori"));
        assertEquals(R.id.navigation_category, selectedTab());

        // services: a whitelisted page in the app's browser, any other in the device's
        open = dynamicLink("page=layanan&url=" + Uri.encode("https://m.layanan.news.example/cek/tagihan"));
        // The in-app browser Intent carries the "is_dynamic_links" action.
        assertEquals(InAppBrowserDetikActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("is_dynamic_links", open.getAction());
        // This path is not under the whitelisted "/cek", so the URL goes out as a plain
        // ACTION_VIEW with the URL as its data.
        open = dynamicLink("page=layanan&url=" + Uri.encode("https://m.layanan.news.example/lain"));
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://m.layanan.news.example/lain", open.getDataString());

        // these two replace the main screen
        open = dynamicLink("page=pelsatra&pagename=qrcode");
        assertEquals(ActivityQRCode.class.getName(), open.getComponent().getClassName());
        assertEquals("is_dynamic_links", open.getAction());
        // The article URL travels in the dynamic-links extra here, not in the single-article extra
        // that app links use.
        open = dynamicLink("page=detailarticle&url=" + Uri.encode(server.articleUrl(0)));
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.articleUrl(0), open.getStringExtra("ARG_DYNAMICS_LINKS_URL"));
        // Checked last, because from here on the shared screen is finishing.
        assertTrue(main.isFinishing());
    }

    /** A link from outside: Android resolves it to the main screen, which opens the article, or the comment sheet. */
    @Test
    public void linksFromOutsideStartTheMainScreen() {
        String article = server.articleUrl(4);
        // This URL has no /open path, unlike the ones appLink builds, and it still resolves to the
        // main screen.
        MainActivity linked = startResolved("https://apps.newsportal.example/?page=article&url=" + Uri.encode(article));
        Intent open = shadowOf(linked).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(article, open.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
        // A comment link delivered at start opens the sheet in the new screen.
        linked = startResolved("https://comment.newsportal.example/tv/7");
        assertTrue(linked.commentBottomSheet.isAdded());
    }

    /**
     * Resolves the link with the BROWSABLE category, as a browser would, and asserts that it
     * routes to MainActivity. It then builds a new MainActivity from the resolved Intent, so the
     * link arrives at creation instead of through onNewIntent. Returns the new screen after the
     * looper idles.
     */
    private MainActivity startResolved(String url) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = main.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        link.setClassName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return linked;
    }
}
