/*
 * Inflates one trending keyword row and checks its rank text, keyword text and icon in that order
 * before building the binding. The generic lookup types each result by the local it is assigned
 * to. A view with the right id but another class therefore fails with a ClassCastException at that
 * assignment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/** Binding of item_trending_keyword: one trending search, its rank, its keyword and the hot icon. */
public final class ItemTrendingKeywordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView rankView;
    public final TextView keywordView;
    public final ImageView iconView;

    private ItemTrendingKeywordBinding(LinearLayout rootView, TextView rankView, TextView keywordView, ImageView iconView) {
        this.rootView = rootView;
        this.rankView = rankView;
        this.keywordView = keywordView;
        this.iconView = iconView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrendingKeywordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to the inflater unchanged, so the caller decides whether the row
        // joins parent now or later.
        View root = inflater.inflate(R.layout.item_trending_keyword, parent, attachToParent);
        // id tracks the lookup in progress, so when the keyword text is missing the exception
        // names keyword_view rather than rank_view.
        int id = R.id.rank_view;
        TextView rank = ViewBindings.findChildViewById(root, id);
        if (rank != null) {
            id = R.id.keyword_view;
            TextView keyword = ViewBindings.findChildViewById(root, id);
            if (keyword != null) {
                id = R.id.icon_view;
                ImageView icon = ViewBindings.findChildViewById(root, id);
                if (icon != null) {
                    return new ItemTrendingKeywordBinding((LinearLayout) root, rank, keyword, icon);
                }
            }
        }
        // Reached only after a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
