/*
 * Builds InAppBrowserDetikActivity from its IntentBuilder with a padded URL and checks three
 * things in order: the page it loads, the share Intent from its menu, and how its WebViewClient
 * handles an account authorization link. All checks share one activity, so the share Intent and
 * the login Intent are popped from the shadow one after the other, in the order they were started.
 */
package org.pelsatra.rss.ui.in_app_browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.mili.web.MiliWebFragmentJobTest;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app browser: it loads the page it is given, shares it, and hands login links to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class InAppBrowserJobTest {

    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    @Test
    public void loadsTheGivenPageSharesItAndSendsLoginLinksToTheLoginScreen() {
        InAppBrowserDetikActivity.IntentBuilder builder = InAppBrowserDetikActivity.IntentBuilder.create();
        // The spaces around the URL must be trimmed, both for the page load and for the shared
        // text.
        builder.setUrl(" https://layanan.news.example/jadwal-sholat ");
        Intent intent = builder.build(RuntimeEnvironment.getApplication());
        InAppBrowserDetikActivity browser = Robolectric.buildActivity(InAppBrowserDetikActivity.class, intent).setup().get();

        assertEquals("https://layanan.news.example/jadwal-sholat", shadowOf(browser.webView).getLastLoadedUrl());

        // clickMenuItem calls the options-menu handler for action_share directly.
        shadowOf(browser).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://layanan.news.example/jadwal-sholat", share.getStringExtra(Intent.EXTRA_TEXT));

        // A true result means the WebView does not load the link itself. Instead LoginActivity
        // must be started and pendingReload set, which the last two assertions check.
        assertTrue(shadowOf(browser.webView).getWebViewClient().shouldOverrideUrlLoading(browser.webView,
                MiliWebFragmentJobTest.tap("https://connect.newsportal.example/oauth/authorize?client_id=app")));
        assertEquals("org.pelsatra.rss.ui.login.LoginActivity",
                shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(browser.pendingReload);
    }
}
