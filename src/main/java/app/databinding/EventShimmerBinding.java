package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder over an event page's details (layout_event_detail): its shimmer lines.
 * iconView is the placeholder itself, which the page hides once it starts loading.
 */
public final class EventShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View line1;
    public final View line2;
    public final View line3;
    public final ConstraintLayout iconView;
    public final View line4;
    public final View line5;
    public final View line6;

    public EventShimmerBinding(ConstraintLayout rootView, View line1, View line2, View line3, ConstraintLayout iconView,
            View line4, View line5, View line6) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.iconView = iconView;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
