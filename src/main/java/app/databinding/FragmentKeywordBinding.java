/*
 * Wraps a swipe-to-refresh root and its one list. bind checks that the list exists and uses the
 * root as both rootView and swipeRefresh. The public constructor lets a caller pass separate views
 * and choose a variant number.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.R;

/**
 * Binding of fragment_keyword: a swipe-to-refresh root holding one list (the lipsus keywords, or
 * the video box).
 */
public final class FragmentKeywordBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final int variant;

    public FragmentKeywordBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, int variant) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.variant = variant;
    }

    /** Binds an inflated fragment_keyword; a missing list throws, naming its resource. */
    @NonNull
    public static FragmentKeywordBinding bind(@NonNull View rootView) {
        // The lookup searches the root's children, not the root itself, so the list must sit
        // inside the refresh layout.
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        }
        // The cast throws ClassCastException if the inflated root is not a SwipeRefreshLayout. The
        // same object fills both rootView and swipeRefresh, and bind always sets variant 0.
        SwipeRefreshLayout root = (SwipeRefreshLayout) rootView;
        return new FragmentKeywordBinding(root, recyclerView, root, 0);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
