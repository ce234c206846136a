/*
 * Sets up the process when it starts: crash reporting, Answers, the analytics helper, a shared
 * writable database and the Facebook SDK. Two synchronized getters hand out a Google Analytics
 * tracker built on first use and a static database reopened if missing.
 */
package org.pelsatra;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.i;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import org.pelsatra.database.DatabaseHelper;
import org.pelsatra.util.Analytics;

public class DetikApp extends Application {

    private static String analyticsTrackingId = "UA-00000000-0";
    private static SQLiteDatabase database;

    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Fabric.with(this, new Answers());
        Analytics.init(getApplicationContext());
        // Opened once here so getDatabase normally returns the same handle.
        database = DatabaseHelper.getInstance(getApplicationContext()).getWritableDatabase();
        i.a(getApplicationContext());
        i.a(true);
    }

    /**
     * Built on first call and cached; synchronized so concurrent callers share one tracker. Hits
     * are dispatched every 600 seconds.
     */
    synchronized public com.google.android.gms.analytics.Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
            analytics.setLocalDispatchPeriod(600);
            tracker = analytics.newTracker(analyticsTrackingId);
            tracker.b(false);
            tracker.a(false);
            tracker.c(true);
        }
        return tracker;
    }

    /**
     * Static, so code without this Application instance can reach the database; it reopens through
     * the helper if the field is null.
     */
    synchronized public static SQLiteDatabase getDatabase(Context context) {
        if (database == null)
            database = DatabaseHelper.getInstance(context).getWritableDatabase();
        return database;
    }

}
