package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts, each binding four of its views as topBar, middleBar,
 * bottomBar and overlay (variant 0: the index list's back button, progress bar, list and swipe
 * layout). The views are held as View; callers cast them to the type their layout has.
 */
public final class FooterBinding implements ViewBinding {
    public final View rootView;
    public final View topBar;
    public final View middleBar;
    public final View bottomBar;
    public final View overlay;
    public final int variant;

    public FooterBinding(View rootView, View topBar, View middleBar, View bottomBar, View overlay, int variant) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.middleBar = middleBar;
        this.bottomBar = bottomBar;
        this.overlay = overlay;
        this.variant = variant;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
