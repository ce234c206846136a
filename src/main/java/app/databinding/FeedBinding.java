/*
 * Binds the notification list's views by id, and through a second constructor reuses the same
 * fields for a box whose views are found elsewhere. inflate builds the layout with no parent and
 * looks up each required child in a fixed order. It then hands them to the private constructor,
 * whose argument order matches the id array. In the second form swipeLayout is null, so code that
 * uses it must know which form it holds.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of the notification list screen (layout activity_notification): back button, the count
 * badge and its panel, the pull-to-refresh list and the empty-state footer.
 */
public final class FeedBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View actionButton;
    public final View panel;
    public final TextView titleText;
    public final SwipeRefreshLayout swipeLayout;
    public final RecyclerView recyclerView;
    public final View footer;

    private FeedBinding(LinearLayout rootView, View actionButton, View panel, TextView titleText,
            SwipeRefreshLayout swipeLayout, RecyclerView recyclerView, View footer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.panel = panel;
        this.titleText = titleText;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller places getRoot() itself.
        View view = inflater.inflate(R.layout.activity_notification, null, false);
        // Each id's position here is the index it is cast from below, so reordering one without
        // the other casts the wrong view. For example, views[2] must be the count text because it
        // is cast to TextView.
        int[] ids = {R.id.notification_back, R.id.notification_count_panel, R.id.notification_count,
                R.id.notification_swipe, R.id.notification_list, R.id.notification_empty};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first id not found stops the loop, and the exception names its resource, so
            // later ids are never searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new FeedBinding((LinearLayout) view, views[0], views[1], (TextView) views[2],
                (SwipeRefreshLayout) views[3], (RecyclerView) views[4], views[5]);
    }

    /**
     * The explore services box: its title and see-all button, the sliding list, the loading
     * placeholder (panel), the title row (footer) and a divider; it has no pull-to-refresh.
     */
    public FeedBinding(LinearLayout rootView, TextView title, AppCompatImageButton seeAll, RecyclerView list,
            View placeholder, LinearLayout titleRow, View divider) {
        // The arguments are remapped: seeAll becomes actionButton, placeholder becomes panel,
        // title becomes titleText, list becomes recyclerView and titleRow becomes footer, while
        // swipeLayout stays null.
        this(rootView, seeAll, placeholder, title, (SwipeRefreshLayout) null, list, titleRow);
    }
}
