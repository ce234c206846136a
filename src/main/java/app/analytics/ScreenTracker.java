package app.analytics;

import android.app.Activity;

/**
 * Google Analytics screen reporting of an activity: its start and stop, its screen views and
 * events; AnalyticsTracker3 implements it.
 */
public interface ScreenTracker extends GoogleAnalyticsHelper {
    void start(Activity activity);

    void stop(Activity activity);

    void sendScreen(Activity activity, String screenName);

    void trackScreen(Activity activity, String category, String action, String label);
}
