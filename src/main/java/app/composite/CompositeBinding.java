package app.composite;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.container.ContainerBinding;
import app.panel.ButtonPanelBinding;

/**
 * A root made of two included layouts (the adult gate: the warning panel and the footer).
 */
public final class CompositeBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final ButtonPanelBinding first;
    public final ContainerBinding second;

    public CompositeBinding(LinearLayout rootView, int variant, ButtonPanelBinding first, ContainerBinding second) {
        this.variant = variant;
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
