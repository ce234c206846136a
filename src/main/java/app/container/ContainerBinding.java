package app.container;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * A root with one container that the holder fills (the poll frame, the kolom card's body, the
 * adult gate's footer); the root may be the container itself.
 */
public final class ContainerBinding implements ViewBinding {
    public final int variant;
    public final View rootView;
    public final ViewGroup container;

    public ContainerBinding(View rootView, ViewGroup container, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
