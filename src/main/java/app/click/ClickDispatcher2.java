/*
 * Turns a view click into one of many screen actions, picked by a case number fixed at
 * construction and applied to a target object also given then. Each case casts the target to the
 * single type it expects. It then closes a dialog or screen, starts an animation, refreshes a
 * list, writes preferences, deletes bookmarks or sends analytics, and returns. The case number and
 * the target type must match, or the cast throws a ClassCastException when the click arrives. Any
 * number without its own case, zero and negatives included, reaches the default branch, which
 * finishes an InfoActivity.
 */
package app.click;

import app.adapter2.NewsDetailFragment;
import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.analytics.EventParams;
import app.analytics.dispatch.BundleBuilder;
import app.article.adapter.VideoAdapter;
import app.databinding.FloatingBreakingNewsBinding;
import app.dao.NewsRepository;
import app.detail.ItemDetail;
import app.detail.holder.AdultHolder;
import app.detail.holder.CommentHolder;
import app.detail.holder.RelatedVideoHolder;
import app.dialog.ActionViewHolder;
import app.dialog.FilterHeaderViewHolder;
import app.feed.ChannelFragment;
import app.feed.ChannelSectionCallback;
import app.feed.RecommendationCallback;
import app.beltalix.FadeOutListener;
import app.beltalix.FloatingBreakingNewsFragment;
import app.beltalix.TextDrawableAnimator;
import app.beltalix.IndicatorEndListener;
import app.rating.RatingReviewDialog;
import app.repository.AccountRepository;
import app.repository.ArticleRepository;
import app.rss.dao.PreferenceStore;
import app.search.HistoryItemAdapter;
import app.services.ServicesSectionViewHolder;
import app.shorts.ShortsFragment;
import app.shorts.ShortsFragment2;
import app.shorts.ShortsLinkJob;
import app.shorts.ShortsPresenter2;
import app.tasks.ViewActionRunnable;
import util.text.StringTruncator;
import app.ui.dialog.ActionSheet;
import app.ui.dialog.OptionsSheet;
import app.util3.TextUtils2;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.DataShorts;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.comment_live.CommentLiveActivity;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.info.InfoActivity;
import presentation.BookmarkPresenter;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;
import org.pelsatra.rss.util.CustomButton;

/**
 * One instance serves one clickable view. Both fields are final, so the pairing cannot change
 * after the listener is set.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The values 1 to 28 have their own cases and every other value
     * uses the default branch.
     */
    public final int caseId;
    /**
     * The object the chosen case acts on. Its runtime type must be the one that case casts to.
     */
    public final Object target;

    /**
     * The target comes first and the case number second, the reverse of the field order.
     */
    public ClickDispatcher2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Every branch ends in its own return, so no case falls through into the next one.
     */
    @Override
    public final void onClick(View v) {
        Object target = this.target;
        switch (caseId) {

            // Case 1 picks between two animations by the id of the clicked view.
            case 1:
                ButtonAnimationController animationController = (ButtonAnimationController) target;
                // The reset runs for every click, including one whose view id matches neither
                // branch below; such a click only gets the reset.
                animationController.reset();
                if (v.getId() == 2131362349) {
                    animationController.firstAnimation.start();
                } else if (v.getId() == 2131362348) {
                    animationController.secondAnimation.start();
                }
                return;

            // Case 2 closes the page-list dialog that the detail fragment holds.
            case 2:
                ((NewsDetailFragment) target).pageListDialog.dismiss();
                return;

            case 3:
                // Case 3 hides the more button first, whether or not any related videos exist.
                RelatedVideoHolder relatedVideoHolder = (RelatedVideoHolder) target;
                relatedVideoHolder.hideMoreButton();
                ArrayList<RssDaoItem> listVideoRelated = relatedVideoHolder.getData().getListVideoRelated();
                if (listVideoRelated != null) {
                    VideoAdapter videoAdapter = relatedVideoHolder.getAdapter();
                    // The adapter switches to the full related list in mode 1 (its position) and
                    // redraws everything. The listener below is notified even when the list was null and
                    // nothing changed.
                    videoAdapter.setVideos(listVideoRelated);
                    videoAdapter.setPosition(1);
                    videoAdapter.notifyDataSetChanged();
                }
                relatedVideoHolder.getListener().onShowMoreVideos();
                return;

            // Case 4 only forwards the click to the holder's listener, which decides what follows.
            case 4:
                AdultHolder adultHolder = (AdultHolder) target;
                adultHolder.getListener().onContinueClicked();
                return;

            // Case 5, like case 4, forwards the click and does nothing else itself.
            case 5:
                CommentHolder commentHolder = (CommentHolder) target;
                commentHolder.getListener().onCommentsClicked();
                return;

            case 6:
                // Case 6 goes back through the hosting activity, so that activity's back handling
                // decides the result. requireActivity throws an IllegalStateException if the
                // fragment is not attached.
                Fragment detailFragment = (NewsDetailFragment) target;
                detailFragment.requireActivity().onBackPressed();
                return;

            case 7:
                ((DetailFullscreenSinglePhoto) target).finish();
                return;

            case 8:
                // Case 8 logs a refresh event, shows the progress bar, and then reloads the item
                // at the pager's current position for the current channel.
                NewsDetailPagerActivity pagerActivity = (NewsDetailPagerActivity) target;
                pagerActivity.presenter8.tracker.sendEvent(pagerActivity, "Live Report", "Refresh", null);
                pagerActivity.binding.progressBar.setVisibility(View.VISIBLE);
                pagerActivity.reload(pagerActivity.items.get(pagerActivity.currentPosition), pagerActivity.channel.id);
                return;

            case 9:
                String channelTag = ChannelFragment.TAG;
                ((DatePickerDialog) target).show();
                return;

            case 10:
                // Case 10 passes the filter panel's current height, read from its layout params,
                // to animateFilterPanel. The cast requires the panel's parent to hand out
                // LinearLayout params.
                ChannelFragment channelFragment = (ChannelFragment) target;
                channelFragment.animateFilterPanel(((LinearLayout.LayoutParams) channelFragment.binding.content.filterPanel.getLayoutParams()).height);
                return;

            case 11:
                int landingDefault = NewsListLandingActivity.defaultValue;
                // Case 11 closes the landing screen.
                Activity landingActivity = (NewsListLandingActivity) target;
                landingActivity.finish();
                return;

            case 12:
                ((Runnable) target).run();
                return;

            case 13:
                ChannelSectionCallback sectionCallback = (ChannelSectionCallback) target;
                // The banner needs a signed-in user: the host screen shows its login popup.
                ((MainActivity) sectionCallback.fragment.getActivity()).showPopupDialog(Boolean.FALSE);
                return;

            case 14:
                // Case 14 opens the same login popup as case 13, reached here through the
                // recommendation callback.
                RecommendationCallback recommendationCallback = (RecommendationCallback) target;
                ((MainActivity) recommendationCallback.fragment.getActivity()).showPopupDialog(Boolean.FALSE);
                return;

            case 15:
                ActionViewHolder headerViewHolder = (ActionViewHolder) target;
                // Case 15: the adapter whose history list this header row controls.
                HistoryItemAdapter historyAdapter = headerViewHolder.getController();
                // showAll lists every history entry. The show-more row is then hidden.
                historyAdapter.showAll = true;
                historyAdapter.notifyDataSetChanged();
                ((LinearLayout) headerViewHolder.getBinding().footerLayout).setVisibility(View.GONE);
                return;

            case 16:
                // Case 16 forwards the click to the holder's listener.
                ActionViewHolder actionViewHolder = (ActionViewHolder) target;
                actionViewHolder.listener.onAction();
                return;

            case 17:
                // Case 17 works on the QR scanner screen.
                ActivityQRCode qrCodeActivity = (ActivityQRCode) target;
                // The clicked view hides itself and the switch button becomes visible.
                v.setVisibility(View.GONE);
                ((AppCompatImageButton) qrCodeActivity.binding.middleBar).setVisibility(View.VISIBLE);
                // Autofocus and flash are both turned off together with the button swap.
                qrCodeActivity.codeScanner.setAutoFocusEnabled(false);
                qrCodeActivity.codeScanner.setFlashEnabled(false);
                return;

            case 18:
                int regionDefault = BeritaDaerahNewsActivity.defaultValue;
                ComponentActivity regionalActivity = (BeritaDaerahNewsActivity) target;
                regionalActivity.onBackPressed();
                return;

            case 19:
                // Case 19 toggles bookmark edit mode. The first tap enters selection mode and
                // sends analytics. The next tap deletes every selected bookmark in one transaction
                // and leaves the mode.
                BookmarkActivity activity = (BookmarkActivity) target;
                int count = BookmarkActivity.initialValue;
                // A local copy of the mode. Each branch sets it, and the value is written back to
                // the activity at the end.
                boolean selectionModeOnUrl = activity.selectionMode;

                ArrayList items2 = activity.items;
                if (!selectionModeOnUrl) {
                    // The selection is cleared so the new edit session starts empty.
                    items2.clear();
                    activity.getPresenter().setEditing(true);

                    // The panel_tracking bundle holds the GA category, an action cut to at most
                    // 100 characters, a label, and the origin page type and channel. The channel
                    // is left empty.
                    Bundle builder = BundleBuilder.create(activity.getPresenter().getTracker(), "gaEventCategory", "panel_tracking");
                    builder.putString("gaEventAction", StringTruncator.truncate(100, "tap edit"));
                    builder.putString("gaEventLabel", "indeks bookmark");
                    builder.putString("detikPtOriginPageType", "bookmark");
                    builder.putString("detikPtOriginPageKanal", "");
                    AnalyticsTracker2.logEvent(builder, "panel_tracking");

                    AccountRepository accountRepository = activity.getPresenter().accountRepository;
                    // The account ids as the app's event builders hold them: ngtmdc as the client
                    // id, completed dc as the client version; the portal is section "2".
                    String nguserdc = accountRepository.getNgtmdc();
                    String dc = accountRepository.getCompletedDc();
                    EventParams eventParams = new EventParams();
                    eventParams.sectionKey = "2";
                    eventParams.pageType = "index";
                    eventParams.clientId = nguserdc;
                    eventParams.clientVersion = dc;
                    eventParams.channelName = "examplenews";
                    // A second event for the same tap: category, action and label for the bookmark
                    // index, plus the built parameters.
                    AnalyticsEvents.INSTANCE.trackEvent(
                            "index bookmark",
                            "klik edit bookmark",
                            "list artikel",
                            eventParams.build()
                    );

                    selectionModeOnUrl = true;
                } else {
                    BookmarkPresenter analyticsTracker = activity.getPresenter();
                    ArticleRepository articleRepository = analyticsTracker.getRepository();
                    articleRepository.getClass();
                    SQLiteDatabase db = articleRepository.getRssDb().database;
                    // All deletes share one transaction. Nothing is committed unless every delete
                    // finishes and setTransactionSuccessful is reached.
                    db.beginTransaction();
                    // a failed delete skips leaving edit mode
                    deleteItems: {
                        try {
                            Iterator it = items2.iterator();
                            while (it.hasNext()) {
                                // Single quotes are doubled so a URL that holds one stays inside
                                // the quoted SQL literal. For example, a'b becomes a''b.
                                String cleanUrl = ((RssDaoItem)it.next()).URL.replaceAll("'", "''");
                                db.delete("RSS", "channel='bookmark' and url='" + cleanUrl + "'", null);
                            }
                            db.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                            break deleteItems;
                        } finally {
                            // endTransaction runs on both outcomes. Without the success mark it
                            // rolls back every delete in the batch.
                            db.endTransaction();
                        }
                        if (analyticsTracker.isEditing()) {
                            analyticsTracker.setEditing(false);
                        }
                    }
                    // Selection mode is switched off on both outcomes of the delete.
                    selectionModeOnUrl = false;
                }
                activity.selectionMode = selectionModeOnUrl;
                    return;

            case 20:
                ServicesSectionViewHolder servicesSectionViewHolder = (ServicesSectionViewHolder) target;
                servicesSectionViewHolder.listener.onCancelEdit();
                return;

            case 21:
                // Case 21 maximizes the floating breaking-news view. It saves the user's choice,
                // collapses the main floating button, animates the header back to full size, fades
                // the image, and logs a Maximize event.
                FloatingBreakingNewsFragment fragment = (FloatingBreakingNewsFragment) target;
                // This putInt takes the value first and the key second, so 1 is stored under
                // BNEWS_PREVIOUS_STATE_BY_USER.
                fragment.getPresenter().preferences.prefs.putInt(1, "BNEWS_PREVIOUS_STATE_BY_USER");
                FloatingBreakingNewsFragment.BeltaLixCallback callback = fragment.getCallback();
                if (callback != null) {
                    // The cast requires the callback to be MainActivity's BreakingNewsCallback.
                    // The floating button is collapsed only while it is showing.
                    MainActivity mainActivity = ((MainActivity.BreakingNewsCallback) callback).mainActivity;
                    CustomButton customButton = (CustomButton)mainActivity.binding.floatingButton;
                    if (customButton.getVisibility() == View.VISIBLE) {
                        ((CustomButton) mainActivity.binding.floatingButton).collapse();
                    }
                }
                fragment.setShrinkOnShow(true);
                TextDrawableAnimator presenter = fragment.getPresenter();
                FloatingBreakingNewsBinding temp = fragment.binding;
                View expandView = temp.headerView;
                FloatingBreakingNewsBinding temp2 = fragment.binding;
                View shrinkView = temp2.image;
                FloatingBreakingNewsBinding temp3 = fragment.binding;
                DetikTextView liveIndicator = temp3.liveIndicator;
                // The float preference is cleared before the animation is built.
                presenter.preferences.prefs.putBoolean("MAKE_BNEWS_FLOAT", false);
                AnimatorSet animatorSet = new AnimatorSet();
                // Each animator is given one value, so it runs from the view's current value to
                // that value. Scale ends at 1.0, with the pivot moved to the top-left corner at
                // 0,0.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(expandView, "scaleX", new float[]{1.0f});
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(expandView, "scaleY", new float[]{1.0f});
                ObjectAnimator pivotX = ObjectAnimator.ofFloat(expandView, "pivotX", new float[]{0.0f});
                ObjectAnimator pivotY = ObjectAnimator.ofFloat(expandView, "pivotY", new float[]{0.0f});
                animatorSet.playTogether(animatorX, animatorY, pivotX, pivotY);
                // All four header animators run together over 500 ms, the same length as the image
                // fade.
                animatorSet.setDuration(500L);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(shrinkView, "alpha", new float[]{0.0f});
                alpha.setDuration(500L);
                animatorSet.addListener(new IndicatorEndListener(presenter, liveIndicator, animatorSet));
                alpha.addListener(new FadeOutListener(shrinkView, alpha));
                // Both animations are handed to the runnable, which is posted to run 100 ms later.
                // Nothing here starts them directly.
                Runnable runnable = new ViewActionRunnable(expandView, 6, animatorSet, alpha);
                // A Handler made with no arguments binds to the calling thread's looper, which is
                // the main thread for a click.
                Handler handler = new Handler();
                try {
                    handler.postDelayed(runnable, 100L);
                } catch (Exception e2) {
                    shrinkView.setVisibility(View.GONE);
                }
                // The Maximize event needs an attached activity and a non-null title. If either is
                // missing, the event is skipped.
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    NewsFeedBreakingNews news = fragment.breakingNews;
                    String title = news.title;
                    if (title != null) {
                        fragment.getPresenter().helper.sendEvent(activity2, "Live Streaming Breaking News", "Maximize", title);
                    }
                }
                return;

            case 22:
                // Case 22 handles the remind-me-later choice. It closes the dialog, logs the
                // choice, and stores the current time. It also sets the read and comment counters
                // back to 0.
                RatingReviewDialog dialog = (RatingReviewDialog) target;
                dialog.dismiss();
                ItemDetail presenter2 = dialog.mPresenter;
                FragmentActivity effect = dialog.getActivity();
                // The wall-clock time in milliseconds, stored below under RATING_TIME_COUNT.
                long remindMe = System.currentTimeMillis();
                Calendar.getInstance().getTimeInMillis();

                // The cast requires the presenter's tracker to be an AnalyticsTracker3.
                AnalyticsTracker3 analyticsTracker3 = (AnalyticsTracker3) presenter2.tracker;
                analyticsTracker3.sendEvent(effect, "Pop up Rating & Review", "Remind me later", null);

                NewsRepository newsRepository = (NewsRepository) presenter2.repository;
                // Each of the three writes is skipped on its own when the repository or its
                // preference store is null. The repository is read again before each write.
                if (newsRepository != null) {
                    PreferenceStore preferenceStore = newsRepository.prefs;
                    if (preferenceStore != null) {
                        // This putLong also takes the value first and the key second.
                        preferenceStore.putLong(remindMe, "RATING_TIME_COUNT");
                    }
                }
                NewsRepository newsRepository1 = (NewsRepository) presenter2.repository;
                if (newsRepository1 != null) {
                    PreferenceStore preferenceStore1 = newsRepository1.prefs;
                    if (preferenceStore1 != null) {
                        preferenceStore1.putInt(0, "RATING_READ_COUNT");
                    }
                }
                NewsRepository newsRepository2 = (NewsRepository) presenter2.repository;
                if (newsRepository2 != null) {
                    PreferenceStore preferenceStore2 = newsRepository2.prefs;
                    if (preferenceStore2 != null) {
                        preferenceStore2.putInt(0, "RATING_COMMENT_COUNT");
                    }
                }
                return;

            case 23:
                // Case 23 closes the live comment screen.
                CommentLiveActivity commentLiveActivity = (CommentLiveActivity) target;
                commentLiveActivity.finish();
                return;

            case 24:
                // Case 24 leaves the back handling to the fragment itself.
                ShortsFragment shortsFragment = (ShortsFragment) target;
                shortsFragment.handleBackClick();
                return;

            case 25:
                // Case 25 opens the short video's custom link and logs the tap. Nothing happens
                // when the shorts data or its custom URL is null.
                ShortsFragment2 shortsFragment2 = (ShortsFragment2) target;
                DataShorts shorts = shortsFragment2.getShorts();
                if (shorts != null) {
                    String customUrl = shorts.getVideosCustomUrl();
                    if (customUrl != null) {
                        // When a numeric suffix is found, a ShortsLinkJob gets that id, the
                        // context and the full URL. Otherwise the URL is opened directly.
                        String postfixId = TextUtils2.extractNumericSuffix(customUrl);
                        if (postfixId != null) {
                            ShortsPresenter2 presenter3 = shortsFragment2.getPresenter();
                            Context shortsContext = shortsFragment2.requireContext();
                            ShortsLinkJob linkJob = new ShortsLinkJob(presenter3, postfixId, shortsContext, customUrl, null);
                            // launch returns at once. The job runs later in the presenter's scope,
                            // with default start and no extra context.
                            BuildersKt.launch(presenter3.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, linkJob);
                        } else {
                            ShortsPresenter2 presenter4 = shortsFragment2.getPresenter();
                            Context linkContext = shortsFragment2.requireContext();
                            // The static openLink gets only the context and the raw custom URL.
                            ShortsPresenter2.openLink(linkContext, customUrl);
                        }

                        // The analytics below run on both link branches.
                        ShortsPresenter2 presenter6 = shortsFragment2.getPresenter();
                        String defaultUrl = null;
                        // The title URL is read from the fragment again. It goes into the bundle,
                        // cut to 100 characters, only when it is not null.
                        DataShorts currentShorts = shortsFragment2.getShorts();
                        if (currentShorts != null) {
                            defaultUrl = currentShorts.getVideosTitleUrl();
                        }

                        Bundle bundleBuilder = BundleBuilder.create(presenter6.getAnalytics(), "gaEventCategory", "panel_tracking");
                        bundleBuilder.putString("gaEventAction", StringTruncator.truncate(100, "tap label video"));
                        bundleBuilder.putString("gaEventLabel", "video flash");
                        bundleBuilder.putString("detikPtOriginPageType", "video vertical");
                        bundleBuilder.putString("detikPtOriginPageKanal", "");
                        if (defaultUrl != null) {
                            bundleBuilder.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, defaultUrl));
                        }

                        AnalyticsTracker2.logEvent(bundleBuilder, "panel_tracking");
                    }
                }
                return;

            case 26:
                // Case 26 only closes the action sheet.
                ActionSheet actionSheet = (ActionSheet) target;
                actionSheet.dismiss();
                return;

            case 27:
                // Case 27 runs the first-option callback if one is set, then closes the sheet in
                // every case.
                OptionsSheet optionsSheet = (OptionsSheet) target;
                OptionsSheet.Callback2 callback2 = optionsSheet.getListener();
                if (callback2 != null) {
                    callback2.onFirstOption();
                }
                optionsSheet.dismiss();
                return;

            case 28:
                ((InAppBrowserDetikActivity) target).onBackPressed();
                return;

            // Catches every number without its own case. The target must be an InfoActivity, or
            // the cast throws.
            default:
                int infoDefault = InfoActivity.defaultValue;
                Activity infoActivity = (InfoActivity) target;
                infoActivity.finish();
                return;
        }
    }

}
