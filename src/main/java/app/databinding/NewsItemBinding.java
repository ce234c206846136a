package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the info page (layout activity_info), built by InfoActivity from the views it looks
 * up: back button, the static page (logo, version, copyright), the page title and the web view.
 * Fields are typed View; the caller casts them to the widget it set up.
 */
public final class NewsItemBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final View headerView;
    public final View image;
    public final View titleView;
    public final View bodyView;
    public final View iconView;
    public final View footerView;
    public final View webView;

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
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
