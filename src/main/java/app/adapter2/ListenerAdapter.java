/*
 * Adapts many listener interfaces onto one small object that holds an owner and a kind. Each
 * callback casts owner to the screen or presenter it serves and forwards to it. Three callbacks
 * use kind to pick between two owner types: item clicks, player controller visibility and
 * interstitial loads. Every other callback ignores kind and assumes a single owner type. The
 * creator must therefore pair owner and kind with the interface the object is registered under.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.media3.common.PlaybackException;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.pelsatra.rss.ui.search.SearchActivity;
import org.pelsatra.rss.ui.search.SearchResultAdapter;
import org.pelsatra.rss.ui.video.fullscreen_video.FullscreenVideoActivity;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

import app.ads.DfpAdLoader;
import app.analytics.EventTracker;
import app.breakingnews.presenter.BreakingNewsPresenter;
import app.channel.ChannelTabsFragment;
import comment.CommentSheetFragment;
import app.feed.ChannelFragment;
import app.repository.SettingsRepository;
import app.search.SearchPresenter;
import app.ui.keyword.KeywordFragment;
import app.ui.keyword.KeywordPresenter;
import app.feedlist.VideoBoxPresenter;
import app.feedlist.VideoBoxView;
import app.util3.AppUtils;
import ui.video.VideoFragment;
import app.databinding.FooterBinding;
import app.base.MvpView;
import region.RegionListPresenter;
import state.LoadState;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;

import app.util3.ItemClickListener;
import databinding.ActivityFullscreenBinding;
import databinding.ActivityVideoFullscreenBinding;
import webview.ChromeClient;

/**
 * Owners are cast without checks, so a wrong owner for the callback that fires throws
 * ClassCastException.
 */
public final class ListenerAdapter implements DfpAdLoader.InterstitialCallback, ItemClickListener, SwipeRefreshLayout.OnRefreshListener, ChannelFragment.BooleanCallback, Consumer<Object>, ActivityResultCallback<ActivityResult>, PlayerView.ControllerVisibilityListener, ChromeClient.FileChooserListener, SettingsRepository.ResponseCallback
{
    /**
     * Kind 1 in onItemClick, kind 13 in onVisibilityChanged and kind 0 in onInterstitialLoaded
     * select the first owner type. Any other value selects the second.
     */
    public final int kind;
    public final Object owner;

    public ListenerAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Forwards the value to the tabs fragment's flag listener. While no listener is set, the value
     * is dropped.
     */
    @Override
    public void onChanged(boolean value) {
        ChannelTabsFragment channelTabsFragment = (ChannelTabsFragment) this.owner;
        ChannelTabsFragment.FlagCallback flagCallback = channelTabsFragment.flagListener;
        if (flagCallback != null) {
            flagCallback.onFlagChanged(value);
        }
    }

    /**
     * Here owner is a Surface, and each player passed in is told to render video to it.
     */
    @Override
    public void accept(Object obj) {
        ((Player) obj).setVideoSurface((Surface) this.owner);
    }

    /**
     * Acts only on RESULT_OK with result data. The comment URL extra may be null, and then the
     * sheet gets the "Komentar" title and a null URL.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        VideoFragment videoFragment = (VideoFragment) this.owner;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String stringExtra = data.getStringExtra("COMMENT_URL");
                Bundle bundle = new Bundle();
                // Chat links get their own sheet title
                String title = stringExtra != null && stringExtra.contains("chat.portal.example") ? "Chat" : "Komentar";
                bundle.putBoolean("key_is_from_tv", true);
                bundle.putString("key_data_url_comment_tv", stringExtra);
                bundle.putString("key_title", title);
                // The same sheet instance held by the fragment is reused. Its arguments are
                // replaced on every result before it is shown under a fixed tag.
                CommentSheetFragment commentSheet = videoFragment.networkHelper;
                commentSheet.setArguments(bundle);
                commentSheet.show(videoFragment.getChildFragmentManager(), "comment_bottom_sheet");
            }
        }
    }

    /**
     * Position i must be valid for the owner's list, since it indexes the keyword list or the
     * region adapter's items directly.
     */
    @Override
    public void onItemClick(int i, View view) {
        switch (this.kind) {
            case 1:
                KeywordFragment keywordFragment = (KeywordFragment) this.owner;
                KeywordPresenter keywordPresenter = keywordFragment.mPresenter;
                FokusNewsListActivity.start(keywordPresenter.context, keywordPresenter.getChannel(), keywordPresenter.getParentChannel(), keywordPresenter.keywords.get(i), 2);
                return;
            default:
                BeritaDaerahListActivity beritaDaerahListActivity = (BeritaDaerahListActivity) this.owner;
                RegionListPresenter regionPresenter = beritaDaerahListActivity.mPresenter;
                // The region name is sent as the event action, with no label.
                String region = beritaDaerahListActivity.mAdapter.getItems().get(i);
                ((EventTracker) regionPresenter.tracker).sendEvent(beritaDaerahListActivity, "Berita Daerah", region, null);
                // The same item is read again and passed as the keyword for the region news
                // screen.
                String keyword = beritaDaerahListActivity.mAdapter.getItems().get(i);
                Intent intent = new Intent(beritaDaerahListActivity, BeritaDaerahNewsActivity.class);
                intent.putExtra("ARG_KEYWORD", keyword);
                beritaDaerahListActivity.startActivity(intent);
                return;
        }
    }

    /**
     * The callback is stored on the activity before the permission request starts, so the activity
     * holds it while permissions are requested.
     */
    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> valueCallback) {
        DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.owner;
        detikFeatureDetailActivity.setFilePathCallback(valueCallback);
        AppUtils.requestPermissionsWithRationale(detikFeatureDetailActivity, null, 1, AppUtils.getPermissions(true), detikFeatureDetailActivity.getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
        SearchActivity searchActivity = (SearchActivity) this.owner;
        searchActivity.mPresenter.setPage(1);
        LoadState loadState = LoadState.IDLE;
        SearchResultAdapter resultAdapter = searchActivity.getResultAdapter();
        resultAdapter.setLoadState(loadState);
        // Old results are cleared and the adapter is notified before the new search starts, so
        // stale rows are not shown during the reload.
        resultAdapter.items.clear();
        resultAdapter.notifyDataSetChanged();
        SearchPresenter.Companion.searchKeyword(searchActivity.mPresenter, searchActivity.getQuery(), false);
        // Keywords are cleared only after searchKeyword has been called with the current query.
        searchActivity.mPresenter.getKeywords().clear();
    }

    /**
     * Receives a View visibility value and applies it to the toolbar, so the toolbar shows and
     * hides with the player controls.
     */
    @Override
    public void onVisibilityChanged(int i) {
        switch (this.kind) {
            case 13:
                FullscreenVideoActivity fullscreenVideoActivity = (FullscreenVideoActivity) this.owner;
                ActivityFullscreenBinding fullscreenBinding = fullscreenVideoActivity.binding;
                fullscreenBinding.toolbar.setVisibility(i);
                return;
            default:
                VideoFullscreenActivity videoFullscreenActivity = (VideoFullscreenActivity) this.owner;
                ActivityVideoFullscreenBinding footerBinding = videoFullscreenActivity.binding;
                footerBinding.toolbar.setVisibility(i);
                return;
        }
    }

    /**
     * The ad is forwarded only if a view is attached. With a null view the loaded ad is not used.
     */
    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd ad) {
        switch (this.kind) {
            case 0:
                InterstitialAdHolder adHolder = (InterstitialAdHolder) this.owner;
                InterstitialAdListener detailView = (InterstitialAdListener) adHolder.view;
                if (detailView != null) {
                    detailView.onInterstitialAdLoaded(ad);
                }
                return;
            default:
                VideoBoxPresenter videoPresenter = (VideoBoxPresenter) this.owner;
                VideoBoxView videoBoxView = videoPresenter.view;
                if (videoBoxView != null) {
                    videoBoxView.showInterstitialAd(ad);
                }
                return;
        }
    }

    @Override
    public void onResult(int i) {
        BreakingNewsPresenter presenter = (BreakingNewsPresenter) this.owner;
        // The ping's outcome is already recorded by SettingsRepository.pingUrl (its response log).
    }
}
