package app.click;

import A1.s_2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Surface;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.exoplayer.drm.DefaultDrmSession;
import androidx.media3.ui.PlayerView;

import com.google.firebase.perf.transport.TransportManager;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import app.adapter2.NewsDetailFragment;
import app.article.adapter.ArticleDetailFragment;
import app.base.MvpView;
import app.breakingnews.presenter.BreakingNewsPresenter;
import app.breakingnews.presenter.MainView;
import app.cast.CastVideoPlayer;
import app.dao.NewsRepository;
import app.databinding.PreferencesBinding;
import app.feed.ChannelFragment;
import app.feed.NewsFeedAdapter;
import app.setting.NightModeSelectedListener;
import app.util3.AppUtils;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.setting.SettingsActivity;

/**
 * Runs one of 23 actions chosen by `type`. Each case casts `target` to its own type, so a runnable
 * built with the wrong pairing throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                ((s_2) obj).m.start();
                return;
            case 1:
                ((PlayerView) obj).invalidate();
                return;
            case 2: {
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) obj;
                newsDetailFragment.getClass();
                int i = BookmarkActivity.initialValue;
                Context contextRequireContext = newsDetailFragment.requireContext();
                O3.j_2.f(contextRequireContext, "context");
                contextRequireContext.startActivity(new Intent(contextRequireContext, (Class<?>) BookmarkActivity.class));
                return;
            }
            case 3: {
                final Activity activity = (Activity) obj;
                // A finishing activity is never recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 28, `recreate()` is used directly.
                if (sdkInt >= 28) {
                    Class<?> recreatorClass = C.e_2.a;
                    activity.recreate();
                    return;
                }
                Class<?> recreatorClass = C.e_2.a;
                // On API 26 and 27 the reflective path also needs `performStopMethod`. Below 26,
                // one of `e` or `d` is enough.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method performStopMethod = C.e_2.f;
                if ((!isOreo || performStopMethod != null) && (C.e_2.e != null || C.e_2.d != null)) {
                    try {
                        Object token = C.e_2.c.get(activity);
                        if (token != null) {
                            Object activityThread = C.e_2.b.get(activity);
                            if (activityThread != null) {
                                final Application application = activity.getApplication();
                                final C.e_2.a_2 callbacks = new C.e_2.a_2(activity);
                                // The callbacks are registered before the restart. Their removal
                                // is posted from the finally block, so it is queued even when
                                // invoke throws.
                                application.registerActivityLifecycleCallbacks(callbacks);
                                Handler handler = C.e_2.g;
                                handler.post(new C.b_2(callbacks, token));
                                try {
                                    if (isOreo) {
                                        performStopMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    handler.post(new C.c_2(application, callbacks));
                                }
                                return;
                            }
                        }
                    } catch (Throwable unused) {
                    }
                }
                // Fall back to a plain recreate when the reflective path is unavailable or failed
                activity.recreate();
                return;
            }
            case 4: {
                ArticleDetailFragment articleDetailFragment = (ArticleDetailFragment) obj;
                O3.j_2.f(articleDetailFragment, "this$0");
                int i3 = BookmarkActivity.initialValue;
                Context contextRequireContext2 = articleDetailFragment.requireContext();
                O3.j_2.e(contextRequireContext2, "requireContext(...)");
                contextRequireContext2.startActivity(new Intent(contextRequireContext2, (Class<?>) BookmarkActivity.class));
                app.article.adapter.DetailContentBuilder detailContentBuilder = articleDetailFragment.getPresenter();
                int articleType = articleDetailFragment.articleType;
                RssDaoItem rssDaoItem = articleDetailFragment.article;
                String title;
                // A missing article or title is tracked as an empty title.
                if (rssDaoItem == null || (title = rssDaoItem.title) == null) {
                    title = "";
                }
                detailContentBuilder.trackPanelEvent(articleType, rssDaoItem, "snackbar bookmark", title, null);
                articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik lihat bookmark", "snackbar", null);
                return;
            }
            case 5: {
                androidx.media3.exoplayer.source.m_2 mediaPeriod = (androidx.media3.exoplayer.source.m_2) obj;
                // Once `Z` is set, the callback is not notified.
                if (!mediaPeriod.Z) {
                    androidx.media3.exoplayer.source.q_2.a_2 callback = mediaPeriod.C;
                    callback.getClass();
                    callback.f(mediaPeriod);
                }
                return;
            }
            case 6: {
                ChannelFragment channelFragment = (ChannelFragment) obj;
                NewsFeedAdapter adapter = channelFragment.adapter;
                // The flag is set before `notifyDataSetChanged` so that every rebound row sees it.
                adapter.showForYouButton = true;
                adapter.notifyDataSetChanged();
                return;
            }
            case 7:
                ((androidx.media3.exoplayer.video.a_2.a_3) obj).this$0.g.g();
                return;
            case 8: {
                N0.j_2 surfaceView = (N0.j_2) obj;
                Surface surface = surfaceView.p;
                if (surface != null) {
                    // Listeners are told while the surface is still valid; the texture and surface
                    // are released only afterwards.
                    for (N0.j_2.b_2 listener : surfaceView.c) {
                        listener.v();
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.o;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // The fields are cleared so that a later run cannot release the same objects
                // again.
                surfaceView.o = null;
                surfaceView.p = null;
                return;
            }
            case 9: {
                CastVideoPlayer castVideoPlayer = (CastVideoPlayer) obj;
                O3.j_2.f(castVideoPlayer, "this$0");
                n0.z_2 player = castVideoPlayer.player;
                // A missing player counts as duration 0. That skips the milestones but still
                // reschedules the check.
                long duration = player != null ? player.getDuration() : 0L;
                n0.z_2 player2 = castVideoPlayer.player;
                long currentPosition = player2 != null ? player2.getCurrentPosition() : 0L;
                if (duration > 0) {
                    // Multiplying before dividing keeps whole percents: 45000 ms of 120000 ms
                    // gives 37.
                    int percent = (int) ((currentPosition * 100) / duration);
                    // Each milestone is reported at most once, guarded by its flag. A seek past
                    // several milestones reports all of them in the same tick.
                    if (currentPosition >= 3000L && !castVideoPlayer.trackedThreeSeconds) {
                        castVideoPlayer.reportProgress("3");
                        castVideoPlayer.reportEvent("3");
                        castVideoPlayer.trackedThreeSeconds = true;
                    }
                    if (percent >= 25 && !castVideoPlayer.trackedQuarter) {
                        castVideoPlayer.reportProgress("25%");
                        castVideoPlayer.reportEvent("25%");
                        castVideoPlayer.trackedQuarter = true;
                    }
                    if (percent >= 50 && !castVideoPlayer.trackedHalf) {
                        castVideoPlayer.reportProgress("50%");
                        castVideoPlayer.reportEvent("50%");
                        castVideoPlayer.trackedHalf = true;
                    }
                    if (percent >= 75 && !castVideoPlayer.trackedThreeQuarters) {
                        castVideoPlayer.reportProgress("75%");
                        castVideoPlayer.reportEvent("75%");
                        castVideoPlayer.trackedThreeQuarters = true;
                    }
                }
                ActionRunnable actionRunnable = castVideoPlayer.progressRunnable;
                if (actionRunnable != null) {
                    // Reposts itself every 1000 ms for as long as `progressRunnable` is set;
                    // clearing it ends the loop.
                    castVideoPlayer.handler.postDelayed(actionRunnable, 1000L);
                }
                return;
            }
            case 10: {
                androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2) obj;
                synchronized (loader.d) {
                    // Without a load callback nothing is fetched.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    M.l_2 fontInfo = loader.d();
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result goes to the catch below and reaches the callback as an
                    // error.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.h_2 metadataRepo;
                    try {
                        int traceValue = L.l_2.a;
                        L.l_2.a_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.g_2.a_2 fontHelper = loader.c;
                        Context context = loader.a;
                        fontHelper.getClass();
                        Typeface typeface = G.h_2.a.b(context, new M.l_2[]{fontInfo}, 0);
                        MappedByteBuffer buffer = G.o_2.d(loader.a, fontInfo.a);
                        // Both the typeface and the mapped font file are required before metadata
                        // is built.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            L.l_2.a_2.a("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.h_2(typeface, Y.f_2.a(buffer));
                        } catch (Throwable createError) {
                            L.l_2.a_2.b();
                            throw createError;
                        }
                        L.l_2.a_2.b();
                    } catch (Throwable buildError) {
                        L.l_2.a_2.b();
                        throw buildError;
                    }
                    L.l_2.a_2.b();
                    synchronized (loader.d) {
                        // The callback is read under the lock. Both the success and the failure
                        // path finish with `loader.b()`.
                        androidx.emoji2.text.d_2.h_2 loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.b(metadataRepo);
                        }
                    }
                    loader.b();
                    return;
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.d_2.h_2 loadCallback = loader.h;
                        if (loadCallback != null) {
                            loadCallback.a(error);
                        }
                    }
                    loader.b();
                    return;
                }
            }
            case 11:
                androidx.activity.g_2.a((androidx.activity.g_2) obj);
                return;
            case 12:
                ((Toolbar) obj).invalidateMenu();
                return;
            case 13: {
                androidx.lifecycle.A_2 lifecycleOwner = (androidx.lifecycle.A_2) obj;
                O3.j_2.f(lifecycleOwner, "this$0");
                int resumedCount = lifecycleOwner.d;
                androidx.lifecycle.s_2 registry = lifecycleOwner.j;
                // Pause is dispatched when `d` is zero. Stop follows only once a pause has
                // happened and `c` is also zero.
                if (resumedCount == 0) {
                    lifecycleOwner.f = true;
                    registry.f(androidx.lifecycle.k_2.a_2.ON_PAUSE);
                }
                if (lifecycleOwner.c == 0 && lifecycleOwner.f) {
                    registry.f(androidx.lifecycle.k_2.a_2.ON_STOP);
                    lifecycleOwner.g = true;
                }
                return;
            }
            case 14:
                TransportManager.a((TransportManager) obj);
                return;
            case 15: {
                int i9 = SettingsActivity.REQUEST_CODE_NOTIFICATION;
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                O3.j_2.f(settingsActivity, "this$0");
                PreferencesBinding preferencesBinding = settingsActivity.binding;
                // A null binding throws before the listener is attached.
                if (preferencesBinding == null) {
                    O3.j_2.l("binding");
                    throw null;
                }
                NightModeSelectedListener nightModeSelectedListener = new NightModeSelectedListener(settingsActivity);
                preferencesBinding.themeSpinner.setOnItemSelectedListener(nightModeSelectedListener);
                return;
            }
            case 16:
                ((s2.F_2) obj).c();
                return;
            case 17:
                ((DefaultDrmSession) obj).e(null);
                return;
            case 18: {
                MainActivity mainActivity = (MainActivity) obj;
                NewsRepository newsRepository = mainActivity.presenter7.repository;
                // The first-install flag is written before `onFirstInstall` runs, so the hook runs
                // once per install.
                if (!newsRepository.prefs.sharedPreferences.getBoolean("is_first_install", false)) {
                    newsRepository.prefs.putBoolean("is_first_install", true);
                    AppUtils.onFirstInstall(mainActivity);
                }
                return;
            }
            case 19: {
                MvpView mvpView = (MvpView) ((BreakingNewsPresenter) obj).view;
                // The view may already be detached, in which case nothing is shown.
                if (mvpView != null) {
                    ((MainView) mvpView).showNewsFeed();
                }
                return;
            }
            case 20: {
                y0.m_2 renderer = (y0.m_2) obj;
                renderer.L = true;
                renderer.E();
                return;
            }
            case 21: {
                androidx.media3.session.m_2 controller = (androidx.media3.session.m_2) obj;
                androidx.media3.session.m_2.d_2 connection = controller.n;
                // Unbinding happens only while connected. The connection is then cleared so that
                // it is never unbound twice.
                if (connection != null) {
                    controller.d.unbindService(connection);
                    controller.n = null;
                }
                controller.c.c.clear();
                return;
            }
            default:
                ((androidx.media3.session.k_2) obj).release();
                return;
        }
    }
}
