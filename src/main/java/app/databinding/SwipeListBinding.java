/*
 * Binds a ConstraintLayout that holds a RecyclerView and a SwipeRefreshLayout. bind looks up both
 * children in the given view and builds kind 0, and getRoot returns the ConstraintLayout for every
 * kind.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootLayout;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(ConstraintLayout cl, RecyclerView rv, SwipeRefreshLayout srl, int x){
        this.kind = x;
        this.rootLayout = cl;
        this.listView = rv;
        this.refreshLayout = srl;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (this.kind){
            case 0: return rootLayout;
            default: return rootLayout;
        }
    }

    /** Binds swipe_list (the video tab's list and its pull to refresh); a missing view throws. */
    public static SwipeListBinding bind(View view) {
        // id is updated before each lookup, so the exception names whichever view was missing
        // first.
        int id = org.pelsatra.rss.R.id.list_view;
        RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = org.pelsatra.rss.R.id.refresh_layout;
            SwipeRefreshLayout refresh = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (refresh != null) {
                // The given view itself is the root and must be a ConstraintLayout; bind always
                // produces kind 0.
                return new SwipeListBinding((ConstraintLayout) view, list, refresh, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
