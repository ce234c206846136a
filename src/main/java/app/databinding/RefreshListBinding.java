/*
 * Binds either a refreshable list screen or one of two list rows, keeping their views in the same
 * six fields whose meaning depends on variant. Variant 0 comes from the screen constructor and has
 * a coordinator-layout root. inflateRow builds variant 2 and inflateRowWithHolder builds variant
 * 4. Both row variants are rooted at a linear layout stored in itemsToolbar, with the row's five
 * children placed in rootView through recyclerLayout. getFirst to getFifth hand those five slots
 * back, and callers cast them according to variant.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.pelsatra.rss.ui.custom.DetikRecyclerView;
import org.pelsatra.rss.ui.custom.DetikTextView;

import animation.Holder;
import layouts.ActivityCommentLiveBinding;

public final class RefreshListBinding implements ViewBinding {
    // Selects which layout variant this binding was built from.
    public final int variant;

    /**
     * The screen's toolbar in variant 0, but the row's root in the row variants, which is why
     * getRoot returns it for every variant except 0.
     */
    public final LinearLayout itemsToolbar;

    /**
     * Object because it holds a coordinator layout in variant 0, a text view from inflateRow and a
     * Holder from inflateRowWithHolder.
     */
    public final Object rootView;

    public final View linearLayout;

    public final View recyclerList;

    public final View swipeRefresh;

    /**
     * Object because variant 0 stores an ActivityCommentLiveBinding here, while the row variants
     * store a text view.
     */
    public final Object recyclerLayout;

    /**
     * Arguments land by position: the root goes to itemsToolbar and the next five go to rootView,
     * linearLayout, recyclerList, swipeRefresh and recyclerLayout, in that order.
     */
    public RefreshListBinding(LinearLayout itemsToolbar, Object rootView, View linearLayout,
            View recyclerList, View swipeRefresh, View recyclerLayout, int variant) {
        this.variant = variant;
        this.itemsToolbar = itemsToolbar;
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.recyclerList = recyclerList;
        this.swipeRefresh = swipeRefresh;
        this.recyclerLayout = recyclerLayout;
    }

    /**
     * Returns variant 2 with the badge text in rootView, the title in linearLayout, the image in
     * recyclerList, the caption in swipeRefresh and the date in recyclerLayout.
     */
    public static RefreshListBinding inflateRow(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558736, parent, false);
        int id;
        // Each id is recorded before its lookup, so the first null result leaves id naming the
        // view the exception reports.
        missingId: {
            id = 2131362074;
            TextView badgeView = (TextView) ViewBindings.findChildViewById(view, 2131362074);
            if (badgeView != null) {
                id = 2131362266;
                DetikTextView titleView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362266);
                if (titleView != null) {
                    id = 2131362886;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362886);
                    if (imageView != null) {
                        id = 2131362891;
                        DetikTextView captionView = (DetikTextView) ViewBindings.findChildViewById(view, 2131362891);
                        if (captionView != null) {
                            id = 2131362892;
                            TextView dateView = (TextView) ViewBindings.findChildViewById(view, 2131362892);
                            if (dateView != null) {
                                return new RefreshListBinding((LinearLayout) view, badgeView, titleView,
                                        imageView, captionView, dateView, 2);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    /**
     * Same shape as inflateRow but for another layout: a Holder takes the badge's place and the
     * variant is 4, so getFirst returns that Holder.
     */
    public static RefreshListBinding inflateRowWithHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558776, parent, false);
        int id;
        missingId: {
            id = 2131363115;
            View holderView = ViewBindings.findChildViewById(view, 2131363115);
            if (holderView != null) {
                // Built from the first view found, passed as both of its first two arguments; it
                // is discarded if a later lookup fails.
                Holder holder = new Holder(holderView, holderView, 3);
                id = 2131363417;
                DetikTextView titleView = (DetikTextView) ViewBindings.findChildViewById(view, 2131363417);
                if (titleView != null) {
                    id = 2131363418;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363418);
                    if (imageView != null) {
                        id = 2131363420;
                        DetikTextView captionView = (DetikTextView) ViewBindings.findChildViewById(view, 2131363420);
                        if (captionView != null) {
                            id = 2131363421;
                            TextView dateView = (TextView) ViewBindings.findChildViewById(view, 2131363421);
                            if (dateView != null) {
                                return new RefreshListBinding((LinearLayout) view, holder, titleView,
                                        imageView, captionView, dateView, 4);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public View getRoot() {
        // Only variant 0 keeps its root in rootView. Every other value returns itemsToolbar, which
        // the row builders fill with the inflated root.
        switch (variant) {
            case 0:
                return (CoordinatorLayout) rootView;
            case 1:
                return itemsToolbar;
            case 2:
                return itemsToolbar;
            case 3:
                return itemsToolbar;
            default:
                return itemsToolbar;
        }
    }

    /**
     * Fixes variant 0 and stores each screen view under its own name.
     */
    public RefreshListBinding(CoordinatorLayout rootView, LinearLayout itemsToolbar,
            LinearLayout linearLayout, DetikRecyclerView recyclerList,
            SwipeRefreshLayout swipeRefresh, ActivityCommentLiveBinding recyclerLayout) {
        this.variant = 0;
        this.rootView = rootView;
        this.itemsToolbar = itemsToolbar;
        this.linearLayout = linearLayout;
        this.recyclerList = recyclerList;
        this.swipeRefresh = swipeRefresh;
        this.recyclerLayout = recyclerLayout;
    }

    /** The row variants' views in layout order after the root: label, content, image, skeleton, title. */
    public Object getFirst() {
        // The type differs by variant: a coordinator layout, a text view or a Holder.
        return rootView;
    }

    public View getSecond() {
        return linearLayout;
    }

    public View getThird() {
        return recyclerList;
    }

    public View getFourth() {
        return swipeRefresh;
    }

    public Object getFifth() {
        return recyclerLayout;
    }
}
