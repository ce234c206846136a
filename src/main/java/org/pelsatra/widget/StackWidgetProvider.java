/*
 * Runs a stack-style collection widget whose items are supplied through StackWidgetService.
 * onUpdate binds each instance's stack view to that service, sets a click template that broadcasts
 * "DETAIL" back to this provider, and schedules a repeating "REFRESH" broadcast. On "REFRESH", the
 * stored rows for the channel saved under WIDGET_ID are deleted and the channel is fetched again.
 * The stacks are told to reload both before and after the fetch. A static flag keeps fetches from
 * overlapping across provider instances.
 */
package org.pelsatra.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.util.Date;

import org.pelsatra.DetailArticleActivity;
import org.pelsatra.DetikApp;
import org.pelsatra.fragment.RefreshInterval;
import org.pelsatra.api.ApiClient;
import org.pelsatra.retrofit.RetrofitCallback;
import org.pelsatra.rss.R;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.Preferences;

import retrofit2.Response;

public class StackWidgetProvider extends AppWidgetProvider {

    /**
     * Preference key holding the widget's channel id; refreshData uses "2" when it is unset.
     */
    public static String widgetIdKey = "WIDGET_ID";
    public static String positionKey = "WIDGET_POSITION";

    /**
     * Static because each broadcast may reach a new provider instance. It is set when a fetch
     * starts and cleared in onFinish.
     */
    private static boolean loading = false;
    private AppWidgetManager widgetManager;
    private RemoteViews views;
    private AlarmManager alarmManager;
    private PendingIntent refreshIntent;

    /**
     * alarmManager is set only by onUpdate on the same instance, so on a fresh instance nothing is
     * cancelled here.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        if (alarmManager != null) {
            alarmManager.cancel(refreshIntent);
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Intent refreshRequest = new Intent(context, StackWidgetProvider.class);
        refreshRequest.setAction("REFRESH");
        // Uses this intent's own URI as its data, so the PendingIntent is matched by that data as
        // well as by its action.
        refreshRequest.setData(Uri.parse(refreshRequest.toUri(Intent.URI_INTENT_SCHEME)));
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(PendingIntent.getBroadcast(context, 0, refreshRequest, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("REFRESH")) {
            // The extra holds the int array of all widget ids that onUpdate stored in the alarm
            // intent.
            refreshData(context, intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_ID));
        } else if (intent.getAction().equals("DETAIL")){
            // Copies the extras from the tapped item into the activity intent. A receiver has no
            // activity task, so FLAG_ACTIVITY_NEW_TASK is needed to start the activity.
            Intent detailIntent = new Intent(context, DetailArticleActivity.class);
            detailIntent.putExtras(intent.getExtras());
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detailIntent);
        }
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {

            Intent intent = new Intent(context, StackWidgetService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            // Putting the widget-id extra into the data URI makes each instance's adapter intent
            // distinct, so the system does not reuse one factory for every widget.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));

            views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            // The (viewId, intent) overload of setRemoteAdapter exists only from API 14. Older
            // devices use the overload that also takes the widget id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                views.setRemoteAdapter(R.id.stack_view, intent);
            } else {
                views.setRemoteAdapter(appWidgetIds[i], R.id.stack_view, intent);
            }
            views.setEmptyView(R.id.stack_view, R.id.empty_view);
            Intent detailIntent = new Intent(context, StackWidgetProvider.class);
            detailIntent.setAction("DETAIL");
            detailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds[i]);
            detailIntent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent detailPending =  PendingIntent.getBroadcast(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Taps on stack items fill their own extras into this "DETAIL" broadcast template.
            views.setPendingIntentTemplate(R.id.stack_view, detailPending);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }

        Intent refreshRequest = new Intent(context, StackWidgetProvider.class);
        refreshRequest.setAction("REFRESH");
        // All ids go into one alarm intent, so a single refresh notifies every instance.
        refreshRequest.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetIds);
        refreshRequest.setData(Uri.parse(refreshRequest.toUri(Intent.URI_INTENT_SCHEME)));
        refreshIntent = PendingIntent.getBroadcast(context, 0, refreshRequest, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
        int interval = RefreshInterval.getInterval(context);
        if (interval != -1) {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), interval, refreshIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 3600000, refreshIntent);
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void refreshData(final Context context, final int[] appWidgetIds) {
        if (!loading) {
            loading = true;
            // The channel defaults to "2" when no channel is stored under WIDGET_ID.
            String channel = Preferences.getInstance(context).getString(widgetIdKey, "2");
            SQLiteDatabase db = DetikApp.getDatabase(context);
            // Deletes that channel's rows before fetching, so until the fetch returns the stack
            // has nothing to show.
            db.delete("RSS", "channel=?", new String[]{channel});

            // Tablets skip the data-changed notifications, both here and after a successful fetch.
            if (!ColorUtils.isTablet()) {
                widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
            }

            ApiClient.getInstance(context).fetchChannel(channel, 1, null, new RetrofitCallback() {
                @Override
                public void onSuccess(Response response) {
                    // Stamps key "2", the same key RSSWidget reads as its last refresh time.
                    Preferences.getInstance(context).putLong("2", new Date().getTime());
                    if (!ColorUtils.isTablet()) {
                        widgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.stack_view);
                    }
                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onFinish() {
                    loading = false;
                }
            });
        }
    }
}
