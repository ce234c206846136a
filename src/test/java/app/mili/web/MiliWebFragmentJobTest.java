/*
 * Opens the main screen, selects the milidetik item in the bottom navigation and checks the
 * MiliWebFragment in the container. The checks cover the URL its WebView loaded, where the WebView
 * sits in the view tree, the end of its user agent and a dtauv cookie for the site. It then passes
 * an article URL to the WebViewClient and expects the main activity to start
 * NewsDetailPagerActivity with that URL. tap builds the WebResourceRequest the other web view
 * tests reuse.
 */
package app.mili.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServerRule;

/** The milidetik tab: one WebView on the short-video site, with the device cookie; article links open the article pager. */
@RunWith(RobolectricTestRunner.class)
public class MiliWebFragmentJobTest {

    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** A main-frame link the user taps in a web view; the other web view tests use it too. */
    public static WebResourceRequest tap(String url) {
        // Only getUrl varies; the fixed answers (main frame, with gesture, not a redirect, GET, no
        // headers) make a client treat each call as an ordinary navigation.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void theTabLoadsTheSiteWithTheDeviceCookieAndOpensArticlesInTheApp() {
        MainActivity main = HomeFeedJobTest.startMain();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_milidetik);
        // Running the looper commits the fragment change the navigation selection triggered.
        shadowOf(Looper.getMainLooper()).idle();
        MiliWebFragment tab = (MiliWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals("https://video.news.example/", shadowOf(tab.webView).getLastLoadedUrl());
        // The WebView's grandparent is the container, so exactly one layout wraps it.
        assertEquals(main.findViewById(R.id.container), tab.webView.getParent().getParent());
        // The user agent must end with the network suffix followed by the app's version name.
        assertTrue(tab.webView.getSettings().getUserAgentString().endsWith("/newsnetwork/newsapp/android " + app.util3.AppUtils.getVersionName(main)));
        assertTrue(CookieManager.getInstance().getCookie("https://video.news.example/").contains("dtauv="));

        String article = "https://news.newsportal.example/berita/d-7654321/judul-berita";
        // true means the client handled the URL itself instead of letting the WebView load it.
        assertTrue(shadowOf(tab.webView).getWebViewClient().shouldOverrideUrlLoading(tab.webView, tap(article)));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity", opened.getComponent().getClassName());
        assertEquals(article, opened.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
    }
}
