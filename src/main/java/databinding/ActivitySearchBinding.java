/*
 * Inflates the search screen's layout and gathers its twelve views, each one required. bind looks
 * the ids up in a fixed order and throws on the first one that is missing, so a binding is only
 * ever built with every view found. The views are then cast by their position in the array and
 * passed to the private constructor, which stores each in its field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of activity_search: the search field and back button, the relevance/latest tabs, the
 * keyword list (trending and history) and the result list with its count and empty state.
 */
public final class ActivitySearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View buttonBack;
    public final EditText inputSearch;
    public final View sortContainer;
    public final TextView tabRelevance;
    public final TextView tabLatest;
    public final View divider;
    public final TextView textResultCount;
    public final RecyclerView listKeyword;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView listResult;
    public final View emptyState;
    public final TextView textEmptyState;

    private ActivitySearchBinding(LinearLayout rootView, View buttonBack, EditText inputSearch, View sortContainer,
            TextView tabRelevance, TextView tabLatest, View divider, TextView textResultCount, RecyclerView listKeyword,
            SwipeRefreshLayout swipeRefresh, RecyclerView listResult, View emptyState, TextView textEmptyState) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.inputSearch = inputSearch;
        this.sortContainer = sortContainer;
        this.tabRelevance = tabRelevance;
        this.tabLatest = tabLatest;
        this.divider = divider;
        this.textResultCount = textResultCount;
        this.listKeyword = listKeyword;
        this.swipeRefresh = swipeRefresh;
        this.listResult = listResult;
        this.emptyState = emptyState;
        this.textEmptyState = textEmptyState;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached; bind does the lookups, so both ways of
        // building the binding apply the same checks.
        return bind(inflater.inflate(R.layout.activity_search, null, false));
    }

    /** A missing view throws, naming its resource. */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View root) {
        // This order must match the constructor's arguments below: views[i] is cast and passed by
        // position, so reordering one list without the other puts a view in the wrong field or
        // throws ClassCastException.
        int[] ids = {R.id.button_back, R.id.input_search, R.id.sort_container, R.id.tab_relevance, R.id.tab_latest,
                R.id.divider, R.id.text_result_count, R.id.list_keyword, R.id.swipe_refresh, R.id.list_result,
                R.id.empty_state, R.id.text_empty_state};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches the descendants of root; root itself is never matched, even if it carries
            // the id.
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The loop stops at the first missing id: if text_result_count is missing, the message
            // names it and list_keyword and the views after it are never looked up.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Positions 0, 2, 5 and 10 stay plain Views; the others are cast to their widget types,
        // and root must be a LinearLayout or the cast throws.
        return new ActivitySearchBinding((LinearLayout) root, views[0], (EditText) views[1], views[2],
                (TextView) views[3], (TextView) views[4], views[5], (TextView) views[6], (RecyclerView) views[7],
                (SwipeRefreshLayout) views[8], (RecyclerView) views[9], views[10], (TextView) views[11]);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
