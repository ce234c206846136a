package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A root with one view of interest (a divider, a title text); the root may be that view itself.
 */
public final class SimpleViewBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final View secondary;

    public SimpleViewBinding(View rootView, View view, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.secondary = view;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
