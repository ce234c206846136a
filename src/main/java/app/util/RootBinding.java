package app.util;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A layout whose root is all the holder needs (the space kept free under the sticky banner).
 */
public final class RootBinding implements ViewBinding {
    public final int variant;
    public final View rootView;

    public RootBinding(View rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
