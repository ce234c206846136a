package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the info page (layout activity_info), built by InfoActivity from the views it looks
 * up: back button, the static page (logo, version, copyright), the page title and the web view.
 * Fields are typed View; the caller casts them to the widget it set up. Variant 0 is the feature
 * page (activity_detik_feature_detail): back, refresh, menu and home buttons, the title, the web
 * view container and the loading bar.
 */
public final class NewsItemBinding implements ViewBinding {
    public final int variant;
    public final ViewGroup rootView;
    public final View headerView;
    public final View image;
    public final View titleView;
    public final View bodyView;
    public final View iconView;
    public final View footerView;
    public final View webView;
    public final View thumbnail;

    public NewsItemBinding(LinearLayout rootView, AppCompatImageButton headerView,
            LinearLayout image, TextView titleView, AppCompatImageView bodyView,
            DetikTextView iconView, DetikTextView footerView, WebView webView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.headerView = headerView;
        this.image = image;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.footerView = footerView;
        this.webView = webView;
        this.thumbnail = null;
    }

    public NewsItemBinding(CoordinatorLayout rootView, AppCompatImageButton iconView,
            AppCompatImageButton image, AppCompatImageButton bodyView, AppCompatImageButton headerView,
            TextView titleView, RelativeLayout footerView, ProgressBar thumbnail, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.image = image;
        this.bodyView = bodyView;
        this.headerView = headerView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.thumbnail = thumbnail;
        this.webView = null;
    }

    /** The columnist card (variant 6): its content (image, author photo, title, name) and skeleton. */
    private NewsItemBinding(LinearLayout rootView, View headerView, ImageView image, ImageView thumbnail,
            TextView titleView, TextView footerView, View iconView) {
        this.variant = 6;
        this.rootView = rootView;
        this.headerView = headerView;
        this.image = image;
        this.thumbnail = thumbnail;
        this.titleView = titleView;
        this.footerView = footerView;
        this.iconView = iconView;
        this.bodyView = null;
        this.webView = null;
    }

    /** Inflates the columnist card, not attached to parent. */
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(org.pelsatra.rss.R.layout.item_columnist, parent, false);
        return new NewsItemBinding((LinearLayout) view, view.findViewById(org.pelsatra.rss.R.id.columnist_content),
                view.findViewById(org.pelsatra.rss.R.id.columnist_image), view.findViewById(org.pelsatra.rss.R.id.columnist_photo),
                view.findViewById(org.pelsatra.rss.R.id.columnist_title), view.findViewById(org.pelsatra.rss.R.id.columnist_name),
                view.findViewById(org.pelsatra.rss.R.id.columnist_skeleton));
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }
}
