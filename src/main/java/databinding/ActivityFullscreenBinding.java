/*
 * Holds the fullscreen video screen's root, spinner, toolbar and player exactly as passed to its
 * public constructor. It inflates nothing and checks nothing, so each field is whatever the caller
 * handed in, null included.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import android.widget.ProgressBar;

/**
 * Binding of activity_fullscreen (the article video in fullscreen): its spinner, toolbar and
 * player. FullscreenVideoActivity looks the views up itself.
 */
public final class ActivityFullscreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final PlayerView playerView;

    public ActivityFullscreenBinding(ConstraintLayout rootView, ProgressBar progressBar, Toolbar toolbar,
            PlayerView playerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.playerView = playerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Typed as ConstraintLayout rather than View, so callers need no cast to use the root's
        // own methods.
        return rootView;
    }
}
