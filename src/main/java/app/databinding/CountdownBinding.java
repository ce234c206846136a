package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.R;

/**
 * Binding shared by several layouts. The splash form (activity_splash) holds the background and
 * icon images. The other layouts hold a root and three views (a, b, c, also kept as
 * first/second/third), named by variant: 2 video category sheet: closeButton, contentView,
 * titleView; 3 title sheet: closeButton, confirmButton, titleView; 5 countdown row: hundredsText,
 * tensText, unitsText; 6 video box: button, recyclerView, titleView; 7 related news: holder (the
 * divider's binding), titleText, dateText.
 */
public final class CountdownBinding implements ViewBinding {
    public final View rootView;
    public ImageView splashBackground;
    public ImageView splashIcon;
    public Object first, second, third;
    /** Related-article row (variant 7): its divider. */
    public app.binding.SimpleViewBinding holder;
    public final int variant;
    public View closeButton, contentView, confirmButton, hundredsText, tensText, unitsText, button;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public TextView titleView, titleText, dateText;

    public CountdownBinding(FrameLayout rootView, ImageView splashBackground, ImageView splashIcon) {
        this.rootView = rootView;
        this.splashBackground = splashBackground;
        this.splashIcon = splashIcon;
        this.variant = 0;
    }

    public CountdownBinding(View rootView, Object a, Object b, Object c, int variant) {
        this.rootView = rootView;
        this.first = a;
        this.second = b;
        this.third = c;
        this.variant = variant;
        switch (variant) {
            case 2: closeButton = (View) a; contentView = (View) b; titleView = (TextView) c; break;
            case 3: closeButton = (View) a; confirmButton = (View) b; titleView = (TextView) c; break;
            case 5: hundredsText = (View) a; tensText = (View) b; unitsText = (View) c; break;
            case 6: button = (View) a; recyclerView = (androidx.recyclerview.widget.RecyclerView) b; titleView = (TextView) c; break;
            case 7: holder = (app.binding.SimpleViewBinding) a; titleText = (TextView) b; dateText = (TextView) c; break;
            default: break;
        }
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
}
