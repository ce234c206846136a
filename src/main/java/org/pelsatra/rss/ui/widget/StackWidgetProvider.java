/*
 * Runs a home-screen collection widget of news items. onUpdate binds each widget's list to
 * StackWidgetService, sets a DETAIL click template, and schedules repeating REFRESH broadcasts
 * back to this provider at the interval set in the preferences. On REFRESH, onReceive deletes the
 * cached RSS rows for the widget's channel, tells the list its data changed and fetches fresh news
 * with a WidgetBinding callback. On DETAIL, it forwards the tapped item's extras to
 * NewsDetailPagerActivity. A static flag keeps a second REFRESH from starting a fetch while one is
 * marked as running.
 */
package org.pelsatra.rss.ui.widget;

import app.rss.dao.PreferenceStore;

import app.databinding.WidgetBinding;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.RemoteViews;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

/**
 * Provider for the stack widget
 */
public class StackWidgetProvider extends AppWidgetProvider {

    /**
     * Static so the flag outlives a single provider instance; this class only ever sets it to
     * true.
     */
    public static boolean isRefreshing;
    /**
     * Assigned at the start of every onReceive, before either branch uses it.
     */
    public AppWidgetManager appWidgetManager;

    /**
     * These instance fields are set only in onUpdate. The null check in onDeleted skips the cancel
     * when this instance has not run onUpdate.
     */
    public AlarmManager alarmManager;
    /**
     * The repeating REFRESH broadcast scheduled in onUpdate and cancelled in onDeleted.
     */
    public PendingIntent refreshPendingIntent;

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        if (alarmManager != null) {
            alarmManager.cancel(refreshPendingIntent);
        }
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        // Builds a REFRESH broadcast for this provider with request code 0 and cancels its alarm
        // once the last widget is removed.
        Intent refreshIntent = new Intent(context, StackWidgetProvider.class);
        refreshIntent.setAction("REFRESH");
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction() != null && intent.getAction().equals("REFRESH")) {
            // Holds the whole id array that onUpdate stored under EXTRA_APPWIDGET_ID.
            int[] values = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID);
            if (!isRefreshing) {
                isRefreshing = true;
                // Falls back to channel "2" when no widget channel has been saved.
                String channelId = PreferenceStore.getInstance(context).preferences.getString("WIDGET_ID", "2");
                DetikApp app = (DetikApp) context.getApplicationContext();
                // Removing the cached rows first means the list cannot show stale items for this
                // channel while the fetch runs.
                app.settings.newsStore.database.delete("RSS", "channel=?", new String[]{channelId});

                // Tells every widget in the array that its list view changed, so its factory
                // reloads.
                appWidgetManager.notifyAppWidgetViewDataChanged(values, 2131363184);

                app = (DetikApp) context.getApplicationContext();
                app.settings.fetchNews(channelId, null, new WidgetBinding(this, context, values));
            }
        } else if (intent.getExtras() != null && intent.getAction().equals("DETAIL")) {
            Intent intent2 = new Intent(context, NewsDetailPagerActivity.class);
            intent2.putExtras(intent.getExtras());
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent2);
        }

        // Called for every intent after the custom handling, so the standard widget broadcasts
        // still reach onUpdate, onDeleted and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, StackWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Setting the data to the intent's own URI makes each widget's service intent
            // distinct, since extras alone do not make intents differ.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            RemoteViews rv = new RemoteViews(context.getPackageName(), 2131558920);
            rv.setRemoteAdapter(2131363184, intent);
            // The empty view is shown whenever the adapter has no items.
            rv.setEmptyView(2131363184, 2131362296);

            Intent clickIntent = new Intent(context, StackWidgetProvider.class);
            clickIntent.setAction("DETAIL");
            clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            clickIntent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            // Each list item supplies only a fill-in intent, which is merged into this template
            // when the item is tapped.
            PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setPendingIntentTemplate(2131363184, clickPendingIntent);

            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }

        Intent refreshIntent = new Intent(context, StackWidgetProvider.class);
        refreshIntent.setAction("REFRESH");
        refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        refreshIntent.setData(Uri.parse(refreshIntent.toUri(Intent.URI_INTENT_SCHEME)));
        refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        DetikApp app = (DetikApp) context.getApplicationContext();
        // Maps the interval preference to milliseconds: 0 gives 300000 (5 minutes), 1 gives
        // 600000, 2 gives 1800000 and 3 gives 3600000. Value 4 gives -1, and any other value falls
        // to the default, which is the same as 0.
        int interval = app.settings.preferences.preferences.getInt("interval", 0);
        long timeout;

        switch (interval) {
            default:
            case 0:
                timeout = 5 * 60 * 1000;
                break;
            case 1:
                timeout = 10 * 60 * 1000;
                break;
            case 2:
                timeout = 30 * 60 * 1000;
                break;
            case 3:
                timeout = 60 * 60 * 1000;
                break;
            case 4:
                timeout = -1;
                break;
        }

        // The first broadcast fires right away. ELAPSED_REALTIME alarms do not wake a sleeping
        // device.
        if (timeout != -1) {
            alarmManager.setRepeating(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime(),
                    timeout,
                    refreshPendingIntent
            );
        } else {
            // The -1 setting still schedules refreshes, hourly, the same rate as setting 3.
            alarmManager.setRepeating(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime(),
                    3600000L,
                    refreshPendingIntent
            );
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
