package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.pelsatra.rss.ui.custom.DetikTextView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding shared by several layouts; each form fills the fields its layout has and the users cast
 * them to the type that layout gives them. The pager form (detail_activity): header, the native
 * page's image bar, the footer, the ViewPager as contentView, the comment button as extra and the
 * progress bar.
 */
public final class DetailBinding implements ViewBinding {
    public final View root;
    public final Object header;
    public final View image;
    public final Object footer;
    public final View contentView;
    public final Object extra;
    public final View progressBar;

    public DetailBinding(CoordinatorLayout root, LinearLayout header, LinearLayout image, LinearLayout footer,
                         ViewPager contentView, FloatingActionButton extra, ProgressBar progressBar) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.footer = footer;
        this.contentView = contentView;
        this.extra = extra;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Fullscreen photo screen: its header toolbar, the caption and the snackbar container. */
    public HeaderBinding2 toolbar;
    public DetikTextView caption;
    public FrameLayout container;

    public DetailBinding(FrameLayout root, LinearLayout footer, View image, FrameLayout container,
                         ProgressBar progressBar, DetikTextView caption, HeaderBinding2 toolbar) {
        this.root = root;
        this.header = toolbar;
        this.image = image;
        this.footer = footer;
        this.contentView = image;
        this.extra = caption;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.caption = caption;
        this.container = container;
    }
}
