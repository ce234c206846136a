/*
 * Pairs a linear-layout root with the recycler view it contains and records a variant number
 * chosen by the caller.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContainerBinding implements ViewBinding {
    // Selects which layout variant this binding was built from.
    public final int variant;

    public final LinearLayout rootView;

    public final RecyclerView listData;

    public RecyclerContainerBinding(LinearLayout rootView, RecyclerView listData, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.listData = listData;
    }

    @Override
    public View getRoot() {
        // Every variant returns the same rootView, so variant only records which layout the caller
        // built from.
        switch (variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
