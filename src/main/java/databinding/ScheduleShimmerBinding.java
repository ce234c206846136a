/*
 * Holds the eight placeholder line views and the content group of the schedule loading shimmer,
 * passed in through the public constructor. getRoot returns the root layout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder over the schedule card of activity_tv_detail: its shimmer lines.
 */
public final class ScheduleShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View line1;
    public final View line2;
    public final View line3;
    public final ConstraintLayout contentGroup;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line8;

    /**
     * contentGroup is the fourth argument, between line3 and line4, unlike LiveTvShimmerBinding,
     * where the content layout comes last. Callers must follow this order, because every line is a
     * plain View.
     */
    public ScheduleShimmerBinding(ConstraintLayout rootView, View line1, View line2, View line3, ConstraintLayout contentGroup, View line4, View line5, View line6, View line7, View line8) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.contentGroup = contentGroup;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
