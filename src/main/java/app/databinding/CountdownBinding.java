package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.R;

/**
 * Binding shared by several layouts. The splash form (activity_splash) holds the background and
 * icon images.
 */
public final class CountdownBinding implements ViewBinding {
    public final View rootView;
    public final ImageView splashBackground;
    public final ImageView splashIcon;

    public CountdownBinding(FrameLayout rootView, ImageView splashBackground, ImageView splashIcon) {
        this.rootView = rootView;
        this.splashBackground = splashBackground;
        this.splashIcon = splashIcon;
    }

    /**
     * Inflates activity_splash; a missing image view throws, naming its resource.
     */
    @NonNull
    public static CountdownBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_splash, null, false);
        int id = R.id.splash_background;
        ImageView background = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (background != null) {
            id = R.id.splash_icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (icon != null) {
                return new CountdownBinding((FrameLayout) root, background, icon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Sheet form (TitleSheet): the close button, the confirm button and the title. */
    public View closeButton;
    public View contentView;
    public View title;

    public CountdownBinding(android.widget.LinearLayout rootView, View closeButton, View contentView, View title, int kind) {
        this.rootView = rootView;
        this.splashBackground = null;
        this.splashIcon = null;
        this.closeButton = closeButton;
        this.contentView = contentView;
        this.title = title;
    }
}
