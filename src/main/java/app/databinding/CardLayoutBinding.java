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
}
