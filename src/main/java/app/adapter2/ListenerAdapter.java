package app.adapter2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.PlaybackException;
import androidx.media3.session.A_2;
import androidx.media3.session.m_2;
import androidx.media3.session.u_2;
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

import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.pelsatra.rss.ui.search.SearchActivity;
import org.pelsatra.rss.ui.search.SearchResultAdapter;
import org.pelsatra.rss.ui.video.fullscreen_video.FullscreenVideoActivity;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

import app.ActivityResultData;
import app.StringConsumer;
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
import app.util.BasePresenter;
import app.util.OnItemClickListener;
import ui.video.VideoFragment;
import common.Checks;
import common.ListenerRegistry;
import common.ParsableData;
import common.ValueConsumer;
import coroutines.CoroutineLauncher;
import app.databinding.FooterBinding;
import databinding.FullscreenVideoBinding;
import events.EventSource;
import extractor.SeiProcessor;
import listing.ListingFragment;
import listing.ListingPresenter;
import listing.RefreshTask;
import loading.ContentLoader;
import app.base.MvpView;
import paging.PagedListFragment;
import paging.PagedListPresenter;
import paging.ReloadTask;
import playback.ControlledPlayer;
import player.PlaybackSettings;
import player.PlaybackUpdate;
import player.PlayerInterface;
import region.RegionListPresenter;
import state.LoadState;
import subtitles.CaptionReader;
import tasks.IndexedRunnable;
import text.StringMatcher;
import web.ChromeClient;

/**
 * Same pattern as ActionRouter, but only one owner. kind picks the branch, and owner is cast per
 * branch, so a mismatched kind fails only when that callback fires.
 */
public final class ListenerAdapter implements DfpAdLoader.InterstitialCallback, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, ChannelFragment.BooleanCallback, Deferred.DeferredHandler, Continuation, OnSuccessListener, StringConsumer, PlayerView.ControllerVisibilityListener, ChromeClient.FileChooserListener, ContentLoader.ProgressListener, ListenerRegistry.ListenerEvent, EventSource.Listener, SettingsRepository.ResponseCallback, androidx.media3.session.n_2.a_2, ValueConsumer, A_2.b_2
{
    public final int kind;
    public final Object owner;

    public ListenerAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(boolean value) {
        ChannelTabsFragment channelTabsFragment = (ChannelTabsFragment) this.owner;
        ChannelTabsFragment.FlagCallback flagCallback = channelTabsFragment.flagListener;
        // With no flag listener set, the change is dropped.
        if (flagCallback != null) {
            flagCallback.onFlagChanged(value);
        }
    }

    @Override
    public void accept(Object obj) {
        ((ControlledPlayer) obj).setSurface((Surface) this.owner);
    }

    @Override
    public void onActivityResult2(Object obj) {
        ActivityResultData result = (ActivityResultData) obj;
        VideoFragment videoFragment = (VideoFragment) this.owner;
        // Only RESULT_OK (-1) with a data intent opens the comment sheet.
        if (result.resultCode == -1) {
            Intent data = result.data;
            if (data != null) {
                String stringExtra = data.getStringExtra("COMMENT_URL");
                Bundle bundle = new Bundle();
                // Chat links get their own sheet title
                String title = stringExtra != null && StringMatcher.contains(stringExtra, "chat.portal.example") ? "Chat" : "Komentar";
                bundle.putBoolean("key_is_from_tv", true);
                bundle.putString("key_data_url_comment_tv", stringExtra);
                bundle.putString("key_title", title);
                // The same sheet instance is reconfigured and shown on every result.
                CommentSheetFragment commentSheet = videoFragment.networkHelper;
                commentSheet.setArguments(bundle);
                commentSheet.show(videoFragment.getChildFragmentManager(), "comment_bottom_sheet");
            }
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        switch (this.kind) {
            case 1:
                KeywordFragment keywordFragment = (KeywordFragment) this.owner;
                KeywordPresenter keywordPresenter = keywordFragment.getPresenter();
                // Position i indexes the presenter's keywords, so both lists must stay aligned
                // with the adapter.
                FokusNewsListActivity.start(keywordPresenter.context, keywordPresenter.kanalId, keywordPresenter.kanalName, (LipsusKeyword) keywordPresenter.keywords.get(i), 2);
                return;
            default:
                BeritaDaerahListActivity beritaDaerahListActivity = (BeritaDaerahListActivity) this.owner;
                RegionListPresenter regionPresenter = beritaDaerahListActivity.getPresenter();
                // The region label serves as the analytics action, and the same entry, read again,
                // becomes ARG_KEYWORD.
                String region = beritaDaerahListActivity.getAdapter().items.get(i);
                ((EventTracker) regionPresenter.tracker).sendEvent(beritaDaerahListActivity, "Berita Daerah", region, null);
                String keyword = beritaDaerahListActivity.getAdapter().items.get(i);
                Intent intent = new Intent(beritaDaerahListActivity, BeritaDaerahNewsActivity.class);
                intent.putExtra("ARG_KEYWORD", keyword);
                beritaDaerahListActivity.startActivity(intent);
                return;
        }
    }

    @Override
    public void onFileChooser(ValueCallback valueCallback) {
        DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.owner;
        // The callback is stored before the chooser opens, so the result can reach it.
        detikFeatureDetailActivity.filePathCallback = valueCallback;
        AppUtils.showFileChooser(detikFeatureDetailActivity, null, 1, AppUtils.chooserOptions(true), detikFeatureDetailActivity.getSupportFragmentManager());
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 2:
                ListingFragment listingFragment = (ListingFragment) this.owner;
                // Items are cleared before the refresh task launches.
                listingFragment.getPresenter().items.clear();
                ListingPresenter presenter = listingFragment.getPresenter();
                CoroutineLauncher.launch(presenter.scope, null, new RefreshTask(presenter, null), 3);
                return;
            case 3:
                PagedListFragment pagedListFragment = (PagedListFragment) this.owner;
                PagedListPresenter presenter2 = pagedListFragment.getPresenter();
                int page = pagedListFragment.getPresenter().page;
                // Kind 3 reloads the presenter's current page rather than starting over.
                CoroutineLauncher.launch(presenter2.scope, null, new ReloadTask(presenter2, page, null), 3);
                return;
            default:
                SearchActivity searchActivity = (SearchActivity) this.owner;
                // Search restarts at page 1. The adapter is emptied and notified before the new
                // search is issued.
                searchActivity.getPresenter().page = 1;
                LoadState loadState = LoadState.IDLE;
                SearchResultAdapter resultAdapter = searchActivity.resultAdapter;
                resultAdapter.setState(loadState);
                resultAdapter.items.clear();
                resultAdapter.notifyDataSetChanged();
                SearchPresenter.search(searchActivity.getPresenter(), searchActivity.query);
                searchActivity.getPresenter().results.clear();
                return;
        }
    }

    @Override
    public void onVisibilityChanged(int i) {
        switch (this.kind) {
            case 13:
                FullscreenVideoActivity fullscreenVideoActivity = (FullscreenVideoActivity) this.owner;
                FullscreenVideoBinding fullscreenBinding = fullscreenVideoActivity.binding;
                ((Toolbar) fullscreenBinding.toolbar).setVisibility(i);
                return;
            default:
                VideoFullscreenActivity videoFullscreenActivity = (VideoFullscreenActivity) this.owner;
                FooterBinding footerBinding = videoFullscreenActivity.binding;
                ((Toolbar) footerBinding.toolbar).setVisibility(i);
                return;
        }
    }

    @Override
    public void f(m_2 controller) {
        // Nothing changes unless p() is true.
        if (controller.p()) {
            ImmutableList<androidx.media3.session.a_2> oldButtons = controller.t;
            ImmutableList<androidx.media3.session.a_2> oldExtraButtons = controller.u;
            Bundle bundle = (Bundle) this.owner;
            controller.I = bundle;
            controller.t = m_2.F(controller.s, controller.r, controller.v, controller.y, bundle);
            // u is derived from the t just assigned, so the order matters.
            controller.u = m_2.E(controller.t, controller.r, controller.I, controller.v, controller.y);
            boolean buttonListChanged = !controller.t.equals(oldButtons);
            controller.u.equals(oldExtraButtons);
            androidx.media3.session.k_2 sessionListener = controller.l();
            // The caller must be on the looper of e, whether or not anything changed.
            Checks.checkState(Looper.myLooper() == sessionListener.e.getLooper());
            androidx.media3.session.k_2.b_2 listener = sessionListener.d;
            // Only a change in t triggers P.
            if (buttonListChanged) {
                listener.P();
            }
        }
    }

    @Override
    public void g(ControlledPlayer player, u_2.d_2 controllerInfo) {
        ((ValueConsumer) this.owner).accept(player);
    }

    @Override
    public void onProgress(long j, ParsableData data) {
        CaptionReader.consume(j, data, ((SeiProcessor) this.owner).outputs);
    }

    @Override
    public void handle(Provider provider) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) this.owner, provider);
    }

    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd ad) {
        switch (this.kind) {
            case 0:
                BasePresenter channelPresenter = (Callback2) this.owner;
                ChannelPresenterAlias channelPresenterAlias = (ChannelPresenterAlias) (MvpView) channelPresenter.view;
                // A null view means the ad is dropped.
                if (channelPresenterAlias != null) {
                    channelPresenterAlias.onInterstitialAdLoaded(ad);
                }
                return;
            default:
                BasePresenter videoPresenter = (VideoBoxPresenter) this.owner;
                VideoBoxView videoBoxView = (VideoBoxView) (MvpView) videoPresenter.view;
                if (videoBoxView != null) {
                    videoBoxView.showInterstitialAd(ad);
                }
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        PlayerInterface.EventListener listener = (PlayerInterface.EventListener) obj;
        switch (this.kind) {
            // Kind 18 reports settings, 22 an update, and any other kind an error.
            case 18:
                listener.onSettingsChanged((PlaybackSettings) this.owner);
                return;
            case 22:
                listener.onUpdate((PlaybackUpdate) this.owner);
                return;
            default:
                listener.onError((PlaybackException) this.owner);
                return;
        }
    }

    @Override
    public void onResult(int i) {
        BreakingNewsPresenter presenter = (BreakingNewsPresenter) this.owner;
        // Always posted to the main looper, so the task runs on the main thread whatever thread
        // delivered the result; i becomes its index.
        new Handler(Looper.getMainLooper()).post(new IndexedRunnable(presenter, i));
    }

    @Override
    public void onSuccess(Object obj) {
        RemoteConfigManager.b((RemoteConfigManager) this.owner, (Boolean) obj);
    }

    @Override
    public Object then(Task task) {
        // Kind 8 and 9 pick a delegate; any other kind treats owner as a Task.
        switch (this.kind) {
            case 8:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.owner, task);
            case 9:
                return Utils.a((TaskCompletionSource) this.owner, task);
            default:
                return FirebaseRemoteConfig.d((Task) this.owner, task);
        }
    }
}
