/*
 * Holds the views of either the main screen or a shorts page, chosen by which constructor runs.
 * Each constructor fills only its own group of fields, and the other group stays null. The fields
 * are public and mutable, so callers read and may replace them directly, and must know which form
 * they hold. root is the only field both forms set, so getRoot works for either form.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Typed view references for one of two layouts: the main screen (LinearLayout root, bottom
 * navigation, containers and the toolbar's binding; its views are kept as View and cast by the
 * screen) or a shorts page (ConstraintLayout root, player and its controls). The fields of the
 * other layout stay null.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so it can hold either the main screen's LinearLayout or the shorts page's
     * ConstraintLayout.
     */
    public final ViewGroup root;

    // Main screen
    public View appBarLayout;
    public View floatingButton;
    /** The same floating button, under the name the feed callbacks read it by. */
    public View breakingNewsButton;
    public View retryButton;
    public View overlayLayout;
    public View loadingLayout;
    public View errorLayout;
    public View fragmentContainer;
    public View breakingNewsContainer;
    public View lottieView;
    public View bottomNavigation;
    /**
     * Stored as Object, so the screen casts it back to the toolbar binding type it built.
     */
    public Object toolbarBinding;

    // Shorts page
    public LinearLayout linkLayout;
    /**
     * Each field's declared type is the widget it holds; for example, appBar is a SeekBar and
     * panel an ImageView.
     */
    public DetikTextView actionsLayout;
    public ImageView panel;
    public SeekBar appBar;
    public AppCompatImageButton backButton;
    public DetikTextView titleText;
    public AppCompatImageView coverImage;
    public PlayerView playerView;
    public AppCompatImageButton nextButton;
    public DetikTextView subtitleText;
    public TextView captionText;

    public PlayerBinding(LinearLayout root, View appBarLayout, View floatingButton, View retryButton,
                         View overlayLayout, View loadingLayout, View errorLayout, View fragmentContainer,
                         View breakingNewsContainer, View lottieView, View bottomNavigation, Object toolbarBinding) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.floatingButton = floatingButton;
        // Both names get the same view here, but they are separate fields, so replacing one later
        // does not change the other.
        this.breakingNewsButton = floatingButton;
        this.retryButton = retryButton;
        this.overlayLayout = overlayLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.fragmentContainer = fragmentContainer;
        this.breakingNewsContainer = breakingNewsContainer;
        this.lottieView = lottieView;
        this.bottomNavigation = bottomNavigation;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * This constructor leaves every main-screen field null, toolbarBinding included.
     */
    public PlayerBinding(ConstraintLayout root, LinearLayout linkLayout, DetikTextView actionsLayout, ImageView panel,
                         SeekBar appBar, AppCompatImageButton backButton, DetikTextView titleText,
                         AppCompatImageView coverImage, PlayerView playerView, AppCompatImageButton nextButton,
                         DetikTextView subtitleText, TextView captionText) {
        this.root = root;
        this.linkLayout = linkLayout;
        this.actionsLayout = actionsLayout;
        this.panel = panel;
        this.appBar = appBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.playerView = playerView;
        this.nextButton = nextButton;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
