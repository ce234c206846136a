/*
 * Runs LoginActivity's web sign-in through its WebViewClient with a given callback URL and checks
 * what a failed sign-in leaves behind. signIn checks the first page loaded, that ordinary account
 * pages stay in the WebView, and that the callback is intercepted. It then pumps the main looper
 * until the activity finishes. The test repeats this for a refused code and for a code that was
 * never issued.
 */
package org.pelsatra.rss.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServerRule;

/** The sign-in screen's failures: a callback without a code, or with one the account service rejects, leave the app signed out. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    private LoginActivity signIn(String callback) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra(LoginActivity.EXTRA_REQUEST_TYPE, 1)).setup().get();
        // The first page must be the authorize URL, asking for a code and naming the redirect.
        assertTrue(shadowOf(login.webView).getLastLoadedUrl().startsWith(LoginActivity.AUTHORIZE_URL + "?response_type=code&redirect_uri="));
        // links that are not the callback load in the page
        assertFalse(shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView,
                "https://connect.newsportal.example/accounts/register"));
        // A true result means the activity handles the callback itself instead of loading it.
        assertTrue(shadowOf(login.webView).getWebViewClient().shouldOverrideUrlLoading(login.webView, callback));
        // Polls at most 200 times with a 25 ms sleep each, about five seconds, idling the main
        // looper every round so that posted results run; the sleep lets other threads make
        // progress between idles.
        for (int i = 0; i < 200 && !login.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The activity is returned whether or not it finished, so callers assert isFinishing
        // themselves.
        return login;
    }

    @Test
    public void aCallbackWithoutAValidCodeLeavesTheAppSignedOut() throws Exception {
        for (String callback : new String[]{LoginActivity.CALLBACK_URL + "?error=access_denied",
                LoginActivity.CALLBACK_URL + "?code=never-issued"}) {
            // Cleared each round, so the toast compared below is the one from this callback.
            ShadowToast.reset();
            LoginActivity login = signIn(callback);
            assertTrue(callback, login.isFinishing());
            assertEquals(callback, Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
            // The toast on screen must carry the activity's own toastMessage.
            assertEquals(login.toastMessage, ShadowToast.getTextOfLatestToast());
            // Both keys read back as the empty default, so no session was stored for the failed
            // callback.
            assertEquals("", login.getSharedPreferences("pelsatra_pref_file", 0).getString("accessToken", ""));
            assertEquals("", login.getSharedPreferences("pelsatra_pref_file", 0).getString("id", ""));
        }
    }
}
