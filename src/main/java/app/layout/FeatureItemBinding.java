/*
 * Gathers the views of one feature-grid cell so callers reach them without lookups; getRoot
 * returns the outer LinearLayout that holds the inner layout, icon, badge and title.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/** Binding of one feature of the feature grid: its icon, its title and the "new" badge. */
public final class FeatureItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layout;
    public final AppCompatImageView icon;
    public final DetikTextView badge;
    public final DetikTextView title;

    /**
     * Only stores the views it is given and finds none itself, so the caller must pass a non-null
     * root, since getRoot promises one.
     */
    public FeatureItemBinding(LinearLayout root, LinearLayout layout, AppCompatImageView icon,
            DetikTextView badge, DetikTextView title, int variant) {
        this.root = root;
        this.layout = layout;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
