package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of item_service_box: one service or channel in a box, its icon, its title, the "new"
 * label, the clickable container and the favourite button.
 */
public final class ServiceItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatImageButton button;
    public final AppCompatImageView icon;
    public final View container;
    public final DetikTextView newLabel;
    public final DetikTextView titleView;

    public ServiceItemBinding(ConstraintLayout rootView, AppCompatImageButton button, AppCompatImageView icon,
            View container, DetikTextView newLabel, DetikTextView titleView, int variant) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.newLabel = newLabel;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
