/*
 * Follows articles into NewsDetailPagerActivity from each way in, against the server from
 * StandInServerRule: a feed item, a push notification, a widget row, a link from another app and
 * the home feed. The tests check the page shown, sharing, text size, comments, the adult gate and
 * which fragment kind each article gets. texts, waitFor and body read what a view tree shows,
 * including HTML handed to web views, and they are public static so other tests reuse them. Every
 * pager built goes into screens, directly or through open, and tearDown destroys them and removes
 * the stored font size. Loads are awaited by polling the main looper, not through callbacks.
 */
package org.pelsatra.rss.ui.news_detail.detail_pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.article.adapter.ArticleDetailFragment;
import app.rss.dao.ChannelDao;
import androidx.room.Room;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.model.item.ListNotifItem;
import com.google.gson.Gson;
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult;
import org.pelsatra.rss.data.model.item.detail_article.DetailComment;
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity;
import app.services.ui.ServicesJobTest;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.data.model.item.detail_article.DetailContent;
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse;
import org.pelsatra.rss.ui.login.LoginActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.rss.dao.PreferenceStore;

import android.widget.PopupMenu;

import org.robolectric.shadows.ShadowPopupMenu;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.fcm.DFirebaseMessagingService;
import org.pelsatra.rss.ui.widget.StackWidgetProvider;

import java.util.ArrayList;
import java.util.List;

import navigation.IntentHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.search.SearchJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 3: a feed item opens the article pager, which shows the article from the server, swipes and shares. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * The rule's server, used to build article URLs and to read the push records it kept.
     */
    private final NewsServer server = standIn.server;
    /**
     * Controllers in build order; tests read pagers back from it by index.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the text size is kept in the process-wide preference store
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().remove("font_size").commit();
        // the screens are left as the user leaves them, so the screen views they track end here
        for (ActivityController<?> screen : screens) {
            // Each screen runs pause, stop and destroy in lifecycle order.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Collects, depth first and one entry per line, the text of each shown TextView and the HTML
     * last passed to each WebView's loadDataWithBaseURL. Hidden views add nothing, and rows a
     * RecyclerView has not bound are absent, so tests scroll before reading.
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // isShown is false when the view or any of its ancestors is not visible.
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        // Only data loaded with a base URL is read, so a web view that got only loadUrl adds
        // nothing.
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
            sb.append(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Idles the main looper and sleeps 50 ms per round, up to 100 rounds (about five seconds),
     * until the text appears. It returns the final texts either way, so callers still assert
     * contains, with the texts as the failure message.
     */
    public static String waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100 && !texts(root).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return texts(root);
    }

    @Test
    public void feedItemOpensTheArticleSwipesToTheNextAndShares() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<RssDaoItem> feed = new ArrayList<>();
        // Two articles that share the id "0" and differ only in URL; position 0 opens the first.
        for (String url : new String[]{"https://news.news.example/berita/d-1001/banjir-rendam-lima-kecamatan-di-pesisir",
                "https://news.news.example/berita/d-1002/jalan-tol-baru-dibuka-untuk-mudik-akhir-tahun"}) {
            RssDaoItem item = new RssDaoItem();
            item.id = "0";
            item.URL = url;
            feed.add(item);
        }
        // A plain Activity launches the pager, so its started Intent can be read from the shadow.
        android.app.Activity feedScreen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentHelper.openDetail(feedScreen, feed, null, null, 0);
        Intent opened = shadowOf(feedScreen).getNextStartedActivity();
        screens.add(Robolectric.buildActivity(NewsDetailPagerActivity.class, opened).setup());
        NewsDetailPagerActivity activity = (NewsDetailPagerActivity) screens.get(0).get();
        View root = activity.findViewById(android.R.id.content);

        String shown = waitFor(root, "Banjir rendam lima kecamatan di pesisir");
        assertTrue(shown, shown.contains("Banjir rendam lima kecamatan di pesisir"));
        // Body text shows the article's content arrived, not only its title.
        assertTrue(shown, shown.contains("Air setinggi satu meter"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        // After the swipe to index 1, the second article's title is awaited.
        shown = waitFor(root, "Jalan tol baru dibuka untuk mudik akhir tahun");
        assertTrue(shown, shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));

        // the share button of the page now on screen
        activity.pagerAdapter.getFragment(1).requireView().findViewById(R.id.article_share).performClick();
        // The share button used is the one on page 1, the page on screen after the swipe.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser that wraps an ACTION_SEND Intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Jalan tol baru dibuka untuk mudik akhir tahun", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text begins with the second item's URL.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).startsWith(feed.get(1).URL));

        // the text size menu's "extra large" redraws the body in a larger font
        ArticleDetailFragment shownPage = (ArticleDetailFragment) activity.pagerAdapter.getFragment(1);
        View page = shownPage.requireView();
        // the reader scrolls down to the body
        ((RecyclerView) page.findViewById(R.id.article_list)).scrollToPosition(shownPage.presenter.contentIndex);
        shadowOf(Looper.getMainLooper()).idle();
        // 16 is the body's font size before any choice, and "extra large" sets it to 20.
        assertEquals(16, body(page).getSettings().getDefaultFontSize());
        page.findViewById(R.id.article_text_size).performClick();
        PopupMenu sizes = ShadowPopupMenu.getLatestPopupMenu();
        // The menu click goes through the popup's listener, as a tap on that item would.
        shadowOf(sizes).getOnMenuItemClickListener().onMenuItemClick(sizes.getMenu().findItem(R.id.text_size_extra_large));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, body(page).getSettings().getDefaultFontSize());
    }

    /** The web view that shows the article's body. */
    public static WebView body(View v) {
        // Returns the first WebView, depth first, that has data loaded with a base URL, or null
        // when there is none. The loop condition ends the search at views that are not groups.
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = body(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the pager from the Intent a way in hands the system, and returns what its current page shows. */
    private String open(Intent intent, String title) throws Exception {
        // Fails early when the Intent does not target the pager. The controller joins screens
        // before the wait, so tearDown destroys it even when the wait times out.
        assertEquals(NewsDetailPagerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewsDetailPagerActivity> screen = Robolectric.buildActivity(NewsDetailPagerActivity.class, intent).setup();
        screens.add(screen);
        return waitFor(screen.get().findViewById(android.R.id.content), title);
    }

    @Test
    public void aPushAWidgetRowAndAnArticleLinkEachOpenTheirArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // a push with an article's URL: its notification's tap
        DFirebaseMessagingService push = Robolectric.buildService(DFirebaseMessagingService.class).create().get();
        // The data keys are title, content, url and id; the id "77" is what the server's records
        // are matched on below.
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "Kabar terkini")
                .addData("content", "Harga beras turun").addData("url", server.articleUrl(4)).addData("id", "77").build());
        // The only notification posted is at index 0.
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // the push as the notification list keeps it; an opened push leaves that list
        ContentDatabase stored = Room.databaseBuilder(app, ContentDatabase.class, "content_database").allowMainThreadQueries().build();
        // Opens the app's content_database by name on the main thread and inserts a row with id
        // "77" that matches the push, so the test can see opening the push remove it.
        stored.getNotifDao().insertAll(java.util.Arrays.asList(new ListNotifItem("77", "Kabar terkini", "", server.articleUrl(4),
                "Harga beras turun", 1, null, null, null, null)));
        // The notification's content Intent is what a tap on it would send.
        String shown = open(shadowOf(posted.contentIntent).getSavedIntent(), "Harga beras turun menjelang panen raya");
        assertTrue(shown, shown.contains("Harga beras turun menjelang panen raya"));
        // Polled for up to 100 rounds of 20 ms, because the row is not removed at the moment the
        // pager opens.
        for (int i = 0; i < 100 && !stored.getNotifDao().getAll().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, stored.getNotifDao().getAll().size());
        // the stand-in recorded the push as it came (verify) and as it was opened (app_open/)
        SearchJobTest.waitFor(() -> !server.pushesOpened().isEmpty());
        assertEquals("77", server.pushesVerified().get(0).get("notif_id"));
        assertEquals("77", server.pushesOpened().get(0).get("id"));

        // the channels the main screen stores on its first start, the widget's default ("2") among them
        ChannelDao channels = ((DetikApp) app).settings.bookmarks;
        // Seeded straight into the Kanal table, so the widget finds the home channel without the
        // main screen having started.
        channels.database.insert("Kanal", null, ChannelDao.toContentValues(channels.createHomeChannel()));

        // a row of the stack widget: the row's fill-in (as WidgetViewsFactory puts it) on the widget's DETAIL template
        Bundle row = new Bundle();
        // ARG_SELECTED_POSITION 1 picks the second entry of url_list, articleUrl(2), so the
        // expected title is that article's.
        row.putInt("ARG_SOURCE_ARTICLE", 6);
        row.putInt("ARG_SELECTED_POSITION", 1);
        row.putStringArrayList("url_list", new ArrayList<>(java.util.Arrays.asList(server.articleUrl(0), server.articleUrl(2))));
        // The provider gets the row as a DETAIL broadcast and starts the pager from the
        // application, so the Intent is read from the app's shadow.
        new StackWidgetProvider().onReceive(app, new Intent(app, StackWidgetProvider.class).setAction("DETAIL").putExtras(row));
        shown = open(shadowOf(app).getNextStartedActivity(), "Sekolah terapkan jam masuk lebih siang");
        assertTrue(shown, shown.contains("Sekolah terapkan jam masuk lebih siang"));

        // a link to an article, opened from another app
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(server.articleUrl(5)));
        // Resolves the VIEW Intent as the system would, then points it at the handler found; a
        // null result would fail on the next line.
        android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        view.setClassName(app, handler.activityInfo.name);
        shown = open(view, "Bank sentral tahan suku bunga acuan");
        assertTrue(shown, shown.contains("Bank sentral tahan suku bunga acuan"));
    }

    /** Opens the article at url from a feed item, and returns its page once the title shows. */
    private ArticleDetailFragment openFromFeed(String url, String title) throws Exception {
        // Returns page 0 of the most recently built pager, the one open has just added.
        RssDaoItem item = new RssDaoItem();
        item.id = "0";
        item.URL = url;
        android.app.Activity feedScreen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentHelper.openDetail(feedScreen, new ArrayList<>(java.util.Arrays.asList(item)), null, null, 0);
        open(shadowOf(feedScreen).getNextStartedActivity(), title);
        return (ArticleDetailFragment) ((NewsDetailPagerActivity) screens.get(screens.size() - 1).get()).pagerAdapter.getFragment(0);
    }

    /** What the page's list shows once the reader scrolls to the row of the given kind. */
    private static String scrolledTo(ArticleDetailFragment page, Class<?> row) {
        // Scrolls to each matching row in order, so the last match is the one left in view; with
        // no match the list stays where it was.
        RecyclerView list = page.requireView().findViewById(R.id.article_list);
        for (int i = 0; i < page.presenter.getListItems().size(); i++) {
            if (row.isInstance(page.presenter.getListItems().get(i))) {
                list.scrollToPosition(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return texts(list);
    }

    @Test
    public void aReadArticleReopensAndItsCommentRowOpensTheCommentsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = HomeFeedJobTest.startMain();
        // Waits until the home feed lists the article before tapping it.
        BeritaDaerahJobTest.waitFor(main, "Banjir rendam lima kecamatan di pesisir");
        // read from the home feed, then again: the second time its stored copy shows first
        for (int i = 0; i < 2; i++) {
            // Each round starts a new pager, so screens index 1 is the second, reopened one.
            HomeFeedJobTest.itemShowing(main, "Banjir rendam lima kecamatan di pesisir").performClick();
            open(shadowOf(main).getNextStartedActivity(), "Air setinggi satu meter");
        }
        NewsDetailPagerActivity pager = (NewsDetailPagerActivity) screens.get(1).get();
        // The page at the pager's currentPosition is the one on screen.
        ArticleDetailFragment page = (ArticleDetailFragment) pager.pagerAdapter.getFragment(pager.currentPosition);
        scrolledTo(page, DetailComment.class);
        RecyclerView list = page.requireView().findViewById(R.id.article_list);
        // The comment text is awaited after the scroll, because it may arrive later than the page.
        String shown = waitFor(list, "Semoga air cepat surut.");
        assertTrue(shown, shown.contains("Semoga air cepat surut."));

        // the shown comment, then the input's send button: each opens the comments once
        for (String tapped : new String[]{"Semoga air cepat surut.", app.getString(R.string.text_detail_comment_send)}) {
            // For each target, one tap must start exactly one CommentLiveActivity carrying the
            // article; the null check below confirms that no second start is queued.
            ServicesJobTest.tapTarget(list, tapped).performClick();
            Intent comments = shadowOf(app).getNextStartedActivity();
            assertEquals(CommentLiveActivity.class.getName(), comments.getComponent().getClassName());
            assertEquals("Banjir rendam lima kecamatan di pesisir", ((RssDaoItem) comments.getParcelableExtra("ARG_ARTICLE_ITEM")).title);
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void aLiveReportShowsItsUpdatesAndItsFooterOpensTheComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RssDaoItem item = new RssDaoItem();
        item.id = "0";
        // This URL opens a live report.
        item.URL = server.articleUrl(11);
        android.app.Activity feedScreen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentHelper.openDetail(feedScreen, new ArrayList<>(java.util.Arrays.asList(item)), null, null, 0);
        String shown = open(shadowOf(feedScreen).getNextStartedActivity(), "Pelari terdepan lewati kota tua");
        assertTrue(shown, shown.contains("Pelari mulai diberangkatkan"));
        assertTrue(shown, shown.contains("Rombongan terdepan melaju di kilometer 21."));

        View page = ((NewsDetailPagerActivity) screens.get(0).get()).pagerAdapter.getFragment(0).requireView();
        // The live page's rows are in content_recycler_view, not article_list.
        RecyclerView list = page.findViewById(R.id.content_recycler_view);
        // Scrolling to the last adapter position brings the footer into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // the footer shows the report's tags
        assertTrue(texts(list), texts(list).contains("maraton"));
        // The footer's comment button carries the comment_live_title text.
        ServicesJobTest.tapTarget(list, app.getString(R.string.comment_live_title)).performClick();
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentLiveActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("Maraton kota diikuti sepuluh ribu pelari", ((RssDaoItem) comments.getParcelableExtra("ARG_ARTICLE_ITEM")).title);
    }

    @Test
    public void anAdultArticleIsHeldBackUntilASignedInAdultReadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((DetikApp) app).getAppComponent().getCommentRepository().getDetikIdPreferences().clear();
        // The preferences were cleared just above, so the page opens with no reader signed in.
        ArticleDetailFragment page = openFromFeed(server.articleUrl(3), "Gempa kecil terasa di kota pelabuhan");

        // signed out: the gate asks the reader to sign in, and its button opens the sign-in screen
        String shown = scrolledTo(page, DetailAdult.class);
        // The gate row shows the sign-in prompt, and the body text is kept out of the list.
        assertTrue(shown, shown.contains(app.getString(R.string.text_adult_login)));
        assertTrue(shown, !shown.contains("Tidak ada laporan kerusakan"));
        View confirm = page.requireView().findViewById(R.id.detail_confirm_button);
        confirm.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // signed in as a verified adult, the same button shows the article
        page.presenter.getUserSession().saveUserInfo(new Gson().fromJson(
                "{\"id\":42,\"first_name\":\"Budi\",\"last_name\":\"Santoso\",\"is_verify_adult\":true,\"age\":30}",
                CurrentUserInfoResponse.class));
        // The session now holds a verified adult aged 30, and the same button, tapped again
        // without reopening the page, shows the body.
        confirm.performClick();
        shown = scrolledTo(page, DetailContent.class);
        assertTrue(shown, shown.contains("Tidak ada laporan kerusakan"));
        // Signs out again so the session does not carry into other tests.
        page.presenter.getUserSession().getDetikIdPreferences().clear();
    }

    @Test
    public void eachArticleIsShownInThePageOfItsKind() throws Exception {
        // an OpenX article from a feed is its web page from the start
        RssDaoItem openx = new RssDaoItem();
        // With news_type "openx", the item gets the web page fragment before any article data is
        // loaded.
        openx.id = "0";
        openx.URL = server.articleUrl(0);
        openx.news_type = "openx";
        android.app.Activity feedScreen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentHelper.openDetail(feedScreen, new ArrayList<>(java.util.Arrays.asList(openx)), null, null, 0);
        screens.add(Robolectric.buildActivity(NewsDetailPagerActivity.class, shadowOf(feedScreen).getNextStartedActivity()).setup());
        NewsDetailPagerActivity pager = (NewsDetailPagerActivity) screens.get(0).get();
        // The fragment kind can be read as soon as the pager is set up.
        assertEquals(app.media.NewsDetailFragment.class, pager.pagerAdapter.getFragment(0).getClass());

        // a loaded article: with a page URL its web page, a live report its live page, else the native page
        RssDaoItem loaded = new RssDaoItem();
        loaded.id = "1";
        loaded.URL = server.articleUrl(0);
        loaded.title = "Banjir rendam lima kecamatan di pesisir";
        loaded.pageUrl = server.articleUrl(0);
        // Traced per round: the media NewsDetailFragment with livereport false and pageUrl set;
        // the adapter2 one with livereport true while pageUrl is still set, so a live report wins
        // over a page URL; ArticleDetailFragment with livereport false and pageUrl cleared. The
        // order matters, because pageUrl carries over from the previous round and is cleared only
        // in the last.
        Class<?>[] pages = {app.media.NewsDetailFragment.class, app.adapter2.NewsDetailFragment.class, ArticleDetailFragment.class};
        for (Class<?> page : pages) {
            loaded.livereport = page == app.adapter2.NewsDetailFragment.class;
            loaded.pageUrl = page == ArticleDetailFragment.class ? null : loaded.pageUrl;
            // Shows the item in place on the existing pager, with the type getArticleType derives
            // from it.
            pager.showArticle(loaded, true, app.util3.ArticleHelper.getArticleType(loaded));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.pagerAdapter.getFragment(0).getClass());
        }
    }
}
