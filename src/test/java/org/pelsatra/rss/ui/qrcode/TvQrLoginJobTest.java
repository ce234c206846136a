package org.pelsatra.rss.ui.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.StubServerInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.NewsServer;

import analytics.screen.ScreenTracker;
import org.junit.After;
import org.junit.Before;
import com.google.gson.Gson;
import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.androidtv.TVLoginConfirmationActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TvQrLoginJobTest {

    private static final String LINK = "https://auth.portal.example/auth/tv/login/qr?code=ABC123";

    @Before
    public void signIn() {
        // The screen tracker and its store are process-wide: these screens' views are not kept
        // for the next test's upload.
        ScreenTracker.INSTANCE.setScreenListener(null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        // Signed in as the account service's user-info answer is stored.
        CurrentUserInfoResponse user = new Gson().fromJson(
                "{\"id\":42,\"first_name\":\"Budi\",\"last_name\":\"Santoso\",\"username\":\"budi\"}",
                CurrentUserInfoResponse.class);
        ((DetikApp) RuntimeEnvironment.getApplication()).getAppComponent().getCommentRepository().saveUserInfo(user);
    }

    @After
    public void closeTrackedScreen() {
        // The screen tracker is process-wide: the screen these activities opened must not reach
        // the next test's session.
        ScreenTracker.INSTANCE.setCurrentScreen(null);
        ScreenTracker.INSTANCE.setSessionStarted(false);
    }

    /** What the camera would hand the scanner's decode callback for a scanned code. */
    private static void scan(ActivityQRCode screen, String text) throws Exception {
        Field f = screen.codeScanner.getClass().getDeclaredField("decodeCallback");
        f.setAccessible(true);
        ((DecodeCallback) f.get(screen.codeScanner)).onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebResourceRequest navigation(String url) {
        return navigation(url, false);
    }

    private static WebResourceRequest navigation(String url, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void scannedTvLinkOpensConfirmationWhichClosesOnceTheTvIsConfirmed() throws Exception {
        NewsServer server = new NewsServer();
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        try {
        // The profile screen opens the scanner with a plain Intent.
        Application app = RuntimeEnvironment.getApplication();
        ActivityQRCode scanner = Robolectric.buildActivity(ActivityQRCode.class,
                new Intent(app, ActivityQRCode.class)).setup().get();

        scan(scanner, "https://example.com/not-a-tv-code");
        assertEquals(null, shadowOf(scanner).getNextStartedActivity());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        scanner.setScanning(false);   // the mismatch dialog's OK scans again
        scan(scanner, LINK);
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(TVLoginConfirmationActivity.class.getName(), next.getComponent().getClassName());

        TVLoginConfirmationActivity confirm = Robolectric.buildActivity(TVLoginConfirmationActivity.class, next).setup().get();
        WebView web = confirm.getBinding().webView;
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());

        // The reader taps the login page's confirm link; the server keeps the answer for the TV and
        // sends the page on to the status URL.
        Matcher yes = Pattern.compile("href=\"([^\"]*/confirmed)\"").matcher(load(web, LINK));
        assertTrue(yes.find());
        assertEquals(false, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, navigation(yes.group(1))));
        load(web, yes.group(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LOGIN CONFIRMED", ShadowToast.getTextOfLatestToast());
        String tv = load(web, "https://auth.portal.example/auth/tv/login/qr/poll?code=ABC123");
        assertEquals("confirmed", new Gson().fromJson(tv, Map.class).get("status"));
        assertTrue(!confirm.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(confirm.isFinishing());
        } finally {
            System.clearProperty(StubServerInterceptor.PROPERTY);
            server.stop();
        }
    }

    /**
     * What the screen's web view does with a URL its client lets it load: it fetches it (from the
     * stand-in server), and a redirect is a new navigation that the client sees first.
     */
    private static String load(WebView web, String url) throws Exception {
        OkHttpClient browser = new OkHttpClient.Builder().addInterceptor(new StubServerInterceptor()).followRedirects(false).build();
        while (true) {
            try (Response response = browser.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isRedirect()) {
                    return response.body().string();
                }
                url = response.header("Location");
            }
            if (shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, navigation(url, true))) {
                return null;
            }
        }
    }

    @Test
    public void aRejectedTvLoginReachesTheServerAndClosesTheConfirmation() throws Exception {
        NewsServer server = new NewsServer();
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        try {
            // the scanned code's link, opened by the phone's camera app
            Application app = RuntimeEnvironment.getApplication();
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth.portal.example/auth/tv/login/qr?code=XYZ789"));
            view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            TVLoginConfirmationActivity confirm = Robolectric.buildActivity(TVLoginConfirmationActivity.class, view).setup().get();
            WebView web = confirm.getBinding().webView;
            String page = load(web, shadowOf(web).getLastLoadedUrl());
            Matcher reject = Pattern.compile("href=\"([^\"]*/rejected)\"").matcher(page);
            assertTrue(page, reject.find());

            // the reader taps the page's reject link, whose answer the server sends on to the status page
            assertEquals(false, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, navigation(reject.group(1))));
            load(web, reject.group(1));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("LOGIN REJECTED", ShadowToast.getTextOfLatestToast());
            String tv = load(web, "https://auth.portal.example/auth/tv/login/qr/poll?code=XYZ789");
            assertEquals("rejected", new Gson().fromJson(tv, Map.class).get("status"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(confirm.isFinishing());
        } finally {
            System.clearProperty(StubServerInterceptor.PROPERTY);
            server.stop();
        }
    }
}
