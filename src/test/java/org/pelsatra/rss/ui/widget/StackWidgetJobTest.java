/*
 * Checks the stack widget from start to finish. A widget is placed through the AppWidgetManager
 * shadow and the refresh alarm it schedules is fired. Once StackWidgetProvider.isRefreshing drops
 * to false, the widget's RemoteViewsFactory must yield five rows, the first titled with the
 * server's newest article. The server is started by hand, its address goes in the
 * StubServerInterceptor property, and @After undoes both.
 */
package org.pelsatra.rss.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import app.net.StubServerInterceptor;

import org.pelsatra.rss.R;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class StackWidgetJobTest {

    private final NewsServer server = new NewsServer();

    @After
    public void stop() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    /**
     * Alternates idling the main looper with 20 ms sleeps until done holds or 10 s pass; on
     * timeout it returns quietly and leaves the verdict to the caller's assertion.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aPlacedWidgetRefreshesItsChannelAndStacksItsArticles() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // createWidget runs the provider's update for the new widget, and that update schedules
        // the alarm read below.
        shadowOf(widgets).createWidget(StackWidgetProvider.class, R.layout.widget_stack);

        // The refresh alarm that the widget sets fires at once.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // send() fires the alarm's PendingIntent directly, and the idle then runs what it posted.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // isRefreshing is static, so the test can watch the refresh without holding a provider
        // instance.
        idleUntil(() -> !StackWidgetProvider.isRefreshing);
        assertFalse(StackWidgetProvider.isRefreshing);

        StackWidgetService service = Robolectric.buildService(StackWidgetService.class).create().get();
        RemoteViewsService.RemoteViewsFactory rows = service.onGetViewFactory(new Intent(app, StackWidgetService.class));
        // onCreate runs before getCount, as the RemoteViewsFactory lifecycle requires.
        rows.onCreate();
        assertEquals(5, rows.getCount());
        // The launcher asks for rows off the main thread; the row's image loads meanwhile.
        FutureTask<RemoteViews> row = new FutureTask<>(() -> rows.getViewAt(0));
        new Thread(row).start();
        idleUntil(row::isDone);
        // apply inflates the RemoteViews into a real View so that its text can be read.
        View shown = row.get().apply(app, null);
        assertEquals("Banjir rendam lima kecamatan di pesisir", ((TextView) shown.findViewById(2131363333)).getText().toString());
    }
}
