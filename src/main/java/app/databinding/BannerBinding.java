package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a root holding one banner image; variant tells which layout (1: the feed's allo
 * banner row, a ConstraintLayout). Views are kept as View; callers cast.
 */
public final class BannerBinding implements ViewBinding {
    public final View rootView;
    public final View banner;
    public final int variant;

    public BannerBinding(View rootView, View banner, int variant) {
        this.rootView = rootView;
        this.banner = banner;
        this.variant = variant;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
