/*
 * Inflates item_event_box and binds its views by id, failing fast when a required one is absent.
 * The constructor is private, so inflate builds every instance. It looks up five required children
 * in a fixed order, then the optional loading view, which may stay null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of the event box row (layout item_event_box): its background, top margin block,
 * separator, title, horizontal event list and "see all" button.
 */
public final class EventBinding implements ViewBinding {
    public final LinearLayout backgroundLayout;
    public final LinearLayout marginLayout;
    public final View separator;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final View actionButton;
    /** The title placeholder shown while the box loads (the explore list's event box). */
    public View loadingView;

    /**
     * The root LinearLayout is stored as backgroundLayout, which getRoot also returns.
     */
    private EventBinding(LinearLayout backgroundLayout, LinearLayout marginLayout, View separator,
            TextView titleView, RecyclerView recyclerView, View actionButton) {
        this.backgroundLayout = backgroundLayout;
        this.marginLayout = marginLayout;
        this.separator = separator;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return backgroundLayout;
    }

    @NonNull
    public static EventBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with false gives the row layout params from parent without adding it;
        // attaching is left to the caller.
        View view = inflater.inflate(R.layout.item_event_box, parent, false);
        // The index order here must match the constructor arguments below: 0 margin layout, 1
        // separator, 2 title, 3 list, 4 action button.
        int[] ids = {R.id.event_margin_layout, R.id.event_separator, R.id.event_title, R.id.event_list,
                R.id.event_action_button};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first missing id ends the loop. For example, a layout lacking event_title fails
            // at index 2, after 0 and 1 were found, and the message names that resource.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts rely on the layout's view types; a view of another class under one of these
        // ids throws ClassCastException here.
        EventBinding binding = new EventBinding((LinearLayout) view, (LinearLayout) views[0], views[1], (TextView) views[2],
                (RecyclerView) views[3], views[4]);
        // Looked up with findViewById outside the required list, so a layout without event_loading
        // leaves loadingView null instead of throwing.
        binding.loadingView = view.findViewById(R.id.event_loading);
        return binding;
    }
}
