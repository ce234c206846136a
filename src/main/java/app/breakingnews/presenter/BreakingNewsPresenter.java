/*
 * Drives the main screen's breaking-news banner, its floating live-stream panel and the app-update
 * flow. fetchUpdates loads an updater response, writes its settings into preferences, and uses the
 * socket URLs in it to reopen WebSocket channels. The ConnectionListener callbacks on those
 * channels set streamUrl and streamClosed. handleBreakingNewsState then parses streamUrl into
 * breakingNews and decides whether the floating fragment stays, slides away or is removed.
 * hideBeltaLix and showBeltaLix slide that panel with a 500 ms translationY animation and record
 * MAKE_BNEWS_FLOAT; splash images are cached as files in a splashImage folder under app files.
 */
package app.breakingnews.presenter;

import app.net.ApiFactory;
import app.api.ConnectionListener;
import app.net.ResponseCallback;

import app.dao.BodyCheckCallback;
import app.dao.NewsRepository;
import app.dao.SocketState;
import app.dao.StateSocketListener;
import app.dao.StatusSocketListener;
import app.net.StubServerInterceptor;

import app.repository.AccountRepository;
import app.repository.AdRepository;
import app.repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.VideoRepository;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;

import org.pelsatra.rss.data.model.item.DetikFiturItem;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.pelsatra.rss.data.model.pojo.UpdaterBeritaDaerah;
import org.pelsatra.rss.data.model.pojo.UpdaterHeaderWP;
import org.pelsatra.rss.data.model.pojo.UpdaterInterstitial;
import org.pelsatra.rss.data.model.pojo.UpdaterPromoSplash;
import org.pelsatra.rss.data.model.pojo.UpdaterResponse;
import org.pelsatra.rss.service.DownloadSplashImageService;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.main.MainActivity;

import retrofit2.Response;

import app.util3.DataHolder;
import app.util3.AppUtils;
import app.util3.FutureContinuation;

import app.click.ImageUtils;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.analytics.AnalyticsEvents;
import app.analytics.EventParams;
import app.analytics.dispatch.BundleBuilder;
import app.base.MvpView;
import app.config.ConfigInterceptor;
import app.ads.DfpAdLoader;
import app.beltalix.FloatingBreakingNewsFragment;
import app.beltalix.TextDrawableAnimator;
import app.remoteconfig.RemoteConfigLoader;
import app.rss.dao.ChannelDao;
import app.rss.dao.PreferenceStore;
import app.socket.FloatingSocketOwner;
import app.socket.SocketListener;
import app.task.Worker;
import app.databinding.FloatingBreakingNewsBinding;
import splash.SplashLoader;
import app.runner.BeltaLixRunnable;
import util.text.StringHelper;
import util.text.StringTruncator;

/**
 * Reads the attached screen through the inherited view field, casting it to MvpView and then
 * MainView. Each use checks isViewAttached or null first, because the view can detach while a
 * request or socket callback is still pending.
 */
public final class BreakingNewsPresenter extends DataHolder {
    public final Context context;
    /**
     * Writes go through its nested PreferenceStore (prefs.prefs); several reads go straight to the
     * SharedPreferences underneath (prefs.prefs.prefs), so both paths see the same keys.
     */
    public final NewsRepository prefs;
    /** The same repository as prefs, under the names the main screen reads it by. */
    public final NewsRepository settings, dataManager;
    public final DfpAdLoader detailRepository;
    public final AnalyticsTracker3 analytics;
    public final RemoteConfigLoader remoteHelper;
    /**
     * Holds the three channels (primaryChannel, secondaryChannel, fallbackChannel) and the
     * listener callback. The connect methods overwrite these fields without cancelling, so
     * fetchUpdates cancels the old channels before it reconnects.
     */
    public final SocketState webSocketManager;
    public final AnalyticsTracker2 firebaseHelper;
    public final OkHttpClient okHttpClient;
    public final AdRepository adPreferencesHelper;
    public final ServiceRepository reportTiaraRepository;
    public final AccountRepository dataHelper;
    public final SettingsRepository pipRepository;
    public final VideoRepository exoHelper;

    /**
     * The last text received through onStreamUrl, which parseBreakingNews reads as JSON.
     * onStreamStopped resets it to empty.
     */
    public String streamUrl;
    /**
     * Set only by parseBreakingNews. Non-null means the last parsed streamUrl had status 1.
     */
    public NewsFeedBreakingNews breakingNews;
    public MainActivity mainActivity;
    /**
     * True after either stream-end callback and false again once a new URL arrives. While it is
     * true, handleBreakingNewsState removes the floating fragment outright.
     */
    public boolean streamClosed;
    public boolean hasPendingStream;
    /**
     * Reset when the fragment is force-removed. While it is true, fetchUpdates neither reconnects
     * nor refreshes the banner in its unchanged-URL branch.
     */
    public boolean isBreakingNewsHidden;
    /**
     * False from the start of either slide; true only once showBeltaLix's slide has finished.
     */
    public boolean isFloatingVisible;
    public boolean isActivityPaused;

    public BreakingNewsPresenter(
            Context context,
            NewsRepository prefs,
            DfpAdLoader detailRepository,
            AnalyticsTracker3 analytics,
            RemoteConfigLoader remoteHelper,
            SocketState webSocketManager,
            AnalyticsTracker2 firebaseHelper,
            OkHttpClient okHttpClient,
            AdRepository adPreferencesHelper,
            ServiceRepository reportTiaraRepository,
            AccountRepository dataHelper,
            SettingsRepository pipRepository,
            VideoRepository exoHelper
    ) {
        super(7, '\0');
        this.context = context;
        this.prefs = prefs;
        // All three names refer to one object, so a write made through any of them is seen by the
        // others.
        this.settings = this.dataManager = prefs;
        this.detailRepository = detailRepository;
        this.analytics = analytics;
        this.remoteHelper = remoteHelper;
        this.webSocketManager = webSocketManager;
        this.firebaseHelper = firebaseHelper;
        this.okHttpClient = okHttpClient;
        this.adPreferencesHelper = adPreferencesHelper;
        this.reportTiaraRepository = reportTiaraRepository;
        this.dataHelper = dataHelper;
        this.pipRepository = pipRepository;
        this.exoHelper = exoHelper;

        // streamUrl starts as empty rather than null, because handleBreakingNewsState passes it to
        // parseBreakingNews, which calls toString on it.
        this.streamClosed = false;
        this.hasPendingStream = false;
        this.isBreakingNewsHidden = false;
        this.isFloatingVisible = false;
        this.isActivityPaused = false;
        this.streamUrl = "";
        this.breakingNews = null;
    }

    /**
     * Depth-first: a plain file is deleted directly, and a directory's children are deleted before
     * the directory itself. The walk stops at the first child that fails and leaves the rest in
     * place. A null path, or one that is neither a file nor a directory, returns false. Example:
     * for folder a holding files x and y, x and y go first, then a; the result is true only if all
     * three deletes succeed.
     */
    public static boolean deleteRecursive(File file) {
        if (file == null || !file.isDirectory()) {
            return file != null && file.isFile() && file.delete();
        }

        for (String child : file.list()) {
            if (!deleteRecursive(new File(file, child))) {
                return false;
            }
        }

        return file.delete();
    }


    /**
     * Removes one cached splash file. A missing folder or file is a no-op, and any error is
     * swallowed so the update flow that calls this keeps going.
     */
    public static void deleteSplashImage(Context context, String fileName) {
        try {
            File dir = new File(context.getFilesDir() + File.separator + "splashImage");
            if (dir.exists()) {
                File file = new File(dir, fileName);
                if (file.exists()) file.delete();
            }
        } catch (Exception ignored) {}
    }


    /**
     * Static, with no client id or session values, unlike trackWpEvent. The category and label are
     * fixed, and only the action varies.
     */
    public static void trackBottomNavbarClick(String eventAction) {
        EventParams params = new EventParams();
        params.contentType = "other";
        params.channelName = "newsportal";

        AnalyticsEvents.trackEvent("wp newsportal", eventAction, "bottom navbar", params.build());
    }

    /**
     * Slides the panel down by its own height, then hides it. With clearHolder set, it also
     * removes the tagged fragment and the container's child views. MAKE_BNEWS_FLOAT is stored as
     * true before the animation starts, so the stored state is right even if the animation never
     * finishes.
     */
    public void hideBeltaLix(FragmentManager fm, FrameLayout view, boolean clearHolder) {
        prefs.prefs.putBoolean("MAKE_BNEWS_FLOAT", true);
        isFloatingVisible = false;
        // The height is read now. A container that has not been laid out yet (height 0) does not
        // move and is simply hidden at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0, (float) view.getHeight()});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleanup errors are ignored here. Removing the listeners stops this callback from
                // running again on the same animator.
                try {
                    view.setVisibility(View.GONE);
                    if (clearHolder) {
                        AppUtils.removeFragment(fm, (FloatingBreakingNewsFragment) fm.findFragmentByTag("FloatingBreakingNewsFragment"));
                        view.removeAllViews();
                    }
                    animation.removeAllListeners();
                    animation.cancel();
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        try {
            animator.start();
        } catch (Exception e) {
            // If start throws, the end state is applied at once with the same steps, so the
            // container ends up hidden either way.
            try {
                view.setVisibility(View.GONE);
                if (clearHolder) {
                    AppUtils.removeFragment(fm, (FloatingBreakingNewsFragment) fm.findFragmentByTag("FloatingBreakingNewsFragment"));
                    view.removeAllViews();
                }
                animator.removeAllListeners();
                animator.cancel();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * The reverse of hideBeltaLix: slides the panel up from its own height to 0 and stores
     * MAKE_BNEWS_FLOAT as false. The isBreakingNewsShow:true broadcast goes out before the slide.
     */
    public void showBeltaLix(final View view, final FragmentManager fm) {
        prefs.prefs.putBoolean("MAKE_BNEWS_FLOAT", false);
        isFloatingVisible = false;
        MvpView view2 = (MvpView) BreakingNewsPresenter.this.view;
        if (view2 != null) {
            // The broadcast needs view to be a Context. Nothing is sent while no view is
            // attached.
            LocalBroadcastManager.getInstance((Context) view2).sendBroadcast(new Intent("isBreakingNewsShow:true"));
        }
        // The container stays invisible for the whole slide and is shown only in onAnimationEnd,
        // or at once in the catch fallback below.
        view.setVisibility(View.INVISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getHeight(), 0});
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.VISIBLE);
                animation.removeAllListeners();
                animation.cancel();
                // Order matters: the panel is marked visible first, then restoreFloatingState
                // reapplies the user's last expanded or shrunk choice to the fragment.
                isFloatingVisible = true;
                restoreFloatingState(fm);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        try {
            animator.start();
        } catch (Exception e) {
            try {
                // Same end state as onAnimationEnd, applied when the animator cannot start.
                view.setVisibility(View.VISIBLE);
                animator.removeAllListeners();
                animator.cancel();
                isFloatingVisible = true;
                restoreFloatingState(fm);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Does nothing for null input or a detached view. MAKE_BNEWS_PLAY defaults to true, and
     * onStreamUrl sets it true again for each new stream.
     */
    public void updateBreakingNews(NewsFeedBreakingNews newsFeedBreakingNews) {
        if (newsFeedBreakingNews != null && isViewAttached()) {
            MvpView currentView = (MvpView) BreakingNewsPresenter.this.view;
            if (currentView != null) {
                ((MainView) currentView).showBreakingNewsFlagged(newsFeedBreakingNews, prefs.prefs.prefs.getBoolean("MAKE_BNEWS_PLAY", true));
            }
        }
    }


    /**
     * Re-parses streamUrl on every call, so breakingNews reflects the latest socket message. With
     * the fragment present, a forced close or a closed stream removes it outright. Otherwise a
     * message without status 1 slides the panel away and clears the holder. Example: fragment
     * shown, streamClosed false, streamUrl holding a status-0 message, and data non-null. A Close
     * event is tracked, hideBeltaLix runs with clearHolder true, and the final
     * updateBreakingNews(null) does nothing.
     */
    public void handleBreakingNewsState(Activity activity, NewsFeedBreakingNews data, FragmentManager fm, FrameLayout view, boolean forceCloseBNews) {
        FloatingBreakingNewsFragment fragment = (FloatingBreakingNewsFragment) fm.findFragmentByTag("FloatingBreakingNewsFragment");

        parseBreakingNews(streamUrl);

        if (fragment != null) {
            // A Close event is tracked only when the caller still had a story but the fresh parse
            // has none.
            if (data != null && breakingNews == null) {
                this.trackLiveStreamEvent(activity, "Live Streaming Breaking News", "Close", data.title);
            }
            if (forceCloseBNews || (streamClosed)) {

                fragment.stopIndicatorAnimation();
                AppUtils.removeFragment(fm, fragment);
                isBreakingNewsHidden = false;
                try {
                    view.setVisibility(View.GONE);
                    view.removeAllViews();
                } catch (Exception ignored) {
                }
                // Cleared so the refresh below has nothing to show after a close. The next call
                // parses streamUrl again.
                breakingNews = null;
            } else if (breakingNews == null) {
                hideBeltaLix(fm, view, true);
            }
        }
        // A forced close skips the banner refresh entirely.
        if (!forceCloseBNews) {
            updateBreakingNews(breakingNews);
        }
    }

    /**
     * Handles three cases. With no URL, a cached file that decodes is deleted. With no usable
     * cached bitmap, the download service is started. With a cached bitmap, the image is
     * downloaded again only when the URL matches none of the four stored splash URLs. Example: a
     * cached icon and an imageUrl equal to the stored ARG_SPLASHIMAGE_ICON_URL does nothing; a new
     * URL deletes the file and starts the service.
     */
    public void downloadSplashImage(Context context, SplashLoader downloadReceiver,
                                    String imageUrl, String fileName) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            // A file is deleted here only if it decodes as a bitmap; a file that fails to decode
            // stays in place.
            if (loadSplashImage(context, fileName) != null)
                deleteSplashImage(context, fileName);
            return;
        }

        Bitmap bitmap = loadSplashImage(context, fileName);
        if (bitmap == null) {
            // Hands the receiver, the URL and the target file name to DownloadSplashImageService
            // as extras.
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, DownloadSplashImageService.class);
            intent.putExtra("RECEIVER", downloadReceiver);
            intent.putExtra("ARG_IMAGE_URL", imageUrl);
            intent.putExtra("ARG_FILE_NAME", fileName);
            context.startService(intent);
            return;
        }

        // use last updated image url
        final String lastSplashImageIcon = this.prefs.prefs.prefs.getString("ARG_SPLASHIMAGE_ICON_URL", "");
        final String lastSplashImageBackground = this.prefs.prefs.prefs.getString("ARG_SPLASHIMAGE_BACKGROUND_URL", "");
        final String lastSplashImageIconNight = this.prefs.prefs.prefs.getString("ARG_SPLASHIMAGE_ICON_URL_NIGHT", "");
        final String lastSplashImageBackgroundNight = this.prefs.prefs.prefs.getString("ARG_SPLASHIMAGE_BACKGROUND_URL_NIGHT", "");
        // A match against any of the four stored URLs counts, not only the one for this file name.
        if (!imageUrl.equals(lastSplashImageIcon)
                && !imageUrl.equals(lastSplashImageBackground)
                && !imageUrl.equals(lastSplashImageIconNight)
                && !imageUrl.equals(lastSplashImageBackgroundNight)) {
            deleteSplashImage(context, fileName);
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, DownloadSplashImageService.class);
            intent.putExtra("RECEIVER", downloadReceiver);
            intent.putExtra("ARG_IMAGE_URL", imageUrl);
            intent.putExtra("ARG_FILE_NAME", fileName);
            context.startService(intent);
        }
    }


    /**
     * Keeps the parsed object only if its status is 1. Any parse failure, including a null result
     * that throws on getStatus, leaves breakingNews null. The input must be non-null because of
     * the toString call.
     */
    public void parseBreakingNews(String breakingNewsResp) {
        final String strQuery = breakingNewsResp.toString();
        final Gson gson = new Gson();
        NewsFeedBreakingNews newsFeedBreakingNews;
        try {
            newsFeedBreakingNews = gson.fromJson(strQuery, NewsFeedBreakingNews.class);
            this.breakingNews = (newsFeedBreakingNews.getStatus() == 1) ? newsFeedBreakingNews : null;
        } catch (Exception e) {
            this.breakingNews = null;
        }
    }


    /**
     * Returns null when the folder is missing. BitmapFactory.decodeFile also returns null for a
     * missing or undecodable file, so null means there is no usable cached image.
     */
    public Bitmap loadSplashImage(Context context, String fileName) {
        String path = context.getFilesDir() + File.separator + "splashImage";
        File dir = new File(path);
        if (dir.exists()) {
            return BitmapFactory.decodeFile(dir.getPath() + "/" + fileName);
        } else return null;
    }

    /**
     * First works out whether ad slots must be refreshed regardless of version, then requests the
     * updater and applies every part of the response in onResponse.
     */
    public void fetchUpdates() {
        // stays true unless a dynamic channel with an icon is found
        boolean shouldForceDfpUpdate = true;

        // Selects rows of the Kanal table whose isDynamic column is 1. Example: icons [null, "x"]
        // give false at the second row; [null, null] keep the flag true, and so does an empty
        // result.
        Cursor query = this.prefs.bookmarks.database.query("Kanal", null, "isDynamic=?", new String[]{"1"}, null, null, null, null);
        if (query.getCount() > 0) {
            boolean all = true;
            while (query.moveToNext()) {
                if (ChannelDao.fromCursor(query).iconUrl == null) continue;

                all = false;
                break;
            }
            shouldForceDfpUpdate = all;
        }
        // The cursor is only needed for the flag, so it is closed before the request goes out.
        query.close();

        // Copied into an effectively final local so the anonymous callback below can read it.
        boolean finalShouldForceDfpUpdate = shouldForceDfpUpdate;
        ResponseCallback<UpdaterResponse> callback = new ResponseCallback<UpdaterResponse>() {
            @Override
            public void onResponse(Response<UpdaterResponse> res) {
                // The screen is told data has loaded before the body is checked, so it hears back
                // even when the body is null.
                if (isViewAttached()) {
                    MvpView currentView = (MvpView) BreakingNewsPresenter.this.view;
                    if (currentView != null) ((MainView) currentView).onDataLoaded();
                }

                final UpdaterResponse response = res.body();
                // A null body stops here, before any preference is changed.
                if (response == null) return;

                ArrayList<DetikFiturItem> detik_feature = response.detik_fitur;
                // A non-empty list is stored as JSON, and an empty list is stored as serialized
                // null. When the field is absent, the previous value stays.
                if (detik_feature != null){
                    if (detik_feature.size() > 0 ){
                        SharedPreferences.Editor editor = prefs.prefs.prefs.edit();
                        editor.putString("detik_feature", new Gson().toJson(detik_feature));
                        editor.apply();
                    } else {
                        SharedPreferences.Editor editor = prefs.prefs.prefs.edit();
                        editor.putString("detik_feature", new Gson().toJson((Object) null));
                        editor.apply();
                    }
                }
                final UpdaterInterstitial gamRule = response.rules_cms_interstitial;
                // CSS values are overwritten only when non-empty; otherwise the stored ones are
                // kept.
                if (ImageUtils.isNonEmpty(response.css))
                    prefs.prefs.putString("css", response.css);
                if (ImageUtils.isNonEmpty(response.css_night))
                    prefs.prefs.putString("css_night", response.css_night);

                if (gamRule != null) {
                    // In these putInt calls the value comes first and the key second.
                    prefs.prefs.putInt(gamRule.component1(), "app_open");
                    prefs.prefs.putInt(gamRule.component2(), "article_read");
                    prefs.prefs.putInt(gamRule.component3(), "limit");
                    prefs.prefs.putInt(gamRule.component4(), "request_delay");
                }

                final UpdaterBeritaDaerah beritaDaerah = response.berita_daerah;
                if (beritaDaerah != null) {
                    prefs.prefs.putInt(beritaDaerah.component1(), "berita_daerah_position");
                }

                // Notify breaking news wss
                if (ImageUtils.isNonEmpty(response.breaking_news_wss)) {
                    final String updatedWss = response.breaking_news_wss;
                    // A changed URL cancels both breaking-news channels, stores the new URL and
                    // reconnects. An unchanged URL reconnects only when the app is in the
                    // background and not set to stay hidden on resume. In the foreground, it posts
                    // BeltaLixRunnable to the UI thread instead.
                    if (!updatedWss.equals(prefs.prefs.prefs.getString("BREAKINGNEWS_WSS_URL", ""))) {

                        if (webSocketManager.secondaryChannel != null) {
                            webSocketManager.secondaryChannel.cancel();
                        }
                        if (webSocketManager.primaryChannel != null) {
                            webSocketManager.primaryChannel.cancel();
                        }

                        prefs.prefs.putString("BREAKINGNEWS_WSS_URL",
                                ImageUtils.isNonEmpty(response.breaking_news_wss) ?
                                        response.breaking_news_wss : "");
                        BreakingNewsPresenter.this.connectBreakingNewsSocket(mainActivity);
                    } else {
                        // Uses mainActivity, so mainActivity must be set before a response reaches
                        // this branch.
                        MainActivity activity = mainActivity;
                        activity.getSupportFragmentManager();
                        if (!isBreakingNewsHidden) {
                            PreferenceStore store = prefs.prefs;
                            boolean shouldKeepHiddenOnResume = store.prefs.getBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", false);
                            boolean isAppInBackground = store.prefs.getBoolean("IS_APP_BACKGROUND", false);
                            if (isAppInBackground) {
                                if (!shouldKeepHiddenOnResume)
                                    BreakingNewsPresenter.this.connectBreakingNewsSocket(activity);
                            } else {
                                if (isViewAttached()) {
                                    activity.runOnUiThread(new BeltaLixRunnable(BreakingNewsPresenter.this, 1));
                                }
                            }
                        }
                    }
                } else {
                    // With no URL in the response, both channels are still cancelled and reopened.
                    // The stored URL is left as it was, so the secondary channel reopens on the
                    // old URL if one is stored.
                    if (webSocketManager.secondaryChannel != null) {
                        webSocketManager.secondaryChannel.cancel();
                    }
                    if (webSocketManager.primaryChannel != null) {
                        webSocketManager.primaryChannel.cancel();
                    }
                    BreakingNewsPresenter.this.connectBreakingNewsSocket(mainActivity);
                }

                // Notify floating news button wss
                if (ImageUtils.isNonEmpty(response.floating_button_wss)) {
                    final String updatedWss = response.floating_button_wss;
                    // The floating channel is replaced only when the URL has changed; an absent
                    // URL leaves the current channel running.
                    if (ImageUtils.isNonEmpty(response.floating_button_wss) && !updatedWss.equals(prefs.prefs.prefs.getString("FLOATING_WSS_URL", ""))) {
                        if (webSocketManager.fallbackChannel != null) {
                            webSocketManager.fallbackChannel.cancel();
                        }

                        prefs.prefs.putString("FLOATING_WSS_URL", response.floating_button_wss);
                        BreakingNewsPresenter.this.connectFloatingSocket();
                    }
                }

                MvpView mainView = (MvpView) BreakingNewsPresenter.this.view;
                Context context = BreakingNewsPresenter.this.context;
                // Splash settings are applied only while a view is attached.
                if (mainView != null) {
                    final UpdaterPromoSplash promoSplash = response.promo_splash;
                    if (promoSplash != null) {
                        try {
                            prefs.prefs.putString("ARG_SPLASHIMAGE_TITLE", promoSplash.getTitle());
                            // Duration arrives in seconds and is stored in milliseconds, e.g. 5
                            // becomes 5000.
                            prefs.prefs.putInt(response.promo_splash.getDuration() * 1000, "ARG_SPLASHIMAGE_DURATION");
                        } catch (Exception ignored) {
                        }
                        ((MainView) view).showUpdate(response);
                    } else {
                        // With no promo, the duration is set to 0 and all four cached splash
                        // variants are deleted.
                        prefs.prefs.putInt(0, "ARG_SPLASHIMAGE_DURATION");
                        BreakingNewsPresenter.deleteSplashImage(context, "splash_icon.png");
                        BreakingNewsPresenter.deleteSplashImage(context, "splash_background.png");
                        BreakingNewsPresenter.deleteSplashImage(context, "splash_icon_night.png");
                        BreakingNewsPresenter.deleteSplashImage(context, "splash_background_night.png");
                    }

                }

                try {
                    PackageManager manager = context.getPackageManager();
                    PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                    final int currentVersion = packageInfo.versionCode;

                    // The forced-update check comes first, and both checks require the device SDK
                    // to be at least min_os. Example: installed 100, min_supported_version 105,
                    // version 110 gives the forced prompt (true). Installed 107 gives the optional
                    // prompt (false). Installed 110 shows nothing.
                    if (currentVersion < response.min_supported_version && Build.VERSION.SDK_INT >= response.min_os) {
                        if (isViewAttached()) {
                            MvpView view2 = (MvpView) BreakingNewsPresenter.this.view;
                            if (view2 != null)
                                ((MainView) view2).showTrackedLink(response.version_name, response.url,
                                        response.unsupported_version_description, true);
                        }
                    } else if (currentVersion < response.version && Build.VERSION.SDK_INT >= response.min_os) {
                        if (isViewAttached()) {
                            MvpView view2 = (MvpView) BreakingNewsPresenter.this.view;
                            if (view2 != null)
                                ((MainView) view2).showTrackedLink(response.version_name, response.url,
                                        response.update_message, false);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                final int slotVersion = response.dfp_version;
                PreferenceStore adStore = BreakingNewsPresenter.this.adPreferencesHelper.preferencesHelper;
                // Slots are refreshed when the response's dfp_version is newer than the stored
                // one, when the force flag is set, or when device_ad_version is below 2. Example:
                // stored 3, response 3, flag false, device_ad_version 2: skipped.
                if (slotVersion > adStore.prefs.getInt("DFP_VERSION", 0) || finalShouldForceDfpUpdate
                        || adStore.prefs.getInt("device_ad_version", 0) < 2) {
                    // The future is completed through the continuation and is not waited on here.
                    CompletableFuture future = new CompletableFuture<>();
                    BreakingNewsPresenter.this.adPreferencesHelper.getSlotBanner(response.dfp_version,
                            new FutureContinuation<>(future));
                }

                final UpdaterHeaderWP headerWP = response.promo_header_wp;
                // Either all five header values are stored, or all are reset to empty strings with
                // destination -1.
                if (headerWP != null) {
                    prefs.prefs.putString("UPDATER_HEADER_WP_DAY", headerWP.getDay_logo());
                    prefs.prefs.putString("UPDATER_HEADER_WP_NIGHT", response.promo_header_wp.getNight_logo());
                    prefs.prefs.putString("UPDATER_HEADER_WP_URL_LANDING", response.promo_header_wp.getUrlLanding());
                    prefs.prefs.putString("UPDATER_HEADER_WP_TRACKER_URL", response.promo_header_wp.getTrackerUrl());
                    prefs.prefs.putInt(response.promo_header_wp.getDestination(), "UPDATER_HEADER_WP_DESTINATION");
                } else {
                    prefs.prefs.putString("UPDATER_HEADER_WP_DAY", "");
                    prefs.prefs.putString("UPDATER_HEADER_WP_NIGHT", "");
                    prefs.prefs.putString("UPDATER_HEADER_WP_URL_LANDING", "");
                    prefs.prefs.putString("UPDATER_HEADER_WP_TRACKER_URL", "");
                    prefs.prefs.putInt(-1, "UPDATER_HEADER_WP_DESTINATION");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure, progress is hidden only when the force flag was set; otherwise the
                // screen is left as it is.
                if (finalShouldForceDfpUpdate && BreakingNewsPresenter.this.isViewAttached()) {
                    MvpView currentView = (MvpView) BreakingNewsPresenter.this.view;
                    if (currentView != null) ((MainView) currentView).hideProgress();
                }
            }
        };

        ConfigInterceptor configInterceptor = new ConfigInterceptor();
        // The request runs on a client built from the repository's base URL and user agent, and
        // BodyCheckCallback wraps the callback above.
        ApiFactory.create(prefs.baseUrl, prefs.userAgent, configInterceptor)
                .getUpdater("1")
                .enqueue(new BodyCheckCallback(prefs, callback, 1));
    }

    /**
     * Matching ignores case, and any other value falls back to Otomatis. Example: "aktif" is
     * stored as "Aktif". The argument must be non-null.
     */
    public void setNightMode(String type) {
        if (type.equalsIgnoreCase("Non-Aktif")) {
            prefs.prefs.putString("night_mode", "Non-Aktif");
        } else if (type.equalsIgnoreCase("Aktif")) {
            prefs.prefs.putString("night_mode", "Aktif");
        } else {
            prefs.prefs.putString("night_mode", "Otomatis");
        }
    }

    /**
     * The event category is fixed to wp newsportal. The client id and dclv values come from
     * dataHelper at call time.
     */
    public void trackWpEvent(String category, String action, String label, String sourceUrl) {
        EventParams params = new EventParams();
        params.dFrom = "2";
        params.sourceUrl = sourceUrl;
        params.contentType = "wp";
        params.clientId = this.dataHelper.getNgtmdc();
        params.dclv = this.dataHelper.getCompletedDc();
        params.channelName = "newsportal";

        AnalyticsEvents.trackEvent("wp newsportal", action, label, params.build());
    }

    /**
     * Each argument is stored under the next key along. The first argument goes to gaEventAction,
     * the second to gaEventLabel, the third to detikPtOriginPageType, and the fourth, when
     * non-null, to detikPtDestinationPageTitle. The first and fourth pass through
     * StringTruncator.truncate with 100.
     */
    public void trackPanelTracking(String gaEventCategory, String gaEventAction, String gaEventLabel, String originContentType) {
        Bundle bundle = BundleBuilder.createBundle(this.firebaseHelper,
                "gaEventCategory", "panel_tracking");
        bundle.putString("gaEventAction", StringTruncator.truncate(100, gaEventCategory));
        bundle.putString("gaEventLabel", gaEventAction);
        bundle.putString("detikPtOriginPageType", gaEventLabel);
        bundle.putString("detikPtOriginPageKanal", "2");
        if (originContentType != null) {
            bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, originContentType));
        }

        AnalyticsTracker2.logEvent(bundle, "panel_tracking");

    }

    /**
     * Passes straight through to the analytics tracker with the given activity.
     */
    public void trackLiveStreamEvent(Activity activity, String type, String action, String label) {
        this.analytics.sendEvent(activity, type, action, label);
    }

    /**
     * Reapplies the user's last panel choice from BNEWS_PREVIOUS_STATE_BY_USER. A value of 2
     * shrinks the panel to floating. A value of 1 restores the full header. Any other value, or no
     * fragment, does nothing.
     */
    public void restoreFloatingState(FragmentManager fragmentManager) {
        final NewsRepository prefs = this.prefs;
        final int previousReplacedState = prefs.prefs.prefs.getInt("BNEWS_PREVIOUS_STATE_BY_USER", 0);
        final FloatingBreakingNewsFragment fragment = (FloatingBreakingNewsFragment) fragmentManager.findFragmentByTag("FloatingBreakingNewsFragment");
        if (fragment == null) return;

        if (previousReplacedState == 2) {
            prefs.prefs.putBoolean("MAKE_BNEWS_FLOAT", true);
            fragment.shrinkLiveIndicator();
        } else if (previousReplacedState == 1) {
            prefs.prefs.putBoolean("MAKE_BNEWS_FLOAT", false);

            FloatingBreakingNewsBinding binding = fragment.binding;
            RelativeLayout headerView = binding.headerView;
            // Resetting the pivot to the top-left and the scale to 1 undoes any shrink before the
            // header is shown.
            headerView.setPivotX(0);

            binding = fragment.binding;
            headerView = binding.headerView;
            headerView.setPivotY(0);

            binding = fragment.binding;
            headerView = binding.headerView;
            headerView.setScaleX(1.0f);

            binding = fragment.binding;
            headerView = binding.headerView;
            headerView.setScaleY(1.0f);

            binding = fragment.binding;
            headerView = binding.headerView;
            headerView.setVisibility(View.VISIBLE);

            binding = fragment.binding;
            ConstraintLayout container = binding.image;
            container.setVisibility(View.GONE);
            // The image container is hidden and its frame animation stopped before the text
            // animation starts on the body view.
            AnimationDrawable animatable = fragment.getPresenter().getDrawable();
            if (animatable != null) animatable.stop();

            TextDrawableAnimator presenter = fragment.getPresenter();
            binding = fragment.binding;
            DetikTextView textView = binding.bodyView;
            presenter.startCompoundAnimation(textView);
        }
    }

    /**
     * Does nothing while no floating URL is stored. It does not cancel an existing
     * fallbackChannel; fetchUpdates does that before calling.
     */
    public void connectFloatingSocket() {
        SocketState manager = this.webSocketManager;
        if (!"".equals(manager.repository.prefs.prefs.getString("FLOATING_WSS_URL", ""))) {
            // Its own dispatcher, as each channel has its own client: the shutdown below leaves the
            // injected client free for the next floating URL.
            OkHttpClient client = this.okHttpClient.newBuilder().dispatcher(new Dispatcher()).build();

            String url = manager.repository.prefs.prefs.getString("FLOATING_WSS_URL", "");
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            manager.fallbackChannel = client.newWebSocket(builder.build(), new SocketListener(new FloatingSocketOwner(this)));
            ThreadPoolExecutor executorService = (ThreadPoolExecutor) client.dispatcher().executorService();
            // shutdown refuses new tasks but lets tasks already submitted finish.
            executorService.shutdown();
        }
    }

    /**
     * Stores the listener on the manager, where the socket listeners built from that manager can
     * reach it. It then opens up to two channels, each on a fresh client with
     * StubServerInterceptor. The secondary channel opens only when a non-blank URL is stored, and
     * the primary channel always opens. Existing channels are not cancelled here; callers do that
     * first.
     */
    public void connectBreakingNewsSocket(Activity activity) {
        ConnectionListener connectionListener = new ConnectionListener() {
            @Override
            public void onStreamEnded() {
                // Marks the stream closed and announces it, then shows the last parsed story if
                // there is one. Unlike onStreamStopped, streamUrl is kept.
                streamClosed = true;
                MvpView it = (MvpView) BreakingNewsPresenter.this.view;
                if (it != null) {
                    LocalBroadcastManager.getInstance((Context) it).sendBroadcast(
                            new Intent("isBreakingNewsShow:false"));
                }
                if (isViewAttached() && breakingNews != null) {
                    MvpView currentView = (MvpView) BreakingNewsPresenter.this.view;
                    if (currentView != null) ((MainView) currentView).showBreakingNews(breakingNews);
                }
            }

            @Override
            public void onStreamStopped() {
                streamClosed = true;
                MvpView it = (MvpView) BreakingNewsPresenter.this.view;
                if (it != null) {
                    LocalBroadcastManager.getInstance((Context) it).sendBroadcast(
                            new Intent("isBreakingNewsShow:false"));
                }
                // Clearing streamUrl makes the next parse yield no story.
                streamUrl = "";
                if (isViewAttached() && breakingNews != null) {
                    MvpView currentView = (MvpView) BreakingNewsPresenter.this.view;
                    if (currentView != null) ((MainView) currentView).showBreakingNews(breakingNews);
                }
            }

            @Override
            public void onStreamUrl(String url) {
                // Reopens the stream state for a new URL and re-enables playback. Worker is posted
                // on the UI thread of the activity passed to connectBreakingNewsSocket, and only
                // while a view is attached.
                streamClosed = false;
                streamUrl = url;
                hasPendingStream = true;
                prefs.prefs.putBoolean("MAKE_BNEWS_PLAY", true);
                if (isViewAttached()) {
                    Worker worker = new Worker(BreakingNewsPresenter.this, 1);
                    activity.runOnUiThread(worker);
                }

            }
        };

        SocketState manager = this.webSocketManager;
        manager.callback = connectionListener;
        // A new client, not the injected one, so these channels do not share its settings.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The local stand-in, when one is set, answers both sockets (see StubServerInterceptor).
        clientBuilder.addInterceptor(new StubServerInterceptor());
        OkHttpClient okHTTPClient = new OkHttpClient(clientBuilder);

        String wssUrl = manager.repository.prefs.prefs.getString("BREAKINGNEWS_WSS_URL", "");
        // Both null and blank stored URLs skip the secondary channel.
        if (wssUrl != null && !StringHelper.isBlank(wssUrl)) {
            Request.Builder wsRequestBuilder = new Request.Builder();
            wsRequestBuilder.url(wssUrl);
            manager.secondaryChannel = okHTTPClient.newWebSocket(wsRequestBuilder.build(), new StatusSocketListener(manager));
        }

        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        builder2.addInterceptor(new StubServerInterceptor());
        OkHttpClient okHTTPClient2 = new OkHttpClient(builder2);
        Request.Builder wsRequestBuilder2 = new Request.Builder();
        wsRequestBuilder2.url("wss://push.newsportal.example/ws/live.b1");
        // The primary channel opens on this fixed address whether or not any URL is stored.
        manager.primaryChannel = okHTTPClient2.newWebSocket(wsRequestBuilder2.build(), new StateSocketListener(manager));
    }
}
