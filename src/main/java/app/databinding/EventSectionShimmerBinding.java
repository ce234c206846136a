package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder over an event page's popular videos (layout_event_detail); secondary is
 * the placeholder shown while they load.
 */
public final class EventSectionShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout secondary;

    public EventSectionShimmerBinding(ConstraintLayout rootView, ConstraintLayout secondary) {
        this.rootView = rootView;
        this.secondary = secondary;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
