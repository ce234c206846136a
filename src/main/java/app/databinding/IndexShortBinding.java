/*
 * Inflates the flash index layout and checks its three required children in order: back button,
 * refresh layout, then list. The nested lookups stop at the first missing view. The shared id
 * variable then names that view in the exception, so only a fully found set reaches the private
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/** Binding of fragment_index_short, the flash (vertical video) index: back button, pull-to-refresh list. */
public final class IndexShortBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView button;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    private IndexShortBinding(LinearLayout rootView, ImageView button, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.button = button;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexShortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater. With false, the returned view is the
        // layout's own root, which the lookups and the LinearLayout cast below expect.
        View root = inflater.inflate(R.layout.fragment_index_short, parent, attachToParent);
        // id always holds the id last searched. If the refresh layout is missing, id is
        // index_short_refresh when the throw below runs.
        int id = R.id.index_short_back;
        ImageView button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = R.id.index_short_refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(root, id);
            if (refresh != null) {
                id = R.id.index_short_list;
                RecyclerView list = ViewBindings.findChildViewById(root, id);
                if (list != null) {
                    return new IndexShortBinding((LinearLayout) root, button, refresh, list);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
