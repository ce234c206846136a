package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of a filter row: its root, whose children are the filter chips. */
public final class FilterBinding implements ViewBinding {
    public final View rootView;

    public FilterBinding(View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
