/*
 * Drives a one-headline home screen widget. The provider schedules a repeating alarm that starts
 * the UpdateRSS service with "REFRESH", and it turns "NEXT"/"PREV" taps into a new index before
 * restarting the service. The service acts on its "action" extra. "LOAD" shows stored channel '2'
 * rows unless the saved refresh time is stale, "REFRESH" always clears and fetches, and any other
 * value only redraws. Fetch results come back through a callback that reloads the database rows on
 * a background thread and redraws. The item list, index, preferences and refresh thread are
 * static, so the provider and the service share them within the process.
 */
package org.pelsatra.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.pelsatra.DetailArticleActivity;
import org.pelsatra.DetikApp;
import org.pelsatra.fragment.RefreshInterval;
import org.pelsatra.api.ApiCallback;
import org.pelsatra.api.ApiClient;
import org.pelsatra.api.ApiResponse;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.rss.R;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;

public class RSSWidget extends AppWidgetProvider {

    /**
     * Alarm PendingIntent. It is rebuilt by restoreAlarm because a new provider instance may
     * handle each broadcast.
     */
    public static PendingIntent pendingIntent;
    /**
     * Index into items of the headline on screen. onReceive wraps it, and the service reads it
     * when drawing and when building the detail intent.
     */
    private static int position = 0;

    /**
     * Alarm period in milliseconds from RefreshInterval. The value -1 falls back to 3,600,000 ms,
     * which is one hour.
     */
    private int interval;
    /**
     * Shared list filled by loadItemsFromDb. The service locks on it while clearing and reloading.
     */
    private static ArrayList<RssDaoItem> items;
    private static Preferences prefs;
    /**
     * Last background reload thread. onStartCommand interrupts it so that an older fetch result
     * skips reloading into the list.
     */
    private static Thread refreshThread;
    private AlarmManager alarmManager;

    /**
     * The alarm fires at once, because the start time is the current elapsed time, and then every
     * interval. ELAPSED_REALTIME does not wake a sleeping device.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetId) {
        if (items == null) {
            items = new ArrayList<>();
        }

        persistEnabled(true, context);

        alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, UpdateRSS.class);
        alarmIntent.putExtra("action", "REFRESH");

        // Request code 0 with the same component and action extra as restoreAlarm, so both produce
        // PendingIntents that AlarmManager.cancel treats as equal.
        pendingIntent = PendingIntent.getService(context, 0, alarmIntent, 0);

        interval = RefreshInterval.getInterval(context);
        if (interval != -1) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 3600000, pendingIntent);
        }
    }

    /**
     * Stores the widget-enabled flag under the preference key "1". The preferences instance is
     * created lazily and kept in the static field.
     */
    private void persistEnabled(boolean enabled, Context context) {
        if (prefs == null) {
            prefs = Preferences.getInstance(context);
        }
        prefs.putBoolean("1", enabled);
    }

    /**
     * Recreates the same PendingIntent the alarm was set with, because fields of a fresh provider
     * instance are empty when a delete or disable broadcast arrives.
     */
    private void restoreAlarm(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, UpdateRSS.class);
        alarmIntent.putExtra("action", "REFRESH");
        pendingIntent = PendingIntent.getService(context, 0, alarmIntent, 0);
    }

    /**
     * Runs on every widget removal. It clears the enabled flag, cancels the alarm and empties the
     * list even if other instances of the widget remain.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        persistEnabled(false, context);
        restoreAlarm(context);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Runs when the last instance is gone and stops the alarm the same way; it leaves the enabled
     * flag as it is.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        restoreAlarm(context);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    /**
     * Service that builds the widget's RemoteViews and pushes them to every instance of RSSWidget
     * through AppWidgetManager.
     */
    public static class UpdateRSS extends Service {

        private int loadState = 0;
        private AppWidgetManager widgetManager;
        private ComponentName widgetComponent;
        private RemoteViews views;
        private String imageUrl;
        private File cacheDir;

        /**
         * Milliseconds since the epoch, read from preference key "2". A missing value reads as 0,
         * so any interval counts as stale.
         */
        private long lastRefreshTime = 0;

        /**
         * Called when a fetch for channel "2" finishes. The refresh time is saved only for fresh
         * network data, so a cached or empty response does not postpone the next fetch.
         */
        private ApiCallback fetchCallback = new ApiCallback() {
            @Override
            public void onResponse(final ApiResponse response) {
                final byte[] data = response.getData();
                final boolean fromCache = response.isFromCache();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (data != null && !fromCache) {
                            saveLastRefresh(new Date().getTime());
                        }
                        // Holds the list lock while appending rows. If a newer command has
                        // interrupted this thread, the reload is skipped, but showItem still
                        // redraws.
                        synchronized (items) {
                            if (!Thread.currentThread().isInterrupted()) {
                                loadItemsFromDb();
                            }
                        }
                        showItem();
                    }
                };
                // Kept in the static field so that the next onStartCommand can interrupt it.
                refreshThread = new Thread(runnable);
                refreshThread.start();
            }
        };

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            if (items == null) {
                items = new ArrayList<>();
            }

            if (prefs == null) {
                prefs = Preferences.getInstance(getApplicationContext());
            }

            // Interrupts any reload still running before this command clears or redraws the list.
            if (refreshThread != null) {
                refreshThread.interrupt();
            }

            // Uses the "detik_cache" folder on external storage when it is mounted; otherwise it
            // uses the app's internal cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File rootCacheDir = Environment.getExternalStorageDirectory();
                File detikDirectory = new File(rootCacheDir, "detik_cache");
                cacheDir = detikDirectory;
            } else {
                cacheDir = getCacheDir();
            }
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            // A fresh RemoteViews is built for each command, and updateAppWidget replaces the
            // whole widget, so the button and click bindings must be set again every time.
            views = new RemoteViews(getPackageName(), R.layout.widget);

            Intent previousIntent = new Intent(this, RSSWidget.class);
            previousIntent.setAction("NEXT");

            Intent nextIntent = new Intent(this, RSSWidget.class);
            nextIntent.setAction("PREV");

            Intent detailIntent = new Intent(this, DetailArticleActivity.class);
            detailIntent.putExtra("mode", 1);
            detailIntent.putExtra("position", position);
            detailIntent.putExtra("currId", "2");
            detailIntent.putExtra("currName", "Headline");
            detailIntent.setAction("DETAIL");

            // Both broadcasts use request code 0. They stay distinct PendingIntents because their
            // actions differ.
            PendingIntent pendingPrev = PendingIntent.getBroadcast(this, 0, previousIntent, 0);
            PendingIntent pendingNext = PendingIntent.getBroadcast(this, 0, nextIntent, 0);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent, so the newest
            // position is the one delivered.
            PendingIntent pendingDetail = PendingIntent.getActivity(this, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The view R.id.next ends up sending "NEXT", and R.id.prev sends "PREV".
            views.setOnClickPendingIntent(R.id.next, pendingPrev);
            views.setOnClickPendingIntent(R.id.prev, pendingNext);
            views.setOnClickPendingIntent(R.id.detail_widget, pendingDetail);

            widgetComponent = new ComponentName(this, RSSWidget.class);
            widgetManager = AppWidgetManager.getInstance(this);

            if (intent.getStringExtra("action").equals("LOAD")) {
                try {
                    showPlaceholder();
                    position = 0;
                    synchronized (items) { items.clear(); }
                    loadState = 0;

                    // Fetch from the network only when the stored items are stale or missing
                    boolean shouldRefresh = false;
                        loadLastRefresh();
                        long now = new Date().getTime();
                        int refreshInterval = RefreshInterval.getInterval(this);
                        // Example: with an interval of 1,800,000 ms and a last refresh 2,000,000
                        // ms ago, the data counts as stale and is fetched. With -1, age is ignored
                        // and a fetch happens only when the database has no channel '2' rows.
                        if (!(refreshInterval == -1) && now - lastRefreshTime > refreshInterval) {
                            shouldRefresh = true;
                        } else {
                            if (loadItemsFromDb()) {
                                showItem();
                            } else {
                                shouldRefresh = true;
                            }
                        }
                    if (shouldRefresh) {
                        fetchFeed();
                    }
                } catch (Exception e) {

                }
            } else if (intent.getStringExtra("action").equals("REFRESH")) {
                // Fetches whatever the age, after showing the placeholder and resetting the index.
                showPlaceholder();
                position = 0;
                synchronized (items) { items.clear(); }
                fetchFeed();
            } else {
                // "NEXT"/"PREV" arrive here after onReceive has already moved the index, so only a
                // redraw is needed.
                showItem();
            }

            // If the process is killed, the system restarts the service and passes the last intent
            // again, so getStringExtra("action") still finds a value.
            return START_REDELIVER_INTENT;
        }

        /**
         * Shows the default image and the "not available" text while the list is empty or being
         * reloaded.
         */
        private void showPlaceholder() {
            views.setImageViewResource(R.id.img_url, R.drawable.default_image_hl);
            views.setTextViewText(R.id.txt_news, "Headline currently not available");
            widgetManager.updateAppWidget(widgetComponent, views);
        }

        /**
         * Draws items[position]. The square default image is set first and is replaced only when
         * loadBitmap returns a bitmap. A non-empty URL that yields no bitmap therefore leaves the
         * square image on screen.
         */
        private void showItem() {
            if (items != null) {
                if (items.size() > 0) {
                    final RssDaoItem itemValue = items.get(position);

                    if (itemValue != null) {
                        if (itemValue.e != null) {
                            views.setTextViewText(R.id.txt_news, itemValue.e);
                        }

                        imageUrl = itemValue.h;

                        if (imageUrl != null && !imageUrl.equals("")) {
                            views.setImageViewResource(R.id.img_url, R.drawable.default_image_square);

                            final Bitmap bitmap = ImageLoader.loadBitmap(getApplicationContext(), imageUrl);
                            if (bitmap != null) {
                                views.setImageViewBitmap(R.id.img_url, bitmap);
                                widgetManager.updateAppWidget(widgetComponent, views);
                            }
                        } else {
                            views.setImageViewResource(R.id.img_url, R.drawable.default_image_hl);
                        }

                        // Rebuilds the detail click with the current position and the "Widget"
                        // GAScreen extra. This overrides the binding made in onStartCommand.
                        Intent intent = new Intent(this, DetailArticleActivity.class);
                        intent.putExtra("mode", 1);
                        intent.putExtra("position", position);
                        intent.putExtra("currId", "2");
                        intent.putExtra("currName", "Headline");
                        intent.putExtra("GAScreen", "Widget");
                        intent.setAction("DETAIL");
                        PendingIntent pendingDetail = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        views.setOnClickPendingIntent(R.id.detail_widget, pendingDetail);
                        widgetManager.updateAppWidget(widgetComponent, views);
                    }
                }
            }
        }

        /**
         * Appends each channel '2' row, in column order, to the fields d through i of a new item.
         * The list is not cleared here, so callers clear it first. Returns true if at least one
         * row exists.
         */
        private boolean loadItemsFromDb() {
            boolean isDiskAvail = false;

            String[] columns = {"id", "title", "date", "url", "img_url", "desc"};

            SQLiteDatabase db = DetikApp.getDatabase(getApplicationContext());
            Cursor c = db.query("RSS", columns, "channel='2'", null, null, null, null);

            if (c.moveToFirst()) {
                int rows = c.getCount();
                for (int i = 0; i < rows; i++) {
                    RssDaoItem item = new RssDaoItem();
                    item.d = c.getString(0);
                    item.e = c.getString(1);
                    item.f = c.getString(2);
                    item.g = c.getString(3);
                    item.h = c.getString(4);
                    item.i = c.getString(5);

                    items.add(item);
                    c.moveToNext();
                }
                isDiskAvail = true;
            }
            c.close();

            return isDiskAvail;
        }

        /**
         * Requests channel "2". The result arrives at fetchCallback.
         */
        private void fetchFeed() {
            ApiClient.getInstance(getApplicationContext()).fetch("2", 1, null, true, fetchCallback);
        }

        /**
         * Key "2" is also written by StackWidgetProvider after its own fetch, so a refresh in
         * either widget counts as the last refresh here.
         */
        private void saveLastRefresh(long time) {
            prefs.putLong("2", time);
            lastRefreshTime = time;
        }

        private void loadLastRefresh() {
            lastRefreshTime = prefs.getLong("2", 0);
        }
    }

    /**
     * "NEXT"/"PREV" are ignored while the list is empty. Example with 5 items: "NEXT" at index 4
     * wraps to 0, and "PREV" at index 0 wraps to 4. "REFRESH" is passed to the service in every
     * case.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (items.size() > 0) {
            if (intent.getAction().equals("NEXT")) {
                position++;
                if (position >= items.size()) {
                    position = 0;
                }
                startUpdateService(context, "NEXT");
            } else if (intent.getAction().equals("PREV")) {
                position--;
                if (position < 0) {
                    position = items.size() - 1;
                }
                startUpdateService(context, "PREV");
            }
        }

        if (intent.getAction().equals("REFRESH")) {
            startUpdateService(context, "REFRESH");
        }



        // Lets AppWidgetProvider dispatch the standard widget broadcasts to onUpdate, onDeleted,
        // onEnabled and onDisabled.
        super.onReceive(context, intent);
    }

    /**
     * Starts UpdateRSS with the given action as its "action" extra.
     */
    private void startUpdateService(Context context, String action) {
        Intent intent = new Intent(context, UpdateRSS.class);
        intent.putExtra("action", action);

        context.startService(intent);
    }
}
