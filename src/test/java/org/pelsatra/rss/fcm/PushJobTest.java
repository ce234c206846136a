/*
 * Tests the push message service against a NewsServer on a local address: incoming messages become
 * notifications, and new tokens get registered with the server. The server's address reaches the
 * app through the system property named by StubServerInterceptor.PROPERTY, which stop clears after
 * each test. Registration is observed from outside, by polling the server's notification list for
 * the token. That list answers 404 until the token is known and 200 after.
 */
package org.pelsatra.rss.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.component.AppComponentImpl;
import app.net.StubServerInterceptor;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;

import java.net.HttpURLConnection;
import java.net.URL;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.pelsatra.rss.DetikApp;

import splash.SplashPresenter;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * JUnit 4 makes a new instance for every test method, so each test starts with a fresh server.
     */
    private final NewsServer server = new NewsServer();

    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers as the process starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    @After
    public void stop() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    /**
     * Asks the server directly, outside the app, for the token's list; the Host header makes the
     * request appear addressed to that host on the shared local server.
     */
    private int listStatus(String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.address() + "/api/list/" + token + "/?day=1").openConnection();
        c.setRequestProperty("Host", "kayumanis.news.example");
        return c.getResponseCode();
    }

    /**
     * Returns the first notification posted on the channel and fails the test if there is none.
     */
    private static Notification posted(NotificationManager manager, String channel) {
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.getChannelId().equals(channel)) {
                return n;
            }
        }
        throw new AssertionError("nothing posted on " + channel);
    }

    @Test
    public void aPushIsShownOnItsChannelAndOpensTheArticleOrTheMainScreen() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        DFirebaseMessagingService service = Robolectric.buildService(DFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // The first message carries a url and id, so it is expected on pelsatra_notif and opens
        // the article. The second has an empty title and no url, so it is expected on
        // pelsatra_default with the app name as its title.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("title", "Gempa di Laut Banda").addData("content", "Tidak berpotensi tsunami")
                .addData("url", server.articleUrl(0)).addData("id", "77").addData("sound", "detikcomnotif.wav").build());
        // The notification id is the clock's millisecond: pushes come at least that far apart.
        Thread.sleep(5);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm")
                .addData("title", "").addData("content", "Selamat pagi").build());

        // Two notifications mean the two pushes got distinct ids; with equal ids the second would
        // replace the first.
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        Notification article = posted(manager, "pelsatra_notif");
        assertEquals("Gempa di Laut Banda", article.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one wrapped in the notification's PendingIntent, i.e. what a tap
        // would open.
        Intent open = shadowOf(article.contentIntent).getSavedIntent();
        assertEquals(NewsDetailPagerActivityName, open.getComponent().getClassName());
        assertEquals(server.articleUrl(0), open.getStringExtra("ARG_PUSH_NOTIF_URL"));
        Notification plain = posted(manager, "pelsatra_default");
        assertEquals(service.getString(org.pelsatra.rss.R.string.app_name), plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("org.pelsatra.rss.ui.main.MainActivity", shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

        // A new token is registered with the push server, which then lists notifications for it.
        assertEquals(404, listStatus("tok-1"));
        service.onNewToken("tok-1");
        // Registration finishes in the background, so the server is polled every 50 ms for up to
        // ten seconds; the assertion after the loop reports the final status.
        long deadline = System.currentTimeMillis() + 10000;
        while (listStatus("tok-1") != 200 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(200, listStatus("tok-1"));
    }

    /** Waits until the scope's launched work has ended. */
    private static void settle(CoroutineScope scope) throws InterruptedException {
        // Loops while the scope's job still has a child, checking every 50 ms for up to ten
        // seconds, and returns silently on timeout, leaving the caller's assertions to catch it.
        long deadline = System.currentTimeMillis() + 10000;
        while (JobKt.getJob(scope.getCoroutineContext()).getChildren().iterator().hasNext()
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @Test
    public void aTokenWhoseRegistrationFailedIsRegisteredAtTheNextStart() throws Exception {
        // No server answers: the new token's registration fails at the push service, then at the splash.
        NewsServer down = new NewsServer();
        // Starting and then stopping the server gives a real address where nothing answers, so
        // both registration attempts fail.
        System.setProperty(StubServerInterceptor.PROPERTY, down.start());
        down.stop();
        DFirebaseMessagingService service = Robolectric.buildService(DFirebaseMessagingService.class).create().get();
        service.onNewToken("tok-retry");
        settle(service.getScope());
        AppComponentImpl c = ((DetikApp) RuntimeEnvironment.getApplication()).appComponent;
        // The presenter is built from the application's own component, so it shares that
        // component's session and stores with the service above.
        SplashPresenter splash = new SplashPresenter(c.getSession(), c.getPreferenceStore(), c.getFileStore(),
                c.getBookmarkRepository(), c.getContentRepository(), c.getSearchRepository(), c.getAdManager());
        // The second failure, at the splash, keeps the token unregistered going into the next
        // start.
        splash.update("tok-retry");
        settle(splash.getPrivateScope());

        // The next start, with the server up, registers it.
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        splash.update("tok-retry");
        settle(splash.getPrivateScope());
        assertEquals(200, listStatus("tok-retry"));
    }

    private static final String NewsDetailPagerActivityName = "org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity";
}
