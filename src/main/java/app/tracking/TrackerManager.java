package app.tracking;

import android.content.Context;

/**
 * The app-wide owner of the page tracker: one per process (DetikApp creates it under a lock), holding
 * the application context that the tracker's store and user agent read.
 */
public final class TrackerManager {
    public static volatile TrackerManager instance;

    public final Context context;

    public TrackerManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
