/*
 * Gives typed access to the views of the fullscreen video layout, each looked up once by id.
 * inflate creates the layout and passes its root to bind. bind searches for the player view, the
 * spinner, the play button and the toolbar in that order, and builds the binding only when all
 * four are found. getRoot returns the layout's FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * Binding of activity_video_fullscreen: the player, its loading spinner, the play button shown
 * after the player stopped, and the toolbar that follows the player controls.
 */
public final class ActivityVideoFullscreenBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    public final ImageButton playButton;
    public final Toolbar toolbar;

    private ActivityVideoFullscreenBinding(FrameLayout rootView, PlayerView playerView, ProgressBar progressBar,
            ImageButton playButton, Toolbar toolbar) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.playButton = playButton;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a window or container itself.
        return bind(inflater.inflate(R.layout.activity_video_fullscreen, null, false));
    }

    /** A missing view throws, naming its resource. */
    @NonNull
    public static ActivityVideoFullscreenBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failure names the first view not found. For
        // example, a layout without play_button reports R.id.play_button, and the toolbar is never
        // searched.
        int id = R.id.player_view;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.play_button;
                ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
                if (playButton != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The cast requires the layout's root to be a FrameLayout; any other root
                        // type throws ClassCastException here.
                        return new ActivityVideoFullscreenBinding((FrameLayout) rootView, playerView, progressBar,
                                playButton, toolbar);
                    }
                }
            }
        }
        // Reached as soon as any one of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
