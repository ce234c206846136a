package app.analytics;

import android.content.Context;

/**
 * Sends Google Analytics events; AnalyticsTracker3 is the implementation the app injects.
 */
public interface GoogleAnalyticsHelper {
    void sendEvent(Context context, String category, String action, String label);
}
