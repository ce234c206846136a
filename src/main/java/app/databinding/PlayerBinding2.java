/*
 * Holds 24 references for one screen. The screen combines a media3 PlayerView and
 * PlayerControlView with text and image views, two RecyclerViews, loading, empty, error and retry
 * views, and three nested shimmer bindings. There is no lookup or inflation here: whoever creates
 * the binding must find every view and pass it in. The outer FrameLayout is the root, and every
 * field is final, so the set of views is fixed once built.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;


import org.pelsatra.rss.ui.custom.CropImageView;

public final class PlayerBinding2 implements ViewBinding {

    public final FrameLayout rootLayout;
    public final ImageView imageView;
    public final PlayerControlView controlView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;
    public final TextView dateView;
    public final ConstraintLayout contentLayout;
    public final CropImageView cropView;
    public final ImageView avatarView;
    public final TextView captionView;
    /**
     * Despite the names presenter, listener and viewModel, these fields hold nested bindings of
     * the three shimmer binding types, not logic objects. Their views are reached through these
     * fields.
     */
    public final EventShimmerBinding presenter;
    public final EventListShimmerBinding listener;
    public final EventSectionShimmerBinding viewModel;
    public final LinearLayout containerLayout;
    public final ContentLoadingProgressBar loadingBar;
    public final LinearLayout emptyLayout;
    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final LinearLayout footerLayout;
    public final TextView errorView ;
    public final TextView emptyView;
    public final TextView retryView;
    public final PlayerView playerView;

    /**
     * Stores each argument as given, in the same order as the fields, with no null checks, so the
     * caller must have found every view beforehand.
     */
    public PlayerBinding2(FrameLayout rootLayout, ImageView imageView, PlayerControlView controlView,
                          TextView titleView, TextView subtitleView, View dividerView,
                          TextView dateView, ConstraintLayout contentLayout, CropImageView cropView,
                          ImageView avatarView, TextView captionView, EventShimmerBinding presenter,
                          EventListShimmerBinding listener, EventSectionShimmerBinding viewModel, LinearLayout containerLayout,
                          ContentLoadingProgressBar loadingBar,
                          LinearLayout emptyLayout, RecyclerView listView,
                          RecyclerView secondListView, LinearLayout footerLayout,
                          TextView errorView, TextView emptyView, TextView retryView,
                          PlayerView playerView) {

        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.controlView = controlView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.dateView = dateView;
        this.contentLayout = contentLayout;
        this.cropView = cropView;
        this.avatarView = avatarView;
        this.captionView = captionView;
        this.presenter = presenter;
        this.listener = listener;
        this.viewModel = viewModel;
        this.containerLayout = containerLayout;
        this.loadingBar = loadingBar;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.secondListView = secondListView;
        this.footerLayout = footerLayout;
        this.errorView = errorView;
        this.emptyView = emptyView;
        this.retryView = retryView;
        this.playerView = playerView;

    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout passed first; this binding has no kind, so the root never
        // varies.
        return rootLayout;
    }
}
