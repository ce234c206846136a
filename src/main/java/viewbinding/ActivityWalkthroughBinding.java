/*
 * Holds the walkthrough screen's views in final fields so callers reach each one without a lookup.
 * The constructor takes them in field order, and getRoot hands back the RelativeLayout as the
 * binding's root.
 */
package viewbinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.CustomViewPager;
import org.pelsatra.rss.ui.custom.IndicatorView;

/**
 * Binding of activity_walkthrough, built by WalkthroughActivity from the views it finds.
 */
public final class ActivityWalkthroughBinding implements ViewBinding {
    /**
     * The outermost container, and the only view getRoot returns.
     */
    public final RelativeLayout rootView;
    public final IndicatorView indicator;
    public final TextView actionButton;
    public final TextView recyclerView;
    public final TextView footer;
    public final TextView titleText;
    public final CustomViewPager swipeLayout;

    /**
     * Each argument is stored as given, with no check, so a null passed in stays null in its
     * field.
     */
    public ActivityWalkthroughBinding(RelativeLayout rootView, IndicatorView indicator, TextView actionButton,
            TextView recyclerView, TextView footer, TextView titleText, CustomViewPager swipeLayout) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.footer = footer;
        this.titleText = titleText;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
