/*
 * Checks the notification history screen against a NewsServer that is started before each test,
 * whose address reaches StubServerInterceptor through a system property. The test registers a
 * device token through NotificationRepository and opens NotificationActivity. It then waits until
 * the list fills and compares the shown count with the count label and with the rows in the Room
 * table. Tapping the first row must open the article pager and leave one row fewer in the table.
 * Two helpers support this: one polls the main looper until a condition holds, and one reads the
 * table size off the main thread.
 */
package org.pelsatra.rss.ui.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.StubServerInterceptor;
import app.repository.NotificationRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
    private final NewsServer server = new NewsServer();

    @Before
    public void setUp() throws Exception {
        // server.start() returns the address that is put into the interceptor's property. The
        // property is set before the content provider and any activity exist, so no request goes
        // out without it.
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        // Android creates the manifest's content providers; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "org.pelsatra.rss.firebaseinitprovider");
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so the property is cleared before the
        // server stops. That way a later test cannot pick up this test's address.
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    /**
     * Polls up to 100 times with real 50 ms sleeps, about 5 s in all, and drains the main looper
     * each time so that posted results are delivered. On timeout it returns without failing, so
     * callers assert afterwards.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The stored list's size, read off the main thread as Room demands. */
    private int stored(NotificationRepository repository) {
        // get() blocks until the query has run on the new executor's thread. Any failure,
        // including an interrupted wait, is rethrown as an AssertionError that fails the test.
        try {
            return java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> repository.getDatabase().getNotifDao().getAll().size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushHistoryListsAndAnOpenedItemIsDeleted() throws Exception {
        DetikApp app = (DetikApp) RuntimeEnvironment.getApplication();
        // The component's getBookmarkRepository is the accessor that supplies the
        // NotificationRepository here.
        NotificationRepository repository = app.appComponent.getBookmarkRepository();
        // the push registration of a signed-in device, as the profile's token job makes it
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> repository.registerTokenAndUserId("device-1", "device-1", "", cont));

        // the profile menu's entry (ProfileMenuClickListener)
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // The list fills asynchronously after setup, so the test waits for at least one item
        // before counting.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int shown = list.getAdapter().getItemCount();
        assertTrue(shown > 0);
        // The count label must show the adapter's number, and the table must hold exactly that
        // many rows, so the screen and storage agree.
        assertEquals(String.valueOf(shown), ((TextView) activity.findViewById(R.id.notification_count)).getText().toString());
        assertEquals(shown, stored(repository));

        // Only the RecyclerView is measured and laid out, at 480x2000. This makes it create child
        // views, so getChildAt(0) exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity",
                opened.getComponent().getClassName());
        // the deletion clears the table, then stores the rest
        waitFor(() -> stored(repository) == shown - 1);
        // Exactly one row fewer means that only the opened item is gone, and the clear-and-store
        // did not lose or duplicate the others.
        assertEquals(shown - 1, stored(repository));
    }
}
