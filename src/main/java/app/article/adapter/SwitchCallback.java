/*
 * Bundles many unrelated single-method callbacks into one object that stores a target and a kind;
 * each callback casts target to the screen, fragment, presenter or metadata it serves. Only
 * onRefresh, onInterstitialLoaded and onComplete read kind to choose among targets. The remaining
 * methods assume one target type each, so an instance must be created with the target matching the
 * interface it is registered as. The callbacks reload lists, show ads, activate remote config,
 * open a comment sheet, launch a file chooser, handle a scanned code or convert a FLAC time to a
 * sample index.
 */
package app.article.adapter;

import android.app.Activity;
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


import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.notification.NotificationActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;


import app.ads.DfpAdLoader;
import app.channel.ChannelTabsFragment;
import comment.CommentSheetFragment;
import app.feed.ChannelFragment;
import app.ui.keyword.KeywordPresenter;
import app.ui.keyword.KeywordView;
import app.media.NewsDetailFragment;
import app.notification.GetNotificationListAction;
import app.newslist.popular.PopularFragment;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.NotificationRepository;
import app.services.ui.ServicesFragment;
import splash.SplashPresenter;
import ui.video.VideoFragment;
import ui.video.VideoPresenter;
import viewmodel.ViewModelProviderHolder;
import download.WebViewDownloadListenerModel;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.budiyev.android.codescanner.DecodeCallback;
import com.budiyev.android.codescanner.ErrorCallback;
import com.google.zxing.Result;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.pelsatra.rss.ui.androidtv.TVLoginConfirmationActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;

import presenter.NotificationPresenter;
import webview.ChromeClient;

public final class SwitchCallback implements DfpAdLoader.InterstitialCallback, SwipeRefreshLayout.OnRefreshListener, OnCompleteListener, ActivityResultCallback<ActivityResult>, ChromeClient.FileChooserLauncher, DecodeCallback, ErrorCallback {
    /**
     * Branch selector read by onRefresh (3, 4, 9, 12, other), onInterstitialLoaded (0, other) and
     * onComplete (8, other); it is ignored elsewhere.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match the branch or method that uses
     * it, or the cast throws a ClassCastException.
     */
    public final Object target;

    public SwitchCallback(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    /**
     * Converts a time in microseconds to a FLAC sample index: microseconds times sampleRate
     * divided by one million, clamped to 0..totalSamples-1. With sampleRate 44100 and 2,000,000 us
     * the index is 88,200; if totalSamples is 50,000, the result is 49,999. Multiplying before
     * dividing keeps the sub-second precision that integer division would otherwise lose.
     */
    public long timeUsToTargetTime(long j10) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) this.target;
        return Util.constrainValue((j10 * ((long) metadata.sampleRate)) / 1000000, 0, metadata.totalSamples - 1);
    }

    @Override
    public void onActivityResult(ActivityResult result) {
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                // Only a successful result carrying data opens the sheet; a cancelled result, or
                // one without an Intent, does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("COMMENT_URL");
                        Bundle bundle = new Bundle();
                        String str = "Komentar";
                        // The sheet title defaults to Komentar and becomes Chat only when the URL
                        // contains the chat host; a missing COMMENT_URL keeps Komentar and passes
                        // a null URL to the sheet.
                        if (stringExtra != null && stringExtra.contains("chat.portal.example")) {
                            str = "Chat";
                        }
                        bundle.putBoolean("key_is_from_tv", true);
                        bundle.putString("key_data_url_comment_tv", stringExtra);
                        bundle.putString("key_title", str);
                        // The activity's existing fragment instance is reused; it receives fresh
                        // arguments and is shown under the comment_bottom_sheet tag.
                        CommentSheetFragment commentSheetFragment = profileActivity.sharedRegistry;
                        commentSheetFragment.setArguments(bundle);
                        commentSheetFragment.show(profileActivity.getSupportFragmentManager(), "comment_bottom_sheet");
                    }
                }
    }

    /**
     * Hands the model to the fragment by assigning its cameraHelper field; nothing else is done
     * with it.
     */
    public void onHolderReady(WebViewDownloadListenerModel viewModelProviderHolder) {
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) this.target;
                newsDetailFragment.cameraHelper = viewModelProviderHolder;
    }

    /**
     * Forwards the new page index to the fragment's pageListener; when no listener is set, the
     * change is dropped.
     */
    public void onPositionChanged(Integer num) {
                ChannelTabsFragment channelTabsFragment = (ChannelTabsFragment) this.target;
                ChannelTabsFragment.PageSelectedCallback pageSelectedCallback = channelTabsFragment.pageListener;
                if (pageSelectedCallback != null) {
                    pageSelectedCallback.onPageIndexChanged(num);
                }
    }

    @Override
    public void onRefresh() {
                // Pull-to-refresh reload dispatched by kind: 3 reloads the index list, 4 the
                // popular list, 9 the notifications, 12 the services, and any other value the
                // videos.
                switch (this.kind) {
                    case 3:
                        IndexListActivity indexListActivity = (IndexListActivity) this.target;
                        indexListActivity.loadData();
                        return;
                    case 4:
                        PopularFragment popularFragment = (PopularFragment) this.target;
                        popularFragment.getPresenter().loadPopular();
                        return;
                    case 9:
                        NotificationActivity notificationActivity = (NotificationActivity) this.target;
                        NotificationPresenter presenter2 = notificationActivity.presenter;
                        // Loading notifications is a suspend call, so it runs in a coroutine
                        // launched on the presenter's own scope and scheduled immediately;
                        // onRefresh returns before loading finishes.
                        BuildersKt.launch(presenter2.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> presenter2.loadNotifications(continuation));
                        return;
                    case 12:
                        ServicesFragment servicesFragment = (ServicesFragment) this.target;
                        PagerSnapHelper pagerSnapHelper = servicesFragment.pagerSnapHelper;
                        // The snap helper is detached from its RecyclerView before the services
                        // are reloaded with false.
                        pagerSnapHelper.attachToRecyclerView(null);
                        servicesFragment.presenter.loadServices(false);
                        return;
                    default:
                        // Reloads the current page of videos, then stores the wall-clock time of
                        // this load in settings under last_load_video.
                        VideoFragment videoFragment = (VideoFragment) this.target;
                        videoFragment.presenter.loadVideos(null, null, false, videoFragment.presenter.getPageNumber());
                        VideoPresenter presenter3 = videoFragment.presenter;
                        long currentTimeMillis = System.currentTimeMillis();
                        presenter3.getSettingsRepository().putLong(currentTimeMillis, "last_load_video");
                        return;
                }
    }

    @Override
    public void launchFileChooser(Intent intent, ValueCallback<Uri[]> valueCallback, String str) {
                // The pending value and the WebView's callback are stored on the activity before
                // the chooser starts, so both are in place when the result for request code 777
                // returns.
                DetikFeatureDetailActivity detikFeatureDetailActivity = (DetikFeatureDetailActivity) this.target;
                detikFeatureDetailActivity.setPendingUri(str);
                detikFeatureDetailActivity.setFilePathCallback(valueCallback);
                detikFeatureDetailActivity.startActivityForResult(intent, 777);
    }

    /**
     * A scanned code is the TV login's confirmation link (https on auth.portal.example), which opens
     * the confirmation screen; any other code gets the mismatch dialog, whose OK scans again. The
     * scanner reports from its own thread, so the screen is driven on the main thread, and one code
     * is handled at a time until scanning is cleared.
     */
    @Override
    public void onDecoded(Result result) {
                ActivityQRCode activity = (ActivityQRCode) this.target;
                String text = result.getText();
                activity.runOnUiThread(() -> {
                    if (activity.getScanning()) {
                        return;
                    }
                    activity.setScanning(true);
                    // A null text yields no Uri and falls through to the mismatch dialog. Scheme
                    // and host are compared without regard to case, so an upper-case HTTPS link to
                    // the auth host also matches, and any path or query is accepted as is.
                    Uri uri = text != null ? Uri.parse(text) : null;
                    if (uri != null && "https".equalsIgnoreCase(uri.getScheme())
                            && "auth.portal.example".equalsIgnoreCase(uri.getHost())) {
                        Intent intent = new Intent(activity, TVLoginConfirmationActivity.class);
                        // The full scanned text, not the parsed Uri, is passed on as
                        // CONFIRMATION_URL.
                        intent.putExtra("CONFIRMATION_URL", text);
                        activity.startActivity(intent);
                    } else {
                        activity.showMismatchDialog();
                    }
                });
    }

    /** A camera failure leaves the screen as it is; the error is only printed. */
    @Override
    public void onError(Throwable thrown) {
                thrown.printStackTrace();
    }

    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd adManagerInterstitialAd) {
                // Kind 0 serves the article detail builder and any other kind the keyword
                // presenter. In both branches, a loaded ad is dropped when the view is null, and a
                // null ad throws a NullPointerException before reaching the view.
                switch (this.kind) {
                    case 0:
                        DetailContentBuilder detailContentBuilder = (DetailContentBuilder) this.target;
                        DetailArticleView detailArticleView = detailContentBuilder.view;
                        if (detailArticleView != null) {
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
    public void onComplete(Task task) {
                // Kind 8 activates fetched remote config values; any other kind passes the task's
                // string result to the splash presenter. A failed task is ignored in both
                // branches.
                int i10 = this.kind;
                Object obj = this.target;
                switch (i10) {
                    case 8:
                        RemoteConfigLoader remoteConfigLoader = (RemoteConfigLoader) obj;
                        if (task.isSuccessful()) {
                            remoteConfigLoader.remoteConfig.activate();
                            return;
                        }
                        return;
                    default:
                        SplashPresenter splashPresenter = (SplashPresenter) obj;
                        if (task.isSuccessful()) {
                            String str = (String) task.getResult();
                            // A successful task with a null result throws a NullPointerException
                            // here instead of updating the splash presenter.
                            Objects.requireNonNull(str);
                            splashPresenter.update(str);
                            return;
                        }
                        return;
                }
    }
}
