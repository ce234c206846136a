package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by several layouts of four child views; kind says which layout built it (0 index
 * list, 1 QR scanner, 4 detail video title, 5 video row) and the users cast each view to the type
 * that layout gives it.
 */
public final class FooterBinding implements ViewBinding {
    public final View rootView;
    public final View topBar;
    public final View middleBar;
    public final View bottomBar;
    public final View overlay;
    public final int kind;

    public FooterBinding(View rootView, View topBar, View middleBar, View bottomBar, View overlay, int kind) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.middleBar = middleBar;
        this.bottomBar = bottomBar;
        this.overlay = overlay;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
