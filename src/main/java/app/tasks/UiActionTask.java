package app.tasks;

import app.article.adapter.ArticleDetailFragment;
import app.base.MvpView;
import app.content.ContentPresenter;
import app.content.ContentView;
import app.databinding.HeaderBinding2;
import app.databinding.PlayerBinding;
import app.feed.NewsFeedAdapter;
import app.feed.ChannelFragment;
import app.media.PlayerBase;
import app.media.audio.AudioServices;
import app.media.util.MediaUtil;
import app.player.PlaybackController;
import app.routing.MediaRouterManager;
import app.routing.RouteController;
import app.shorts.ShortsFragment2;
import app.video.VideoPlayerManager;

import O3.j_2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.session.C_2;
import androidx.media3.session.u_2;
import androidx.media3.session.v_2;
import androidx.media3.session.y_2;
import androidx.media3.ui.PlayerControlView;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;

/**
 * Counterpart of ActionTask for cases 0 to 27; any other switchId runs the v_2 step after the
 * switch. Each case casts target to its own type, so a mismatched pair throws ClassCastException.
 */
public final class UiActionTask implements Runnable {

    public final int switchId;
    public final Object target;

    public UiActionTask(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;

    }

    public void run() {
        switch (switchId) {
            case 0: {
                ArticleRepository this_ = (ArticleRepository) this.target;
                // Times out only while still awaiting an ad; otherwise it does nothing.
                if (this_.isAwaitingAd()) {
                    this_.handleAdError(new IOException("Ad loading timed out"));
                    this_.updateAdState();
                }
            }
            return;
            case 1: {
                float[] speeds = PlayerControlView.Q0;
                PlayerControlView playerControlView = (PlayerControlView) target;
                playerControlView.s();
            }
            return;
            case 2: {
                MediaRouterManager.RouteState this_ = (MediaRouterManager.RouteState) this.target;
                this_.selectedIndex = -1;
            }
            return;
            case 3: {
                RouteController.PendingUpdate this_ = (RouteController.PendingUpdate) this.target;
                RouteController.PendingUpdate update = this_;
                update.apply();
            }
            return;
            case 4: {
                ArticleDetailFragment this_ = (ArticleDetailFragment) target;
                j_2.f(this_, "this$0");
                this_.finalizeWebView();
            }
            return;
            case 5: {
                HeaderBinding2 this_ = (HeaderBinding2) target;
                j_2.f(this_, "$this_with");
                TextView tvBrief = (TextView) this_.tvBrief;
                // Needs tvBrief to be laid out already, since getLayout() is null before that.
                // More than 2 lines collapses to 2 with an ending ellipsis and shows the chevron
                // at rotation 0 at once. Otherwise the text is unbounded and the chevron is GONE
                // (8).
                if (tvBrief.getLayout().getLineCount() > 2) {
                    tvBrief.setMaxLines(2);
                    tvBrief.setEllipsize(TextUtils.TruncateAt.END);
                    AppCompatImageButton ivChevron = (AppCompatImageButton) this_.ivChevron;
                    ivChevron.setVisibility(0);
                    ivChevron.animate().setDuration(0L).rotation(0.0f);
                } else {
                    tvBrief.setMaxLines(Integer.MAX_VALUE);
                    tvBrief.setEllipsize(null);
                    ((AppCompatImageButton) this_.ivChevron).setVisibility(8);
                }
            }
            return;
            case 6: {
                ((androidx.media3.exoplayer.source.m_2) target).z();
            }
            return;
            case 7: {
                AdsMediaSource this_ = (AdsMediaSource) this.target;
                this_.C();
            }
            return;
            case 8: {
                int stableFlags = DetailFullscreenMultiplePhoto.stableFlags;
                DetailFullscreenMultiplePhoto this_ = (DetailFullscreenMultiplePhoto) this.target;
                this_.getClass();
                this_.startActivity(new Intent((Context) this_, (Class)BookmarkActivity.class));
            }
            return;
            case 9: {
                ChannelFragment this_ = (ChannelFragment) this.target;
                NewsFeedAdapter newsFeedAdapter = this_.adapter;
                // Sets loading and redraws all rows; ActionTask case 8 clears it.
                newsFeedAdapter.loading = true;
                newsFeedAdapter.notifyDataSetChanged();
            }
            return;
            case 10: {
                androidx.media3.exoplayer.video.a_2.a_3 this_ = (androidx.media3.exoplayer.video.a_2.a_3) this.target;
                this_.this$0.g.c();
            }
            return;
            case 11: {
                androidx.media3.exoplayer.video.d_2 this_ = (androidx.media3.exoplayer.video.d_2) this.target;
                int i = this_.m;
                // Lowers m by one with no floor, so it can go negative.
                this_.m = i - 1;
            }
            return;
            case 12: {
                VideoSink.a_2 this_ = (VideoSink.a_2) this.target;
                this_.c();
            }
            return;
            case 13: {
                VideoPlayerManager this_ = (VideoPlayerManager) target;
                j_2.f(this_, "this$0");
                Integer n = this_.adState;
                // Acts only when adState is 2. If a player is present but contentMediaSource is
                // missing, the task throws before isAdPlaying is cleared.
                if (n != null && n == 2) {
                    androidx.media3.exoplayer.f_2 player1 = this_.player;
                    if (player1 != null) {
                        HlsMediaSource hlsMediaSource = this_.contentMediaSource;
                        if (hlsMediaSource == null) {
                            j_2.l("contentMediaSource");
                            throw null;
                        }
                        player1.p1(hlsMediaSource);
                    }

                    androidx.media3.exoplayer.f_2 player2 = this_.player;
                    if (player2 != null) {
                        player2.d();
                    }
                    // A failing seek is ignored, so the player steps and the UI update below still
                    // run.
                    try {
                        PlayerBase player3 = this_.player;
                        if (player3 != null)
                            player3.seekToPosition(5, 0L);
                    } catch (Exception ignored) {
                    }
                    androidx.media3.exoplayer.f_2 player4 = this_.player;
                    if (player4 != null) {
                        player4.E(false);
                    }

                    this_.isAdPlaying = false;
                    this_.updateUi();
                }
            }
            return;
            case 14: {
                Snackbar this_ = (Snackbar) target;
                j_2.f(this_, "$this_autoDismiss");
                if (this_.isShown()) {
                    // Dismisses only while still shown, so a run after it is gone does nothing.
                    this_.dismiss();
                }
            }
            return;
            case 15: {
                ContentLoadingProgressBar this_ = (ContentLoadingProgressBar) this.target;
                // Resets c and g, cancels a pending i, then posts j after 500 ms. f ensures j is
                // posted once until ActionTask case 11 clears it.
                this_.c = -1L;
                this_.g = false;
                this_.removeCallbacks(this_.i);
                this_.d = false;
                if (!this_.f) {
                    this_.postDelayed(this_.j, 500L);
                    this_.f = true;
                }
            }
            return;
            case 16: {
                int i = ActivityQRCode.stableFlags;
                ActivityQRCode this_ = (ActivityQRCode) target;
                j_2.f(this_, "this$0");
                com.budiyev.android.codescanner.a_2 codeScanner = this_.codeScanner;
                if (codeScanner != null) {
                    codeScanner.i();
                } else {
                    // A missing codeScanner ends the task with a NullPointerException from throw
                    // null, and codeScanner.i() is not called.
                    j_2.l("codeScanner");
                    throw null;
                }
            }
            return;
            case 17: {
                androidx.activity.d_2 this_ = (androidx.activity.d_2) this.target;
                this_.invalidateMenu();
            }
            return;
            case 18: {
                androidx.activity.k_2 this_ = (androidx.activity.k_2) this.target;
                this_.b();
            }
            return;
            case 19: {
                Toolbar this_ = (Toolbar) this.target;
                this_.collapseActionView();
            }
            return;
            case 20: {
                ShortsFragment2 this_ = (ShortsFragment2) this.target;
                j_2.f(this_, "this$0");

                androidx.media3.exoplayer.f_2 f1 = this_.player;
                long duration = 0L;
                if (f1 != null) {
                    duration = f1.getDuration();
                }

                androidx.media3.exoplayer.f_2 f2 = this_.player;
                long currentPosition = 0L;
                if (f2 != null) {
                    currentPosition = f2.getCurrentPosition();
                }

                if (duration > 0) {
                    // Multiplying before dividing keeps precision in long math: position 7500 of
                    // 30000 gives 25, not 0. Each milestone below fires once, guarded by its own
                    // flag, and several can fire in one tick if progress jumps.
                    int progress = (int) (100 * currentPosition / duration);
                    PlayerBinding player = this_.binding;
                    j_2.c(player);
                    ((SeekBar) player.seekBarMetaView).setProgress(progress);
                    // This milestone is by position, not percentage: a currentPosition of 3000 or
                    // more.
                    if (currentPosition >= 3000 && !this_.is3Sec) {
                        this_.trackVideoProgress("3");
                        this_.sendVideoProgress("3");
                        this_.is3Sec = true;
                    }
                    if (progress >= 25 && !this_.isQuarter) {
                        this_.trackVideoProgress("25%");
                        this_.sendVideoProgress("25%");
                        this_.isQuarter = true;
                    }
                    if (progress >= 50 && !this_.isHalf) {
                        this_.trackVideoProgress("50%");
                        this_.sendVideoProgress("50%");
                        this_.isHalf = true;
                    }
                    if (progress >= 75 && !this_.isThreeQuarter) {
                        this_.trackVideoProgress("75%");
                        this_.sendVideoProgress("75%");
                        this_.isThreeQuarter = true;
                    }
                }
                // Reschedules itself every 1000 ms while progressRunnable is set, even when
                // duration is 0 or no player exists. Clearing the field ends the loop after the
                // current tick.
                UiActionTask n = this_.progressRunnable;
                if (n != null) {
                    this_.progressHandler.postDelayed(n, 1000);
                }
            }
            return;
            case 21: {
                androidx.media3.exoplayer.a_2.a_3 this_ = (androidx.media3.exoplayer.a_2.a_3) this.target;
                // Acts only while this$0.d is set.
                if (this_.this$0.d) {
                    androidx.media3.exoplayer.f_2.a_2 listener = (androidx.media3.exoplayer.f_2.a_2) this_.a;
                    listener.this$0.v1(3, false);
                }
            }
            return;
            case 22: {
                androidx.media3.exoplayer.f_2 this_ = (androidx.media3.exoplayer.f_2) target;
                this_.getClass();
                String deviceInfo = MediaUtil.deviceInfo;
                Integer sessionId = AudioServices.getManager(this_.e).generateAudioSessionId();
                this_.F.b(sessionId);
            }
            return;
            case 23: {
                LinkDispatcher this_ = (LinkDispatcher) target;
                this_.presenter.detachView();
                this_.finish();
            }
            return;
            case 24: {
                DefaultDrmSessionManager.c_2 this_ = (DefaultDrmSessionManager.c_2) this.target;
                // f makes this run once: a repeat run neither releases d again nor touches n.
                if (!this_.f) {
                    DrmSession innerDrmSession = this_.d;
                    if (innerDrmSession != null) {
                        innerDrmSession.e(this_.c);
                    }
                    this_.this$0.n.remove(this_);
                    this_.f = true;
                }
            }
            return;
            case 25: {
                MvpView view = (MvpView) ((ContentPresenter)this.target).view;
                if (view != null) {
                    ContentView contentView = (ContentView) view;
                }
            }
            return;
            case 26: {
                ((PlaybackController) this.target).update();
            }
            return;
            case 27: {
                androidx.media3.session.m_2 this_ = (androidx.media3.session.m_2) this.target;
                C_2 mediaSessionCommand = this_.H;
                // Skipped when no command H is held.
                if (mediaSessionCommand != null) {
                    this_.z(mediaSessionCommand, C_2.a_2.c);
                }
            }
            return;

        }
        v_2 this_ = (v_2) this.target;
        u_2.e_2 mediaSessionListenerHolder = this_.w;
        // g is called on k only when w is set.
        if (mediaSessionListenerHolder != null) {
            y_2.a_2 listener = (y_2.a_2) mediaSessionListenerHolder;
            u_2 mediaSessionTarget = this_.k;
            listener.this$0.g(mediaSessionTarget, false);
        }
    }

    /**
     * Always selects case 25, whatever switchId is passed.
     */
    public UiActionTask(ContentPresenter target, int switchId) {
        this.switchId = 25;
        this.target = target;
    }
}
