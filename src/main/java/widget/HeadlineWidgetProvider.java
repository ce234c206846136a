/*
 * Drives a home-screen widget that shows one headline at a time from channel "2", with next and
 * previous buttons and a tap that opens the article pager. The provider handles the widget
 * lifecycle: onUpdate schedules a repeating alarm that starts UpdateService with action REFRESH,
 * and the NEXT and PREV broadcasts move the shared index before asking the service to redraw. The
 * static items list, currentIndex, prefs and refreshIntent are shared between provider instances
 * and the service. In UpdateService, REFRESH clears the list and fetches from the network, and
 * LOAD serves the database cache when it is fresh and non-empty. Any other action only redraws the
 * item at currentIndex.
 */
package widget;

import app.analytics.AnalyticsTracker3;
import app.click.ImageUtils;
import app.dao.NewsRepository;
import app.feedlist.MultiCallbackDispatcher;
import app.net.ApiResult;
import app.net.ApiTask;
import app.net.RequestParams;
import app.rss.dao.PreferenceStore;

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

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class HeadlineWidgetProvider extends AppWidgetProvider {
    /**
     * Position in items of the headline on screen, static so the provider and the service see the
     * same value; onReceive wraps it into 0..size-1, and LOAD and REFRESH reset it to 0.
     */
    public static int currentIndex;
    /**
     * Shared headline list, created lazily by whichever entry point runs first, filled by
     * loadCachedItems and cleared on delete, disable, LOAD and REFRESH.
     */
    public static ArrayList<RssDaoItem> items;
    public static PreferenceStore prefs;
    /**
     * Alarm target built in onUpdate and cancelled in onDeleted; being static, it is not tied to
     * the provider instance that created it.
     */
    public static PendingIntent refreshIntent;
    public AlarmManager alarmManager;
    public AnalyticsTracker3 tracker;
    public int intervalMs;

    // Maps the stored interval setting to milliseconds; -1 means no fixed interval
    public static int getUpdateInterval() {
        // The stored choice picks the period; for example, setting 2 gives 1800000 ms (30
        // minutes), and a missing or unknown value gives 300000 ms (5 minutes). The -1 for setting
        // 4 also feeds the LOAD staleness check, where any age counts as stale.
        switch (prefs.prefs.getInt("interval", 0)) {
            case 1:
                return 600000;
            case 2:
                return 1800000;
            case 3:
                return 3600000;
            case 4:
                return -1;
            default:
                return 300000;
        }
    }

    /**
     * Lazily fills in prefs and the tracker, stores the on/off flag under key "1", then logs a
     * matching analytics event; onUpdate passes true and onDeleted passes false.
     */
    public final void setWidgetState(Context context, boolean z) {
        if (prefs == null) {
            prefs = PreferenceStore.getInstance(context);
        }
        if (tracker == null) {
            tracker = ((DetikApp) context.getApplicationContext()).appComponent.adProvider.get();
        }
        prefs.putBoolean("1", z);
        if (z) {
            tracker.sendEvent(context, "Setting", "Widget Kanal", "On");
        } else {
            tracker.sendEvent(context, "Setting", "Widget Kanal", "Off");
        }
    }

    @Override
    public final void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        // The alarm is cancelled only when this provider object still holds the AlarmManager that
        // onUpdate stored; the shared list is emptied either way.
        setWidgetState(context, false);
        AlarmManager alarmManager = this.alarmManager;
        if (alarmManager != null) {
            alarmManager.cancel(refreshIntent);
        }
        ArrayList<RssDaoItem> arrayList = items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The PendingIntent is rebuilt rather than taken from refreshIntent; it matches because
        // the component and request code are the same, and extras do not count when intents are
        // compared.
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("action", "REFRESH");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        ArrayList<RssDaoItem> arrayList = items;
        if (arrayList != null) {
            arrayList.clear();
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The static list can be null when the process has been restarted, so it is created before
        // its size is read.
        if (items == null) {
            items = new ArrayList<>();
        }
        // NEXT and PREV are ignored while the list is empty. With 5 items, NEXT at index 4 goes to
        // 5 and wraps to 0, and PREV at 0 goes to -1 and wraps to 4.
        if (items.size() > 0 && intent.getAction() != null) {
            if (intent.getAction().equals("NEXT")) {
                currentIndex++;
                if (currentIndex >= items.size()) {
                    currentIndex = 0;
                }
                Intent intent2 = new Intent(context, UpdateService.class);
                intent2.putExtra("action", "NEXT");
                // The service has no NEXT or PREV branch, so these land in its default branch,
                // which only redraws using the index already moved here.
                context.startService(intent2);
            } else if (intent.getAction().equals("PREV")) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = items.size() - 1;
                }
                Intent intent3 = new Intent(context, UpdateService.class);
                intent3.putExtra("action", "PREV");
                context.startService(intent3);
            }
        }
        // REFRESH is handled whether or not the list has items, so an empty widget can still be
        // reloaded.
        if (intent.getAction() != null && intent.getAction().equals("REFRESH")) {
            Intent intent4 = new Intent(context, UpdateService.class);
            intent4.putExtra("action", "REFRESH");
            context.startService(intent4);
        }
        // The base class turns the standard widget broadcasts into the onUpdate, onDeleted,
        // onEnabled and onDisabled calls.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        // Each periodic update rebuilds the alarm. Setting an alarm with an equal PendingIntent
        // replaces the previous one, so repeated onUpdate calls do not stack alarms.
        this.tracker = ((DetikApp) context.getApplicationContext()).appComponent.adProvider.get();
        if (items == null) {
            items = new ArrayList<>();
        }
        setWidgetState(context, true);
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra("action", "REFRESH");
        // The same request code and intent give an equal
        // PendingIntent, which is what cancel in onDeleted and onDisabled matches.
        refreshIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The interval is read again on every update, so a changed setting takes effect the next
        // time onUpdate runs.
        this.intervalMs = getUpdateInterval();
        int i2 = this.intervalMs;
        if (i2 != -1) {
            // ELAPSED_REALTIME counts from device uptime without waking the device,
            // and the first run is immediate.
            this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), (long) i2, refreshIntent);
        } else {
            // Without a fixed interval the alarm still fires hourly
            this.alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 3600000, refreshIntent);
        }
    }

    /**
     * Each start command rebuilds the widget's RemoteViews and button bindings, then loads,
     * refreshes or simply redraws the headline at currentIndex.
     */
    public static final class UpdateService extends Service {
        /**
         * Listener handed to every fetch request built in fetchFromNetwork.
         */
        public final MultiCallbackDispatcher callback = new MultiCallbackDispatcher(this, 4);
        public NewsRepository deps;
        public File cacheDir;
        public String imageUrl;
        /**
         * Time in milliseconds of the last fresh update; LOAD reads it from preferences, and
         * CacheUpdateTask sets it after a non-cached payload.
         */
        public long lastUpdate = 0;
        public RemoteViews views;
        public AppWidgetManager widgetManager;
        public ComponentName widgetName;

        /**
         * Builds a GET request for page 1 of the channel 2 feed and starts it on an ApiTask; it
         * returns at once, and the result goes to the callback rather than back to the caller.
         */
        public final void fetchFromNetwork() {
            NewsRepository deps = this.deps;
            // Fails fast with a NullPointerException if onCreate has not set deps.
            deps.getClass();
            RequestParams rp = new RequestParams();
            rp.context = deps.context;
            rp.url = deps.baseUrl + "newsfeed?kanal=2&page=1";
            rp.method = "GET";
            rp.page = 1;
            rp.persist = true;
            rp.channel = "2";
            rp.credentials = deps.credentials;
            rp.listener = this.callback;
            ApiTask task = new ApiTask();
            task.request = rp;
            task.result = new ApiResult();
            task.appState = deps;
            task.execute(new Void[0]);
        }

        /**
         * Returns without drawing when the list is empty. Otherwise it sets the title and image
         * for the item at currentIndex and binds the tap to the pager with the full URL list. The
         * bitmap is loaded on the calling thread, and onStartCommand runs this on a new thread.
         */
        public final void showCurrentItem() {
            if (items == null || items.size() <= 0) {
                return;
            }
            // currentIndex must be inside the list; LOAD and REFRESH reset it to 0, and the NEXT
            // and PREV handling keeps it in range.
            RssDaoItem currentObject = items.get(currentIndex);
            if (currentObject != null) {
                if (currentObject.title != null) {
                    this.views.setTextViewText(2131363405, currentObject.title);
                }
                this.imageUrl = currentObject.imageURL;
                String str2 = this.imageUrl;
                // A null or empty image URL gets a fixed placeholder. Otherwise a different
                // drawable stays until the bitmap loads, and the widget is pushed early only when
                // a bitmap comes back.
                if (str2 == null || str2.equals("")) {
                    this.views.setImageViewResource(2131362524, 2131231239);
                } else {
                    this.views.setImageViewResource(2131362524, 2131231439);
                    Bitmap bitmap = ImageUtils.loadBitmap(getApplicationContext(), this.imageUrl);
                    if (bitmap != null) {
                        this.views.setImageViewBitmap(2131362524, bitmap);
                        this.widgetManager.updateAppWidget(this.widgetName, this.views);
                    }
                }
                Intent newsDetailPagerActivity = new Intent(this, NewsDetailPagerActivity.class);
                newsDetailPagerActivity.putExtra("mode", 1);
                // The position is the currentIndex at drawing time; onStartCommand also put an
                // earlier value on the same view.
                newsDetailPagerActivity.putExtra("ARG_SELECTED_POSITION", currentIndex);
                newsDetailPagerActivity.putExtra("ARG_CHANNEL", "2");
                newsDetailPagerActivity.putExtra("currName", "Headline");
                newsDetailPagerActivity.putExtra("GAScreen", "Widget");
                newsDetailPagerActivity.setAction("DETAIL");
                // The pager's widget way in (source 6) pages through the widget's articles by URL.
                ArrayList<String> urls = new ArrayList<>();
                for (RssDaoItem item : items) {
                    urls.add(item.URL);
                }
                newsDetailPagerActivity.putExtra("ARG_SOURCE_ARTICLE", 6);
                newsDetailPagerActivity.putStringArrayListExtra("url_list", urls);
                // FLAG_UPDATE_CURRENT too: onStartCommand made this PendingIntent before the list was in.
                PendingIntent activity = PendingIntent.getActivity(this, 0, newsDetailPagerActivity, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // Same view id that onStartCommand bound, so this binding replaces that one.
                this.views.setOnClickPendingIntent(2131362241, activity);
                this.widgetManager.updateAppWidget(this.widgetName, this.views);
            }
        }

        @Override
        public final IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public final void onCreate() {
            super.onCreate();
            // The repository provides the API base URL, credentials and the news database for the
            // methods below.
            this.deps = ((DetikApp) getApplicationContext()).appComponent.sessionRepositoryProvider.get();
        }

        @Override
        public final int onStartCommand(Intent intent, int i, int i2) {
            // The service may start in a new process where the provider never ran, so the statics
            // are set up here too.
            if (items == null) {
                items = new ArrayList<>();
            }
            if (prefs == null) {
                prefs = PreferenceStore.getInstance(getApplicationContext());
            }
            // The external directory is used only when storage is mounted, and otherwise the app's
            // internal cache; either is created if missing.
            if (Environment.getExternalStorageState().equals("mounted")) {
                this.cacheDir = new File(Environment.getExternalStorageDirectory(), "detik_cache");
            } else {
                this.cacheDir = getCacheDir();
            }
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
            // Views are built fresh for each command, so every command must bind all three click
            // targets again before drawing.
            this.views = new RemoteViews(getPackageName(), 2131558918);
            Intent intent2 = new Intent(this, HeadlineWidgetProvider.class);
            intent2.setAction("NEXT");
            Intent intent3 = new Intent(this, HeadlineWidgetProvider.class);
            intent3.setAction("PREV");
            Intent intent4 = new Intent(this, NewsDetailPagerActivity.class);
            intent4.putExtra("mode", 1);
            intent4.putExtra("ARG_SELECTED_POSITION", currentIndex);
            intent4.putExtra("ARG_CHANNEL", "2");
            intent4.putExtra("currName", "Headline");
            intent4.setAction("DETAIL");
            // Both use request code 0, but their different actions make them distinct
            // PendingIntents, so next and previous do not overwrite each other.
            PendingIntent broadcast = PendingIntent.getBroadcast(this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
            PendingIntent broadcast2 = PendingIntent.getBroadcast(this, 0, intent3, PendingIntent.FLAG_IMMUTABLE);
            // With FLAG_UPDATE_CURRENT the stored position extra is
            // replaced with the current currentIndex.
            PendingIntent activity = PendingIntent.getActivity(this, 0, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            this.views.setOnClickPendingIntent(2131362893, broadcast);
            this.views.setOnClickPendingIntent(2131362958, broadcast2);
            this.views.setOnClickPendingIntent(2131362241, activity);
            this.widgetName = new ComponentName(this, HeadlineWidgetProvider.class);
            this.widgetManager = AppWidgetManager.getInstance(this);
            // Three modes are chosen by the action extra: LOAD, REFRESH, and anything else, which
            // only redraws.
            if (intent.getStringExtra("action").equals("LOAD")) {
                try {
                    this.views.setImageViewResource(2131362524, 2131231239);
                    this.views.setTextViewText(2131363405, "Headline currently not available");
                    this.widgetManager.updateAppWidget(this.widgetName, this.views);
                    // The index and list are reset before loading, so loadCachedItems appends to
                    // an empty list.
                    currentIndex = 0;
                    items.clear();
                    PreferenceStore prefStore = prefs;
                    String channel = "2";
                    this.lastUpdate = prefStore.prefs.getLong(channel, 0);
                    long currentTime = new Date().getTime();
                    int updateInterval = getUpdateInterval();
                    // Fetch again when the cache is stale or empty
                    if (currentTime - this.lastUpdate > ((long) updateInterval) || !loadCachedItems()) {
                        fetchFromNetwork();
                    } else {
                        // Fresh cache is drawn on a separate thread because showCurrentItem loads
                        // bitmaps synchronously.
                        new Thread(this::showCurrentItem).start();
                    }
                } catch (Exception ex) {
                    // Any failure after the placeholder was pushed leaves the "not available" text
                    // on the widget.
                    ex.printStackTrace();
                }
            } else if (intent.getStringExtra("action").equals("REFRESH")) {
                // REFRESH always shows the placeholder, empties the list and fetches, ignoring
                // cache age.
                this.views.setImageViewResource(2131362524, 2131231239);
                this.views.setTextViewText(2131363405, "Headline currently not available");
                this.widgetManager.updateAppWidget(this.widgetName, this.views);
                currentIndex = 0;
                items.clear();
                fetchFromNetwork();
            } else {
                // NEXT, PREV and other actions only redraw the item at the index the provider
                // already moved.
                new Thread(this::showCurrentItem).start();
            }
            // If the service is killed, it is restarted with the last
            // intent.
            return Service.START_REDELIVER_INTENT;
        }

        // Reads the cached headline rows into the shared item list
        public final boolean loadCachedItems() {
            // Column order sets the indexes read below: 0 id, 1 title, 2 date, 3 url, 4 img_url, 5
            // desc.
            String[] projections = new String[]{"id", "title", "date", "url", "img_url", "desc"};
            SQLiteDatabase db = this.deps.newsStore.database;
            String whereClause = "channel='2'";
            String[] str3 = null;
            String str4 = null;
            String str5 = null;
            String str6 = null;
            // Only channel 2 rows are selected, and with no ordering given they come back in the
            // database's own row order.
            Cursor query = db.query("RSS", projections, whereClause, str3, str4, str5, str6);
            // Returns false and leaves the list untouched when no rows match. Otherwise it appends
            // every row, so callers that want a fresh list clear it first, as LOAD does.
            boolean moveToFirst = query.moveToFirst();
            boolean z = false;
            if (moveToFirst) {
                for (int i = 0; i < query.getCount(); i++) {
                    RssDaoItem newsItem = new RssDaoItem();
                    newsItem.id = query.getString(0);
                    newsItem.title = query.getString(1);
                    newsItem.pubDate = query.getString(2);
                    newsItem.URL = query.getString(3);
                    newsItem.imageURL = query.getString(4);
                    newsItem.description = query.getString(5);
                    items.add(newsItem);
                    query.moveToNext();
                }
                z = true;
            }
            query.close();
            return z;
        }
    }
}
