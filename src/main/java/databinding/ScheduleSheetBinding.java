/*
 * Holds the schedule sheet's views as typed fields, set once by the public constructor from views
 * the caller has found. The sheet holds two RecyclerViews, each needing its own adapter and layout
 * manager. getRoot returns the sheet's root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The schedule sheet of activity_tv_detail: the close button (actionView), the date strip (listView), the program list (footerView), and the channel's image and name.
 */
public final class ScheduleSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView actionView;
    /**
     * listView and footerView are both RecyclerViews, so nothing but argument order keeps the date
     * strip and the program list apart.
     */
    public final RecyclerView listView;
    public final RecyclerView footerView;
    public final View handle;
    public final ImageView extraView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ConstraintLayout contentLayout;

    /**
     * The arguments follow the field order. The two ImageViews (actionView, extraView) and the two
     * TextViews (titleView, subtitleView) have the same types, so swapping them compiles without
     * error.
     */
    public ScheduleSheetBinding(ConstraintLayout rootView, ImageView actionView, RecyclerView listView, RecyclerView footerView, View handle, ImageView extraView, TextView titleView, TextView subtitleView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.listView = listView;
        this.footerView = footerView;
        this.handle = handle;
        this.extraView = extraView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
