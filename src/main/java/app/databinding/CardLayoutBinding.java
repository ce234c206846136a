package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.pelsatra.rss.ui.custom.CropImageView;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.custom.IndicatorView;
import org.pelsatra.rss.ui.custom.MultiplePhotoViewPager;

/**
 * One binding for two layouts; each constructor fills the fields its screen reads, the others stay
 * null.
 * <ul>
 * <li>The discussion tab (fragment_article_diskusi): the article card (cover, channel, dot, title,
 * number, date, comment-count button), the header and footer rows, the progress bar and the web
 * view container.</li>
 * <li>The photo gallery (DetailFullscreenMultiplePhoto): the header toolbar, the pager and its
 * indicator, the page count, and the caption collapsed (with its "more" link) or expanded.</li>
 * </ul>
 */
public final class CardLayoutBinding implements ViewBinding {
    public final View rootView;
    public View rootLayout;
    public TextView titleText;
    public TextView authorText;
    public TextView summaryText;
    public TextView dateText;
    public View commentText;
    public View header;
    public View footer;
    public View body;

    // Discussion tab
    public View progress;
    public View progressBar;
    public TextView articleTitle;
    public ViewGroup container;

    // Photo gallery
    public HeaderBinding2 content;
    public HeaderBinding2 headerBinding;
    public IndicatorView image;
    public MultiplePhotoViewPager pager;
    public View controlsLayout;
    public View collapsedView;
    public View expandedLayout;
    public View collapsedFooter;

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
        this.articleTitle = titleView;
        this.progressBar = progressBar;
        this.rootLayout = divider;
        this.container = webViewContainer;
    }

    public CardLayoutBinding(FrameLayout rootView, DetikTextView captionText, LinearLayout captionLayout,
            RelativeLayout contentLayout, DetikTextView descriptionText, IndicatorView indicatorView,
            LinearLayout indicatorLayout, DetikTextView expandedCaptionText, LinearLayout expandedCaptionLayout,
            DetikTextView moreText, FrameLayout rootLayout, DetikTextView pageCountText, HeaderBinding2 header,
            MultiplePhotoViewPager pager) {
        this.rootView = rootView;
        this.titleText = captionText;
        this.header = captionLayout;
        this.collapsedView = captionLayout;
        this.controlsLayout = contentLayout;
        this.summaryText = descriptionText;
        this.image = indicatorView;
        this.footer = indicatorLayout;
        this.collapsedFooter = indicatorLayout;
        this.authorText = expandedCaptionText;
        this.body = expandedCaptionLayout;
        this.expandedLayout = expandedCaptionLayout;
        this.commentText = moreText;
        this.rootLayout = rootLayout;
        this.dateText = pageCountText;
        this.content = header;
        this.headerBinding = header;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
