/*
 * Sends analytics screen views and events through one Google Analytics Tracker, and forwards
 * activity start and stop to the GoogleAnalytics singleton. The tracker field must be set before
 * any send call; ProviderFactory sets it when it builds an instance. The interface methods start,
 * stop, sendScreen and trackScreen delegate to the static and final methods of this class.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class AnalyticsTracker3 implements EventTracker, ScreenTracker {
    public Tracker tracker;

    public static void reportActivityStart2(Activity activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    public static void reportActivityStop2(Activity activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    @Override
    public void start(Activity activity) {
        reportActivityStart2(activity);
    }

    @Override
    public void stop(Activity activity) {
        reportActivityStop2(activity);
    }

    @Override
    public void sendScreen(Activity activity, String screenName) {
        sendScreenView(activity, screenName);
    }

    @Override
    public void trackScreen(Activity activity, String category, String action, String label) {
        sendEvent(activity, category, action, label);
    }

    @Override
    public final void sendEvent(Context context, String category, String action, String label) {
        // Events go out only for an Activity context; any other context, or null, is dropped
        // without a hit being sent.
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        boolean isEmpty = TextUtils.isEmpty(action);
        Tracker tracker = this.tracker;
        // With a null or empty action the event is built without setAction; both versions send the
        // value 0.
        if (isEmpty) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setLabel(label).setValue(0L).build());
            return;
        }
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(0L).build());
    }

    public final void sendScreenView(Context context, String screenName) {
        if (context == null || !(context instanceof Activity)) {
            return;
        }
        Tracker tracker = this.tracker;
        // The screen name stays set on the tracker, so later hits from the same tracker also carry
        // it until another name is set.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public final void sendFragmentScreenView(Fragment fragment, String screenName) {
        // Unlike sendScreenView, this only checks for null; the fragment is not used for anything
        // else.
        if (fragment == null) {
            return;
        }
        Tracker tracker = this.tracker;
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
