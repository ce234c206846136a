/*
 * Holds the feed screen's views, which the caller hands in already looked up; nothing is checked,
 * so any argument may be null and is stored as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.repository.ItemBinding;

/**
 * Binding of the channel feed screen (layout fragment_feed): the pull-to-refresh root, the
 * back-to-top button, the empty state, the list and the search/filter panel.
 */
public final class FragmentFeedBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final AppCompatImageView backToTopButton;
    public final ItemBinding emptyState;
    public final RecyclerView recyclerView;
    /**
     * emptyState and content are binding objects of their own rather than single views, so their
     * children are reached through them.
     */
    public final ContentBinding content;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Arguments are stored in the order given. rootView and swipeRefresh share the type
     * SwipeRefreshLayout, so passing them swapped still compiles and binds the wrong view.
     */
    public FragmentFeedBinding(SwipeRefreshLayout rootView, AppCompatImageView backToTopButton,
            ItemBinding emptyState, RecyclerView recyclerView, ContentBinding content,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.backToTopButton = backToTopButton;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.content = content;
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
