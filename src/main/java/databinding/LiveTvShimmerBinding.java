/*
 * Holds the nine placeholder line views and the content layout of the live TV loading shimmer,
 * supplied through the public constructor. The caller can show, hide or animate them as a group.
 * getRoot returns the root layout.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The loading placeholder over the channel header of activity_tv_detail: nine shimmer lines.
 */
public final class LiveTvShimmerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View line6;
    public final View line7;
    public final View line8;
    public final View line9;
    public final ConstraintLayout contentLayout;

    /**
     * All nine line parameters are plain Views and are positional, so line1 through line9 must be
     * passed in layout order. contentLayout comes last, after the ninth line.
     */
    public LiveTvShimmerBinding(ConstraintLayout rootView, View line1, View line2, View line3, View line4, View line5, View line6, View line7, View line8, View line9, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.line9 = line9;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
