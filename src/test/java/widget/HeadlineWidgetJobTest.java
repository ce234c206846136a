/*
 * Checks the headline widget from placement to removal. The refresh alarm's Intent starts
 * HeadlineWidgetProvider.UpdateService, and title applies that service's views field to read the
 * headline shown. The previous button's broadcast comes back as a PREV start command that the test
 * hands to the same service. A tap on the headline must open the article pager, and deleting and
 * then disabling the widget must leave no alarms. The server address is set in the
 * StubServerInterceptor property for the test and cleared in @After.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.net.StubServerInterceptor;
import app.rss.dao.ChannelDao;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.news_detail.detail_pager.ArticleDetailJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class HeadlineWidgetJobTest {

    private final NewsServer server = new NewsServer();

    @After
    public void stop() {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
    }

    @Test
    public void aPlacedWidgetFetchesTheHeadlinesAndPagesThroughThem() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int widget = shadowOf(widgets).createWidget(HeadlineWidgetProvider.class, R.layout.widget_headline);

        // The refresh alarm that the widget sets fires at once and starts the update service.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Instead of sending the PendingIntent, the test takes the Intent it wraps and starts the
        // service with it, so the test holds the service instance whose views it reads.
        Intent refresh = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        HeadlineWidgetProvider.UpdateService service =
                Robolectric.buildService(HeadlineWidgetProvider.UpdateService.class, refresh).create().startCommand(0, 1).get();
        showsWithin(app, service, "Banjir rendam lima kecamatan di pesisir");

        // The previous button, the left arrow, wraps round to the last headline.
        service.views.apply(app, null).findViewById(R.id.widget_headline_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // the broadcast reaches the provider that the manifest declares
        // The provider answers the click by starting the service with action PREV. The shadow only
        // records that start, so the test delivers the Intent to the running service itself.
        Intent redraw = shadowOf(app).getNextStartedService();
        assertEquals("PREV", redraw.getStringExtra("action"));
        service.onStartCommand(redraw, 0, 2);
        showsWithin(app, service, "Harga beras turun menjelang panen raya");

        // A tap on the shown headline opens the article pager on that article.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        ChannelDao channels = ((DetikApp) app).settings.bookmarks;   // as the main screen stores them
        channels.database.insert("Kanal", null, ChannelDao.toContentValues(channels.createHomeChannel()));
        // Each apply inflates a fresh View from the service's current RemoteViews, so the click
        // uses whatever the latest update set on the headline.
        service.views.apply(app, null).findViewById(2131362241).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), tap.getComponent().getClassName());
        ActivityController<NewsDetailPagerActivity> pager = Robolectric.buildActivity(NewsDetailPagerActivity.class, tap).setup();
        String shown = ArticleDetailJobTest.waitFor(pager.get().findViewById(android.R.id.content), "Harga beras turun menjelang panen raya");
        assertTrue(shown, shown.contains("Harga beras turun menjelang panen raya"));
        pager.pause().stop().destroy();

        // Removing the widget: each broadcast reaches a new receiver, and the last removal stops the refresh alarm.
        new HeadlineWidgetProvider().onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget));
        new HeadlineWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    private static void showsWithin(Application app, HeadlineWidgetProvider.UpdateService service, String headline) throws Exception {
        // Polls for up to 15 s, idling the main looper and sleeping 20 ms between reads; if the
        // title never matches, the assertEquals after the loop reports the last title seen.
        long deadline = System.currentTimeMillis() + 15000;
        while (!title(app, service).equals(headline) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(headline, title(app, service));
    }

    // What the service last handed to the widget manager (the shadow shows only updates by widget id).
    private static String title(Application app, HeadlineWidgetProvider.UpdateService service) {
        return ((TextView) service.views.apply(app, null).findViewById(2131363405)).getText().toString();
    }
}
