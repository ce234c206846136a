/*
 * Holds the views of one service banner, all found by whoever builds it, and gives the banner's
 * LinearLayout as its root. It looks nothing up itself, so the caller must pass views that belong
 * to that layout.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/** Binding of item_service_banner: a service shown as a banner, its image, title and action button. */
public final class ServiceBannerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button button;
    public final ImageView icon;
    public final DetikTextView title;

    /**
     * Each view is stored as given; none is checked for null here.
     */
    public ServiceBannerBinding(LinearLayout rootView, Button button, ImageView icon, DetikTextView title, int variant) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same LinearLayout the constructor received, typed here only as View.
        return rootView;
    }
}
