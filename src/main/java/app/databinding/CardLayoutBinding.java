package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import android.widget.LinearLayout;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Binding of the discussion tab (fragment_article_diskusi): the article card (cover, channel, dot,
 * title, number, date, comment-count button), the header and footer rows, the progress bar and the
 * web view container. Views the callers cast are held as View.
 */
public final class CardLayoutBinding implements ViewBinding {
    public final View rootView;
    public final View progress;
    public final TextView authorText;
    public final View header;
    public final View footer;
    public final TextView summaryText;
    public final TextView titleText;
    public final View commentText;
    public final View body;
    public final TextView dateText;
    public final View image;
    public final View content;
    public final View rootLayout;
    public final ViewGroup container;

    public CardLayoutBinding(ConstraintLayout rootView, AppCompatButton countButton, TextView numberText,
            LinearLayout headerRow, LinearLayout footerRow, DetikTextView channelText, DetikTextView dotText,
            CropImageView cover, MaterialCardView card, TextView dateText, DetikTextView titleView,
            ProgressBar progressBar, View divider, RelativeLayout webViewContainer) {
        this.rootView = rootView;
        this.progress = countButton;
        this.authorText = numberText;
        this.header = headerRow;
        this.footer = footerRow;
        this.summaryText = channelText;
        this.titleText = dotText;
        this.commentText = cover;
        this.body = card;
        this.dateText = dateText;
        this.image = titleView;
        this.content = progressBar;
        this.rootLayout = divider;
        this.container = webViewContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Fullscreen photo pager (the second layout of this binding): its header toolbar, the page
     * dots and the pager, and the collapsed/expanded caption parts the caption toggles switch.
     */
    public HeaderBinding2 toolbar;
    public org.pelsatra.rss.ui.custom.IndicatorView indicator;
    public org.pelsatra.rss.ui.custom.MultiplePhotoViewPager pager;
    public View collapsedView;
    public View expandedLayout;
    public View collapsedFooter;
    /** The caption and page controls a tap on the photo shows or hides. */
    public View controlsLayout;

    public CardLayoutBinding(android.widget.FrameLayout rootView, DetikTextView captionText, LinearLayout captionLayout,
            RelativeLayout contentLayout, DetikTextView descriptionText,
            org.pelsatra.rss.ui.custom.IndicatorView indicatorView, LinearLayout indicatorLayout,
            DetikTextView expandedCaptionText, LinearLayout expandedCaptionLayout, DetikTextView moreText,
            android.widget.FrameLayout rootLayout, DetikTextView pageCountText, HeaderBinding2 header,
            org.pelsatra.rss.ui.custom.MultiplePhotoViewPager pager) {
        this.rootView = rootView;
        this.progress = indicatorLayout;
        this.authorText = expandedCaptionText;
        this.header = header.getRoot();
        this.footer = captionLayout;
        this.summaryText = descriptionText;
        this.titleText = captionText;
        this.commentText = moreText;
        this.body = expandedCaptionLayout;
        this.dateText = pageCountText;
        this.image = indicatorView;
        this.content = contentLayout;
        this.rootLayout = rootLayout;
        this.container = contentLayout;
        this.toolbar = header;
        this.indicator = indicatorView;
        this.pager = pager;
        this.collapsedView = captionLayout;
        this.expandedLayout = expandedCaptionLayout;
        this.collapsedFooter = indicatorLayout;
        this.controlsLayout = captionLayout;
    }
}
