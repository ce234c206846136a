package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the floating breaking-news card (layout news_item): the expanded card (headerView)
 * with its image, title, close label and live indicator (bodyView), and the shrunken pill (image)
 * with its own live indicator (iconView).
 */
public final class FloatingBreakingNewsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView newsImage;
    public final RelativeLayout headerView;
    public final ConstraintLayout image;
    public final DetikTextView titleView;
    public final DetikTextView thumbnail;
    public final DetikTextView bodyView;
    public final DetikTextView iconView;
    /** The expanded card's live indicator (bodyView). */
    public final DetikTextView liveIndicator;
    /** The shrunken pill's live indicator (iconView). */
    public final DetikTextView liveIndicatorShrink;

    public FloatingBreakingNewsBinding(RelativeLayout rootView, ImageView newsImage, RelativeLayout headerView,
            ConstraintLayout image, DetikTextView titleView, DetikTextView thumbnail, DetikTextView bodyView,
            DetikTextView iconView) {
        this.rootView = rootView;
        this.newsImage = newsImage;
        this.headerView = headerView;
        this.image = image;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.bodyView = bodyView;
        this.iconView = iconView;
        this.liveIndicator = bodyView;
        this.liveIndicatorShrink = iconView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
