package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A row holding one horizontal list: variant 0 the page numbers of a multi-page article, 1 the
 * related topic tags.
 */
public final class PaginationBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    public PaginationBinding(LinearLayout rootView, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
