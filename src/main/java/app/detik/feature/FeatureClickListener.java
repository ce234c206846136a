/*
 * Handles a click for DetikFeatureDetailActivity in one of two ways chosen by mode. Mode 0 closes
 * the activity. Any other value opens the current feature item's URL and records a "tap home"
 * event with its title.
 */
package app.detik.feature;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import mvp.Presenter;

import org.pelsatra.rss.data.model.item.DetikFiturItem;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;

public final class FeatureClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final DetikFeatureDetailActivity activity;

    public FeatureClickListener(DetikFeatureDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetikFeatureDetailActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // Both branches throw through the Kotlin parameter check if the activity is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final DetikFiturItem item = activity.getFeatureItem();
                // Without a feature item the click does nothing. A null title is tracked as an
                // empty string.
                if (item != null) {
                    activity.loadUrl(item.getUrl());
                    Presenter tracker = activity.getPresenter();
                    String title = item.getTitle();
                    if (title == null) {
                        title = "";
                    }
                    tracker.trackEvent("tap home", title);
                    return;
                }
                return;
            }
        }
    }
}
