/*
 * Holds the TV detail screen's views exactly as passed to its public constructor. The four sheets
 * and the drawer are kept as nested bindings, not flattened into separate views. It looks nothing
 * up and checks nothing, so a missing view is not caught here, and the caller builds each nested
 * binding before building this one.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import views.TvInfoBinding;

/**
 * Binding of activity_tv_detail (TvDetailActivity): the player and its cast views, the channel drawer, and the chat (footer), interaktif (sideMenu) and schedule (chatSheet) sheets.
 */
public final class ActivityTvDetailBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    /**
     * The cast controls and their indicator, kept apart from tvPlayer.
     */
    public final PlayerControlView castControlView;
    public final TextView castIndicator;
    public final ChatSheetBinding footer;
    public final TvInfoBinding drawer;
    public final InteraktiviSheetBinding sideMenu;
    public final ContentLoadingProgressBar progressBar;
    public final Toolbar toolbar;
    public final PlayerView tvPlayer;
    public final ScheduleSheetBinding chatSheet;

    /**
     * Assigns each argument to the field of the same name; footer, drawer, sideMenu and chatSheet
     * take whole bindings, whose views are then reached through them.
     */
    public ActivityTvDetailBinding(CoordinatorLayout rootView, PlayerControlView castControlView, TextView castIndicator, ChatSheetBinding footer, TvInfoBinding drawer, InteraktiviSheetBinding sideMenu, ContentLoadingProgressBar progressBar, Toolbar toolbar, PlayerView tvPlayer, ScheduleSheetBinding chatSheet) {
        this.rootView = rootView;
        this.castControlView = castControlView;
        this.castIndicator = castIndicator;
        this.footer = footer;
        this.drawer = drawer;
        this.sideMenu = sideMenu;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.tvPlayer = tvPlayer;
        this.chatSheet = chatSheet;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Typed as CoordinatorLayout, so callers can use it as one without a cast.
        return rootView;
    }
}
