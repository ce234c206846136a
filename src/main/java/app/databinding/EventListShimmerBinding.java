package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder over an event page's list of more events (layout_event_detail): its
 * header line, and flag, the placeholder shown while the list loads.
 */
public final class EventListShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View headerView;
    public final ConstraintLayout flag;

    public EventListShimmerBinding(ConstraintLayout rootView, View headerView, ConstraintLayout flag) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.flag = flag;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
