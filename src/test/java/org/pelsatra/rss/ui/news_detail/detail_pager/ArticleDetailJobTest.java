package org.pelsatra.rss.ui.news_detail.detail_pager;

import static org.junit.Assert.assertEquals;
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

import app.net.StubServerInterceptor;
import app.article.adapter.ArticleDetailFragment;
import app.rss.dao.ChannelDao;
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

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;

import navigation.IntentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** Job 3: a feed item opens the article pager, which shows the article from the server, swipes and shares. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailJobTest {
    private final NewsServer server = new NewsServer();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
    }

    @After
    public void tearDown() {
        // the text size is kept in the process-wide preference store
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().remove("font_size").commit();
        // the screens are left as the user leaves them, so the screen views they track end here
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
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
        for (String url : new String[]{"https://news.news.example/berita/d-1001/banjir-rendam-lima-kecamatan-di-pesisir",
                "https://news.news.example/berita/d-1002/jalan-tol-baru-dibuka-untuk-mudik-akhir-tahun"}) {
            RssDaoItem item = new RssDaoItem();
            item.id = "0";
            item.URL = url;
            feed.add(item);
        }
        android.app.Activity feedScreen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentHelper.openDetail(feedScreen, feed, null, null, 0);
        Intent opened = shadowOf(feedScreen).getNextStartedActivity();
        screens.add(Robolectric.buildActivity(NewsDetailPagerActivity.class, opened).setup());
        NewsDetailPagerActivity activity = (NewsDetailPagerActivity) screens.get(0).get();
        View root = activity.findViewById(android.R.id.content);

        String shown = waitFor(root, "Banjir rendam lima kecamatan di pesisir");
        assertTrue(shown, shown.contains("Banjir rendam lima kecamatan di pesisir"));
        assertTrue(shown, shown.contains("Air setinggi satu meter"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        shown = waitFor(root, "Jalan tol baru dibuka untuk mudik akhir tahun");
        assertTrue(shown, shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));

        // the share button of the page now on screen
        activity.pagerAdapter.getFragment(1).requireView().findViewById(R.id.article_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Jalan tol baru dibuka untuk mudik akhir tahun", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT),
                send.getStringExtra(Intent.EXTRA_TEXT).startsWith(feed.get(1).URL));

        // the text size menu's "extra large" redraws the body in a larger font
        ArticleDetailFragment shownPage = (ArticleDetailFragment) activity.pagerAdapter.getFragment(1);
        View page = shownPage.requireView();
        // the reader scrolls down to the body
        ((RecyclerView) page.findViewById(R.id.article_list)).scrollToPosition(shownPage.presenter.contentIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, body(page).getSettings().getDefaultFontSize());
        page.findViewById(R.id.article_text_size).performClick();
        PopupMenu sizes = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(sizes).getOnMenuItemClickListener().onMenuItemClick(sizes.getMenu().findItem(R.id.text_size_extra_large));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, body(page).getSettings().getDefaultFontSize());
    }

    /** The web view that shows the article's body. */
    private static WebView body(View v) {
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
        push.onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("title", "Kabar terkini")
                .addData("content", "Harga beras turun").addData("url", server.articleUrl(4)).addData("id", "77").build());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        String shown = open(shadowOf(posted.contentIntent).getSavedIntent(), "Harga beras turun menjelang panen raya");
        assertTrue(shown, shown.contains("Harga beras turun menjelang panen raya"));

        // the channels the main screen stores on its first start, the widget's default ("2") among them
        ChannelDao channels = ((DetikApp) app).settings.bookmarks;
        channels.database.insert("Kanal", null, ChannelDao.toContentValues(channels.createHomeChannel()));

        // a row of the stack widget: the row's fill-in (as WidgetViewsFactory puts it) on the widget's DETAIL template
        Bundle row = new Bundle();
        row.putInt("ARG_SOURCE_ARTICLE", 6);
        row.putInt("ARG_SELECTED_POSITION", 1);
        row.putStringArrayList("url_list", new ArrayList<>(java.util.Arrays.asList(server.articleUrl(0), server.articleUrl(2))));
        new StackWidgetProvider().onReceive(app, new Intent(app, StackWidgetProvider.class).setAction("DETAIL").putExtras(row));
        shown = open(shadowOf(app).getNextStartedActivity(), "Sekolah terapkan jam masuk lebih siang");
        assertTrue(shown, shown.contains("Sekolah terapkan jam masuk lebih siang"));

        // a link to an article, opened from another app
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(server.articleUrl(5)));
        android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
        view.setClassName(app, handler.activityInfo.name);
        shown = open(view, "Bank sentral tahan suku bunga acuan");
        assertTrue(shown, shown.contains("Bank sentral tahan suku bunga acuan"));
    }
}
