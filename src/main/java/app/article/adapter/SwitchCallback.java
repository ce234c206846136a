package app.article.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.webkit.ValueCallback;

import androidx.media3.common.PlaybackException;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.config.RemoteConfigManager;

import java.util.List;
import java.util.Objects;

import n0.M_2;

import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.notification.NotificationActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;

import q0.E_2;

import app.ads.DfpAdLoader;
import analytics.AnalyticsTracker;
import app.channel.ChannelTabsFragment;
import comment.CommentSheetFragment;
import app.feed.ChannelFragment;
import app.ui.keyword.KeywordPresenter;
import app.ui.keyword.KeywordView;
import app.media.NewsDetailFragment;
import app.notification.GetNotificationListAction;
import app.newslist.popular.PopularFragment;
import app.newslist.popular.PopularListPresenter;
import app.newslist.popular.PopularLoader;
import presenter.ServicesPresenter;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.NotificationRepository;
import app.services.ui.ServicesFragment;
import splash.SplashPresenter;
import splash.TokenUploadTask;
import storage.DataHolder;
import ui.video.VideoFragment;
import ui.video.VideoPresenter;
import viewmodel.ViewModelProviderHolder;
import widget.TabStrip;

/**
 * One object stands in for many listener types. Methods that switch on kind pick a branch by it;
 * the rest cast target to one fixed type. A kind/target pair that doesn't match throws
 * ClassCastException when the callback fires.
 */
public final class SwitchCallback implements DfpAdLoader.InterstitialCallback, TabStrip.HolderCallback, SwipeRefreshLayout.OnRefreshListener, ChannelFragment.IntegerCallback, O0.e_2.d_2, OnCompleteListener, e.b_2, SynchronizationGuard.CriticalSection, BreadcrumbSource, Continuation, OnFailureListener, q0.i_2, TabStrip.PositionCallback, q0.n_2.a_2, androidx.media3.session.m_2.c_2 {
    public final int kind;
    public final Object target;

    /**
     * The kind must match the runtime type of obj for every callback this instance is registered
     * with.
     */
    public SwitchCallback(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public long a(long j10) {
        O0.u_2 metadata = (O0.u_2) this.target;
        // Multiplies before dividing by 1,000,000 so the fraction isn't cut off first. For
        // example, j10 = 1,500,000 with e = 1000 gives 1500. The bounds passed with it are 0 and j
        // - 1.
        return E_2.j((j10 * ((long) metadata.e)) / 1000000, 0, metadata.j - 1);
    }

    @Override
    public void accept(Object obj) {
                l1.c_2 cues = (l1.c_2) obj;
                l1.j_2 extractor = (l1.j_2) this.target;
                long j10 = cues.b;
                // Every sample is added to d, whether or not it is handed on below.
                l1.j_2.a_2 sample = new l1.j_2.a_2(l1.b_2.a(cues.c, cues.a), j10);
                extractor.d.add(sample);
                long j11 = extractor.k;
                // Long.MIN_VALUE + 1 in k means there is no threshold, so every sample goes to b
                // at once. Otherwise only samples whose d has reached k are passed on now.
                if (j11 == -9223372036854775807L || cues.d >= j11) {
                    extractor.b(sample);
                }
    }

    @Override
    public void b(Object obj) {
                e.a_2 result = (e.a_2) obj;
                int i10 = ProfileActivity.DEFAULT_FLAG;
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // Only -1 (Activity.RESULT_OK) with a non-null data intent opens the sheet.
                // Cancelled results do nothing.
                if (result.c == -1) {
                    Intent intent = result.d;
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("COMMENT_URL");
                        Bundle bundle = new Bundle();
                        // The title defaults to "Komentar". A null URL never takes the "Chat"
                        // title.
                        String str = "Komentar";
                        if (stringExtra != null && U3.n_2.S(stringExtra, "chat.portal.example")) {
                            str = "Chat";
                        }
                        bundle.putBoolean("key_is_from_tv", true);
                        bundle.putString("key_data_url_comment_tv", stringExtra);
                        bundle.putString("key_title", str);
                        // The same fragment instance is reused, and each result replaces its
                        // arguments before it is shown.
                        CommentSheetFragment commentSheetFragment = profileActivity.sharedRegistry;
                        commentSheetFragment.setArguments(bundle);
                        commentSheetFragment.show(profileActivity.getSupportFragmentManager(), "comment_bottom_sheet");
                    }
                }
    }

    @Override
    public void onHolderReady(ViewModelProviderHolder viewModelProviderHolder) {
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.target;
                newsDetailFragment.cameraHelper = viewModelProviderHolder;
    }

    @Override
    public void onPositionChanged(Integer num) {
                ChannelTabsFragment channelTabsFragment = (ChannelTabsFragment) this.target;
                // Position changes are dropped while no page listener is set.
                ChannelTabsFragment.PageSelectedCallback pageSelectedCallback = channelTabsFragment.pageListener;
                if (pageSelectedCallback != null) {
                    pageSelectedCallback.onPageIndexChanged(num);
                }
    }

    @Override
    public void onRefresh() {
                // Kind 3 is the index list, 4 popular, 9 notifications and 12 services. Any other
                // kind is treated as a VideoFragment.
                switch (this.kind) {
                    case 3:
                        int i10 = IndexListActivity.DEFAULT_INDEX;
                        IndexListActivity indexListActivity = (IndexListActivity) this.target;
                        indexListActivity.loadData();
                        return;
                    case 4:
                        PopularFragment popularFragment = (PopularFragment) this.target;
                        PopularListPresenter presenter = popularFragment.getPresenter();
                        W3.E_2.b(presenter.scope, null, new PopularLoader(presenter, null), 3);
                        return;
                    case 9:
                        int i11 = NotificationActivity.ZERO_CODE;
                        NotificationActivity notificationActivity = (NotificationActivity) this.target;
                        AnalyticsTracker presenter2 = notificationActivity.getPresenter();
                        W3.E_2.b((c4.c_2) presenter2.coroutineScope, null, new GetNotificationListAction(presenter2, null), 3);
                        return;
                    case 12:
                        ServicesFragment servicesFragment = (ServicesFragment) this.target;
                        androidx.recyclerview.widget.y_2 pagerSnapHelper = servicesFragment.pagerSnapHelper;
                        pagerSnapHelper.a(null);
                        ServicesPresenter.refresh(servicesFragment.getPresenter());
                        return;
                    default:
                        VideoFragment videoFragment = (VideoFragment) this.target;
                        // Reloads at the presenter's current page number.
                        VideoPresenter.loadVideos(videoFragment.getPresenter(), null, null, false, videoFragment.getPresenter().pageNumber, 7);
                        VideoPresenter presenter3 = videoFragment.getPresenter();
                        // The time is stored when the load is requested, in epoch milliseconds.
                        long currentTimeMillis = System.currentTimeMillis();
                        presenter3.settingsRepository.putLong(currentTimeMillis, "last_load_video");
                        return;
                }
    }

    @Override
    public void openFileChooser(Intent intent, ValueCallback valueCallback, String str) {
                int i10 = DetikFeatureDetailActivity.DEFAULT_VALUE;
                DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.target;
                // Both fields are set before the chooser starts, so the result handler can find
                // the callback and URI.
                detikFeatureDetailActivity.pendingUri = str;
                detikFeatureDetailActivity.filePathCallback = valueCallback;
                // The result handler must check for this same request code, 777.
                detikFeatureDetailActivity.startActivityForResult(intent, 777);
    }

    @Override
    public Object execute() {
                // Kind 14 runs the uploader and 13 cleans up the event store. Every other kind is
                // treated as a WorkInitializer.
                switch (this.kind) {
                    case 14:
                        return Uploader.c((Uploader) this.target);
                    case 13:
                        return ((EventStore) this.target).cleanUp();
                    default:
                        return WorkInitializer.a((WorkInitializer) this.target);
                }
    }

    @Override
    public void h(androidx.media3.session.g_2 callback, int i10) throws RemoteException {
                callback.F0(((androidx.media3.session.m_2.e_2) this.target).this$0.c, i10, null);
    }

    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                // Kind 0 is the article detail screen; every other kind is the keyword screen.
                // When the presenter has no view, the loaded ad is dropped.
                switch (this.kind) {
                    case 0:
                        DetailContentBuilder detailContentBuilder = (DetailContentBuilder) this.target;
                        DetailArticleView detailArticleView = (DetailArticleView) detailContentBuilder.view;
                        if (detailArticleView != null) {
                            // A null ad throws NullPointerException here instead of reaching the
                            // view.
                            Objects.requireNonNull(adManagerInterstitialAd);
                            detailArticleView.showInterstitialAd(adManagerInterstitialAd);
                            return;
                        }
                        return;
                    default:
                        KeywordPresenter keywordPresenter = (KeywordPresenter) this.target;
                        KeywordView keywordView = (KeywordView) keywordPresenter.view;
                        if (keywordView != null) {
                            Objects.requireNonNull(adManagerInterstitialAd);
                            keywordView.showAd(adManagerInterstitialAd);
                            return;
                        }
                        return;
                }
    }

    @Override
    public void invoke(Object obj) {
                // Kinds 23, 24 and 27 pass target to the matching method of n0.z_2.c_2. Kind 25
                // passes the M_2 data, and kind 26 does nothing. Every other kind treats target as
                // a PlaybackException.
                switch (this.kind) {
                    case 23:
                        ((n0.z_2.c_2) obj).t((p0.b_2) this.target);
                        return;
                    case 24:
                        ((n0.z_2.c_2) obj).l((List) this.target);
                        return;
                    case 25:
                        v0.b_2 listener = (v0.b_2) obj;
                        M_2 data = (M_2) this.target;
                        listener.a(data);
                        int i10 = data.a;
                        return;
                    case 26:
                        // the listener has nothing to do for this event
                        return;
                    case 27:
                        ((n0.z_2.c_2) obj).V((n0.d_2) this.target);
                        return;
                    default:
                        ((n0.z_2.c_2) obj).p((PlaybackException) this.target);
                        return;
                }
    }

    /**
     * eventTime is not kept; only data is stored, under kind 25.
     */
    public SwitchCallback(v0.b_2.a_2 eventTime, M_2 data) {
        this.kind = 25;
        this.target = data;
    }

    /**
     * eventTime and j10 are not kept; kind 26 ignores obj when invoked.
     */
    public SwitchCallback(v0.b_2.a_2 eventTime, Object obj, long j10) {
        this.kind = 26;
        this.target = obj;
    }

    @Override
    public void onComplete(Task task) {
                // Kind 8 activates remote config. Every other kind handles the messaging token for
                // the splash presenter.
                int i10 = this.kind;
                Object obj = this.target;
                switch (i10) {
                    case 8:
                        RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) obj;
                        // A failed task is ignored, and nothing is fetched or retried here.
                        if (task.isSuccessful()) {
                            remoteConfigLoader.remoteConfig.fetchAndActivate();
                            return;
                        }
                        return;
                    default:
                        SplashPresenter splashPresenter = (SplashPresenter) obj;
                        if (task.isSuccessful()) {
                            String str = (String) task.getResult();
                            // A successful task with a null token throws NullPointerException.
                            Objects.requireNonNull(str);
                            NotificationRepository notificationRepository = splashPresenter.notificationRepository;
                            DataHolder dataHolder = notificationRepository.session;
                            // The token is saved and uploaded only when it differs from the stored
                            // one and notifications are enabled. With notifications off it is not
                            // saved, so the same token passes this check again later.
                            if (!dataHolder.getFcmRegistrationId().equals(str) && notificationRepository.channelRepository.isNotificationEnabled()) {
                                // The token is saved before the upload is launched.
                                dataHolder.saveFcmRegistrationId(str);
                                W3.E_2.b(splashPresenter.coroutineScope, null, new TokenUploadTask(splashPresenter, str, null), 3);
                                return;
                            }
                            return;
                        }
                        return;
                }
    }

    @Override
    public void onFailure(Exception exc) {
                RemoteConfigManager.a((RemoteConfigManager) this.target, exc);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
                AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) this.target, breadcrumbHandler);
    }

    @Override
    public Object then(Task task) {
                return Utils.b((TaskCompletionSource) this.target, task);
    }
}
