package app.font;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the search-history box: its container (the root), the history list, the footer
 * ("show all") and the empty-history text. Views are kept as View; callers cast.
 */
public final class HistoryBinding implements ViewBinding {
    public final View container;
    public final View recyclerView;
    public final View footerLayout;
    public final View emptyText;

    public HistoryBinding(View container, View recyclerView, View footerLayout, View emptyText) {
        this.container = container;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return container;
    }
}
