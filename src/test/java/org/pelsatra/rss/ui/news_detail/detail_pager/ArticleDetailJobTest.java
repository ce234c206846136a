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
    }
}
