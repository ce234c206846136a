/*
 * Bundles unrelated deferred UI actions into one Runnable, picked by an integer code. The actions
 * are redrawing a player view or toolbar menu, opening the bookmark screen from two detail
 * fragments (one also logs tracking events), recreating an activity, revealing a feed button,
 * polling video progress milestones, attaching the theme spinner listener, a one-time
 * first-install hook and showing the news feed. Callers pair each code with its object when
 * posting the runnable. Codes without a case, such as 0, 5 or 7, do nothing. Only code 9
 * reschedules itself, by reposting through the player's handler.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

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

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the actions chosen by `type`. Each case casts `target` to its own type, so a runnable
 * built with the wrong pairing throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the action; the handled codes are 1, 2, 3, 4, 6, 9, 12, 15, 18 and 19.
     */
    public final int type;
    public final Object target;

    /**
     * Note the argument order: the target comes first and the code second.
     */
    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 1:
                ((PlayerView) obj).invalidate();
                return;
            case 2: {
                NewsDetailFragment newsDetailFragment = (NewsDetailFragment) obj;
                newsDetailFragment.getClass();
                int i = BookmarkActivity.initialValue;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the runnable finally runs.
                Context contextRequireContext = newsDetailFragment.requireContext();
                Intrinsics.checkNotNullParameter(contextRequireContext, "context");
                contextRequireContext.startActivity(new Intent(contextRequireContext, (Class<?>) BookmarkActivity.class));
                return;
            }
            case 3:
                // ActivityCompat recreates directly from API 28 and restarts through the activity
                // thread on older versions; a finishing activity is never recreated.
                ActivityCompat.recreate((Activity) obj);
                return;
            // Opens bookmarks first, then logs a panel event and a click event for the current
            // article type and article.
            case 4: {
                ArticleDetailFragment articleDetailFragment = (ArticleDetailFragment) obj;
                Intrinsics.checkNotNullParameter(articleDetailFragment, "this$0");
                int i3 = BookmarkActivity.initialValue;
                Context contextRequireContext2 = articleDetailFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                contextRequireContext2.startActivity(new Intent(contextRequireContext2, (Class<?>) BookmarkActivity.class));
                app.article.adapter.DetailContentBuilder detailContentBuilder = articleDetailFragment.getPresenter();
                int articleType = articleDetailFragment.articleType;
                RssDaoItem rssDaoItem = articleDetailFragment.article;
                String title;
                // A null article or a null title becomes an empty label, while the article itself
                // is still passed on as null.
                if (rssDaoItem == null || (title = rssDaoItem.title) == null) {
                    title = "";
                }
                detailContentBuilder.trackPanelEvent(articleType, rssDaoItem, "snackbar bookmark", title, null);
                articleDetailFragment.getPresenter().trackClickEvent(articleDetailFragment.articleType, articleDetailFragment.article, "klik lihat bookmark", "snackbar", null);
                return;
            }
            case 6: {
                ChannelFragment channelFragment = (ChannelFragment) obj;
                NewsFeedAdapter adapter = channelFragment.adapter;
                // notifyDataSetChanged rebinds every row, so each bound row sees the new flag
                // value.
                adapter.showForYouButton = true;
                adapter.notifyDataSetChanged();
                return;
            }
            // Checks playback milestones once per tick. With a duration of 120000 ms and a
            // position of 31000 ms, (31000*100)/120000 = 25 after integer division. The 3-second
            // and 25% marks then fire if their flags are still false, and 50% waits.
            case 9: {
                CastVideoPlayer castVideoPlayer = (CastVideoPlayer) obj;
                Intrinsics.checkNotNullParameter(castVideoPlayer, "this$0");
                Player player = castVideoPlayer.getCurrentPlayer();
                // With no current player both values are 0, so the milestone block is skipped but
                // the tick is still rescheduled.
                long duration = player != null ? player.getDuration() : 0L;
                Player player2 = castVideoPlayer.getCurrentPlayer();
                long currentPosition = player2 != null ? player2.getCurrentPosition() : 0L;
                // Media3 reports an unknown duration as a negative constant, which this check also
                // skips, avoiding a division by zero or a bogus percentage.
                if (duration > 0) {
                    // The product is computed in long before the division, so it cannot overflow
                    // for any realistic position.
                    int percent = (int) ((currentPosition * 100) / duration);
                    // Each milestone is tested on its own, so a seek past 75% fires every pending
                    // milestone in one tick, in ascending order. The flags keep each one from
                    // firing twice.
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
                ActionRunnable actionRunnable = castVideoPlayer.getHideRunnable();
                if (actionRunnable != null) {
                    // Reposts itself every 1000 ms for as long as `hideRunnable` is set; clearing
                    // it ends the loop.
                    castVideoPlayer.getHandler().postDelayed(actionRunnable, 1000L);
                }
                return;
            }
            // Rebuilds the toolbar's menu so it is created again from scratch.
            case 12:
                ((Toolbar) obj).invalidateMenu();
                return;
            case 15: {
                SettingsActivity settingsActivity = (SettingsActivity) obj;
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                PreferencesBinding preferencesBinding = settingsActivity.binding;
                // binding is a late-initialised property; running this before it is set throws
                // UninitializedPropertyAccessException.
                if (preferencesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                NightModeSelectedListener nightModeSelectedListener = new NightModeSelectedListener(settingsActivity);
                preferencesBinding.themeSpinner.setOnItemSelectedListener(nightModeSelectedListener);
                return;
            }
            case 18: {
                MainActivity mainActivity = (MainActivity) obj;
                NewsRepository newsRepository = mainActivity.mainPresenter.prefs;
                // The flag defaults to false when absent, so the hook runs on the first launch and
                // runs again only if the stored preferences are cleared.
                if (!newsRepository.prefs.sharedPreferences.getBoolean("is_first_install", false)) {
                    newsRepository.prefs.putBoolean("is_first_install", true);
                    AppUtils.onFirstInstall(mainActivity);
                }
                return;
            }
            case 19: {
                // The presenter's view reference may be null once detached, in which case nothing
                // happens; otherwise it must also implement MainView.
                MvpView mvpView = (MvpView) ((BreakingNewsPresenter) obj).mainActivity;
                if (mvpView != null) {
                    ((MainView) mvpView).showNewsFeed();
                }
                return;
            }
            // Unlisted codes are ignored silently, so a mistyped code fails without an error.
            default:
                return;
        }
    }
}
