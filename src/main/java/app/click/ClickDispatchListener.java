/*
 * Routes one click callback to many screens and view holders. The constructor stores a target
 * object and an integer kind. onClick switches on the kind, casts the target to the type that
 * branch expects, and runs that screen's click action. Only the code that builds each listener
 * keeps the kind and target type paired; a mismatched pair fails with ClassCastException at click
 * time. Most branches forward to a listener, dismiss or finish the target, while a few do the
 * whole job here: toggling a bookmark, sharing, opening a store page, animating a minimize and
 * resetting stored counters.
 */
package app.click;

import app.dialog.FilterHeaderViewHolder;
import app.dialog.NotificationViewHolder;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentActivity;
import android.app.Dialog;

import com.budiyev.android.codescanner.CodeScanner;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;
import app.tasks.ViewActionRunnable;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker3;
import app.base.BaseActivity;
import app.base.PermissionDialogCallback;
import app.dao.NewsRepository;
import app.detail.ItemDetail;
import app.detail.holder.AdultHolder;
import app.detail.holder.ColumnistBoxHolder;
import app.detail.holder.CommentHolder;
import app.detail.holder.CoverPhotoHolder;
import app.detail.holder.VideoCoverHolder;
import app.databinding.FooterBinding;
import app.databinding.HeaderBinding2;
import app.repository.AccountRepository;
import app.repository.ArticleRepository;
import app.feed.ChannelFragment;
import app.feed.RecommendationCallback;
import app.util3.AppUtils;
import app.rss.dao.PreferenceStore;
import app.shorts.ShortsFragment2;
import app.shorts.ShortsPresenter2;
import app.beltalix.FloatingBreakingNewsFragment;
import app.beltalix.SetHideListener;
import app.beltalix.TextAnimationListener;
import app.beltalix.TextDrawableAnimator;
import app.services.MoreViewHolder;
import app.ui.dialog.CategoryVideoSheet;
import app.ui.dialog.CardDialogFragment;
import app.ui.dialog.TitleSheet;
import app.ui.viewholder.HeaderViewHolder;
import app.ui.viewholder.ShortsGridViewHolder;
import comment.CommentSheetFragment;
import app.rating.RatingReviewDialog;
import util.text.StringHelper;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.DataShorts;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.notification.NotificationActivity;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;
import org.pelsatra.rss.ui.search.SearchActivity;

public final class ClickDispatchListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. It is fixed at construction, so an instance always performs
     * the same action; any value outside 2 to 28 falls to the TitleSheet branch.
     */
    public final int clickKind;
    /**
     * Receiver of the action. Its runtime type must be the one the branch for clickKind casts it
     * to.
     */
    public final Object target;

    public ClickDispatchListener(Object target, int clickKind) {
        this.clickKind = clickKind;
        this.target = target;
    }

    @Override
    public final void onClick(View view){

        // Default for absent strings in the shorts share branch, and the query text passed to
        // applySearch in the filter branch.
        final String EMPTY = "";
        Object target = this.target;
        // Arrow cases do not fall through, so exactly one branch runs per click.
        switch (clickKind) {
            case 2-> {
                AdultHolder holder = (AdultHolder) target;
                // Throws NullPointerException for a null target before the listener is read; the
                // later branches use the same guard.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.listener.onAdultClick();
            }
            case 3-> { // ColumnistBoxHolder: expand/collapse text
                ColumnistBoxHolder holder = (ColumnistBoxHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                HeaderBinding2 binding = holder.getBinding();
                TextView textView = (TextView) binding.textView;
                // Exactly two visible lines counts as collapsed. Any other max-lines value,
                // including the expanded Integer.MAX_VALUE, takes the collapse path.
                if (textView.getMaxLines() == 2) {
                    final AppCompatImageButton button = (AppCompatImageButton) binding.buttonView;
                    textView.setMaxLines(Integer.MAX_VALUE);
                    textView.setEllipsize(null);
                    // A zero duration makes the arrow flip at once instead of animating.
                    button.animate().setDuration(0).rotation(180f);
                }

                else {
                    final TextView textView1 = (TextView) binding.textView;
                    final AppCompatImageButton button = (AppCompatImageButton) binding.buttonView;
                    textView1.setMaxLines(2);
                    textView1.setEllipsize(TextUtils.TruncateAt.END);
                    button.animate().setDuration(0).rotation(0f);
                }

            }
            case 4-> {
                CommentHolder holder = (CommentHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.listener.onCommentClick();
            }
            case 5-> {
                CoverPhotoHolder holder = (CoverPhotoHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.listener.onCoverClick();
            }
            case 6-> {
                VideoCoverHolder holder = (VideoCoverHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.controlListener.onShare(holder.getData().getVideoTitle(), holder.getData().getArticleResume(), holder.getData().getArticleUrl());
            }
            case 7-> { // DetailFullscreenSinglePhoto: bookmark
                final DetailFullscreenSinglePhoto photo = (DetailFullscreenSinglePhoto) target;
                RssDaoItem article = photo.articleItem;
                    // With no article loaded the click does nothing.
                    if (article != null) {
                        if (!photo.isBookmarked) {
                            ArticleRepository presenter = photo.presenter.articleRepository;
                            // save must return 0 for the article to count as saved. Any other
                            // value returns early and leaves the icon and flag unchanged.
                            boolean saved = presenter.dao.save(article) == 0;

                            if (!saved) {
                                return;
                            }

                            final AppCompatImageButton button = (AppCompatImageButton) photo.binding.toolbar.bookmarkButton;
                            button.setImageResource(2131231186);
                            // The flag flips only after the write succeeds, so the next click
                            // takes the removal branch.
                            photo.isBookmarked = true;
                            final String string = photo.getString(2131820682);
                            photo.showSnackbar(string, true);
                        }
                        else {
                            ArticleRepository presenter = photo.presenter.articleRepository;

                            // Removal is keyed by the article's URL, not by the item object.
                            boolean removed = presenter.dao.deleteBookmark(article.URL);
                            if (!removed) return;

                            final AppCompatImageButton button = (AppCompatImageButton) photo.binding.toolbar.bookmarkButton;
                            button.setImageResource(2131231189);
                            photo.isBookmarked = false;
                            final String string = photo.getString(2131820681);
                            photo.showSnackbar(string, false);
                        }
                    }
            }
            case 8-> { // ChannelFragment: apply filter
                ChannelFragment fragment = (ChannelFragment) target;
                ((MainActivity) fragment.activity).getClass();
                // searchParameter.location indexes this array, so it must lie within the array's
                // bounds. For example, location 2 reports the third entry after " - ".
                String[] locationArray = fragment.getResources().getStringArray(2130903043);
                fragment.presenter.getAnalyticsTracker3().sendEvent(
                        fragment.getActivity(), "Hasil_Pencarian",
                        "Hasil Pencarian Advance", " - " +
                        locationArray[fragment.searchParameter.location]);
                // Closes the filter panel and hides the keyboard before the search starts, so
                // results are not covered.
                fragment.animateFilterPanel(fragment.maxHeight);
                AppUtils.hideKeyboard(fragment.getActivity());

                // The refresh spinner is shown first and stays on until the search result is
                // handled.
                fragment.binding.swipeRefresh.setRefreshing(true);
                // Set before applySearch so the search sees it as a filtered query rather than a
                // plain text search.
                fragment.searchParameter.isFilter = true;
                fragment.presenter.applySearch(fragment.searchParameter, EMPTY);
            }
            case 9-> {
                IndexListActivity activity = (IndexListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 10-> {
                RecommendationCallback holder = (RecommendationCallback) target;
                Intrinsics.checkNotNullParameter(holder, "$listener");
                Boolean enabled = Boolean.FALSE;
                // Passes FALSE for both flags to the fragment's accept handler.
                ChannelFragment.accept(holder.fragment, enabled, enabled);
            }
            case 11-> { // NativeCustomFormatAd: performClick on url
                NativeCustomFormatAd ad = (NativeCustomFormatAd) target;
                // Reports a click on the ad asset named "URL" to the ads SDK, which handles the
                // click.
                ad.performClick("URL");
            }
            case 12-> {
                NotificationViewHolder holder = (NotificationViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Uses the holder's position at click time rather than one captured at bind time,
                // so later list changes are respected.
                holder.listener.onItemClick(holder.getBindingAdapterPosition());
            }
            case 13-> {
                FilterHeaderViewHolder holder = (FilterHeaderViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.onClickScanQR.invoke();
            }
            case 14-> {
                HeaderViewHolder holder = (HeaderViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.listener.onReload();
            }
            case 15-> { // ShortsGridViewHolder: passes the shorts without the "more video" entries
                ShortsGridViewHolder holder = (ShortsGridViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // "More video" entries are dropped. For example, items [A, more, B] yield [A, B],
                // and an all-"more" list yields an empty list.
                Iterable<DataShorts> items = (Iterable<DataShorts>) holder.items;
                ArrayList<DataShorts> videos = new ArrayList<>();
                for (DataShorts item : items) {
                    if (!item.isMoreVideo()) {
                        videos.add(item);
                    }
                }
                // The listener receives a fresh list, not holder.items.
                holder.listener.onShortsSelected(new ArrayList<>(videos));
            }
            case 16-> {
                NotificationActivity activity = (NotificationActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
            case 17-> {
                BeritaDaerahListActivity activity = (BeritaDaerahListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            case 18-> { // ActivityQRCode: return to scan qr code
                ActivityQRCode code = (ActivityQRCode) target;
                Intrinsics.checkNotNullParameter(code, "this$0");
                // The clicked control hides itself and the bottom bar is shown instead.
                view.setVisibility(View.GONE);
                FooterBinding binding = code.binding;
                if (binding == null) {
                    // binding is a late-initialized field. Clicking before it is set throws
                    // UninitializedPropertyAccessException naming it.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatImageButton) binding.bottomBar).setVisibility(View.VISIBLE);
                CodeScanner scanner = code.codeScanner;
                if (scanner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
                // Both scanner settings go through the same late-init check, so an unset scanner
                // throws before either is applied.
                scanner.setAutoFocusEnabled(true);
                scanner = code.codeScanner;
                if (scanner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
                scanner.setFlashEnabled(true);
            }
            case 19-> {
                SearchActivity activity = (SearchActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleBack();
            }
            case 20-> { // media route dialog
                ((Dialog) target).dismiss();
            }
            case 21-> {
                BookmarkActivity activity = (BookmarkActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
            }
            case 22-> {
                MoreViewHolder holder = (MoreViewHolder) target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.listener.onCancelEdit();
            }
            case 23-> { // FloatingBreakingNewsFragment: minimize into the floating view
                FloatingBreakingNewsFragment fragment = (FloatingBreakingNewsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Stores 2 under the previous-state key. The float flag below is written through
                // the same presenter's preferences.
                fragment.getPresenter().preferences.prefs.putInt(2, "BNEWS_PREVIOUS_STATE_BY_USER");
                TextDrawableAnimator presenter = fragment.getPresenter();
                View rootView = fragment.getRootView();
                // The fragment's root view must exist; its size sets the pivot for the shrink
                // animation.
                if (rootView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                } else {
                    View expandView = fragment.binding.headerView;
                    Intrinsics.checkNotNullExpressionValue(expandView, "floatBnewsExpandview");
                    View shrinkView = fragment.binding.image;
                    Intrinsics.checkNotNullExpressionValue(shrinkView, "floatBnewsShrinkview");
                    DetikTextView liveIndicator = fragment.binding.liveIndicatorShrink;
                    Intrinsics.checkNotNullExpressionValue(liveIndicator, "liveIndicatorShrink");
                    presenter.preferences.prefs.putBoolean("MAKE_BNEWS_FLOAT", true);
                    // The pivot is the root's bottom-right corner, so the expanded view scales
                    // down toward that corner. For example, a 1080×600 root gives pivot (1080,
                    // 600).
                    presenter.setPivotY(rootView.getHeight());
                    presenter.setPivotX(rootView.getWidth());
                    AnimatorSet animSet = new AnimatorSet();
                    // Scale X and Y run to 0 together while the pivot is held. The separate alpha
                    // animator brings the shrunk view to shrinkViewAlpha over the same 500 ms.
                    animSet.playTogether(ObjectAnimator.ofFloat(expandView, "scaleX", 0f),
                            ObjectAnimator.ofFloat(expandView, "scaleY", 0f),
                            ObjectAnimator.ofFloat(expandView, "pivotX", presenter.getPivotX()),
                            ObjectAnimator.ofFloat(expandView, "pivotY", presenter.getPivotY()));
                    animSet.setDuration(500L);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(shrinkView, "alpha", presenter.shrinkViewAlpha);
                    animator.setDuration(500L);

                    // These listeners run when the animators fire. The runnable receives both
                    // animators and is posted 100 ms later on the main looper.
                    animSet.addListener(new SetHideListener(expandView, animSet));
                    animator.addListener(new TextAnimationListener(presenter, liveIndicator, animator));
                    ViewActionRunnable runnable = new ViewActionRunnable(shrinkView, 1, animSet, animator);
                    Handler handler = new Handler(Looper.getMainLooper());
                    try {
                        handler.postDelayed(runnable, 100L);
                    }
                    catch(Exception e) {
                        expandView.setVisibility(View.GONE);
                        shrinkView.setAlpha(presenter.shrinkViewAlpha);
                    }

                    // The analytics event is sent only while the fragment is attached and the
                    // breaking-news title is non-null. An unset breakingNews throws.
                    FragmentActivity activity = fragment.getActivity();
                    if(activity != null) {
                        NewsFeedBreakingNews breakingNews = fragment.breakingNews;
                        if (breakingNews == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mBreakingNews");
                            throw null;
                        }
                        String title = breakingNews.title;
                        if(title != null) {
                            fragment.getPresenter().helper.sendEvent(activity, "Live Streaming Breaking News", "Minimize", title);
                        }
                    }
                }
            }
            case 24-> { // RatingReviewDialog: rate it now
                RatingReviewDialog dialog = (RatingReviewDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The dialog is dismissed before the store is opened.
                dialog.dismiss();
                Context context1 = dialog.getContext();
                // String.valueOf turns a null package name into the text "null", so the URI is
                // always built.
                String rating_type = String.valueOf(context1 != null ? context1.getPackageName() : null);
                try {
                    // Tries the market: scheme first. If no app handles it,
                    // ActivityNotFoundException falls back to the https store page; a failure
                    // there propagates.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + rating_type));
                    dialog.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + rating_type));
                    dialog.startActivity(intent);
                }
                ItemDetail itemDetail = dialog.mPresenter;
                if (itemDetail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                    throw null;
                } else {
                    FragmentActivity activity = dialog.getActivity();
                    // Captured for RATING_TIME_COUNT below.
                    long currentTimeMillis = System.currentTimeMillis();
                    Calendar.getInstance().getTimeInMillis();
                    ((AnalyticsTracker3) itemDetail.tracker).sendEvent(activity, "Pop up Rating & Review", "Rate it now", (String) null);
                    // Each of the three writes checks the repository and its prefs for null on its
                    // own, so a missing store skips that write silently.
                    NewsRepository repository = (NewsRepository) itemDetail.repository;
                    if (repository != null) {
                        PreferenceStore preferenceStore = repository.prefs;
                        if (preferenceStore != null) {
                            preferenceStore.putLong(currentTimeMillis, "RATING_TIME_COUNT");
                        }
                    }

                    repository = (NewsRepository) itemDetail.repository;
                    if (repository != null) {
                        PreferenceStore preferenceStore = repository.prefs;
                        if (preferenceStore != null) {
                            // The read and comment counters go back to 0 and the time is set to
                            // now, which resets the rating-prompt counters.
                            preferenceStore.putInt(0, "RATING_READ_COUNT");
                        }
                    }

                    repository = (NewsRepository) itemDetail.repository;
                    if (repository != null) {
                        PreferenceStore preferenceStore = repository.prefs;
                        if (preferenceStore != null) {
                            preferenceStore.putInt(0, "RATING_COMMENT_COUNT");
                        }
                    }
                }
            }
            case 25-> { // CommentSheetFragment: dismiss
                CommentSheetFragment fragment = (CommentSheetFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
            }
            case 26-> { // ShortsFragment2: Share Shorts
                ShortsFragment2 fragment = (ShortsFragment2) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The summary stays empty unless the item has a non-empty resume.
                String summary = EMPTY;
                RssDaoItem rssItem = fragment.getRssItem();
                String resume = rssItem != null ? rssItem.resume : null;
                if (resume != null && resume.length() != 0) {
                    RssDaoItem current = fragment.getRssItem();
                    String trimmed = null;
                    if (current != null) {
                        String currentResume = current.resume;
                        if (currentResume != null) {
                            trimmed = StringHelper.trim(currentResume).toString();
                        }
                    }

                    // The trimmed resume is parsed as HTML and reduced to plain text, dropping
                    // tags.
                    summary = Html.fromHtml(trimmed, Html.FROM_HTML_MODE_LEGACY).toString();
                }

                Context context2 = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext(...)");
                rssItem = fragment.getRssItem();
                String title = rssItem != null ? rssItem.title : null;
                // A missing title or URL becomes an empty string rather than null in the share
                // extras.
                if (title == null) {
                    title = EMPTY;
                }
                String url = rssItem != null ? rssItem.URL : null;
                if (url == null) {
                    url = EMPTY;
                }

                Intrinsics.checkNotNullParameter(summary, "summary");
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.SUBJECT", title);
                // The body is the URL, a blank line, then the summary. For example, "u" and "s"
                // give "u\n\ns", and with no summary just "u\n\n".
                shareIntent.putExtra("android.intent.extra.TEXT", url + "\n\n" + summary);
                // The system chooser opens through the fragment's context; requireContext throws
                // if the fragment is detached.
                context2.startActivity(Intent.createChooser(shareIntent, context2.getString(2131820553)));
                // The listener is told about the share with the item's kanalId, or an empty string
                // when none is known.
                ShortsFragment2.OnShortsListener listener = fragment.getListener();
                if (listener != null) {
                    RssDaoItem current = fragment.getRssItem();
                    String kanalId = EMPTY;
                    if (current != null) {
                        String currentKanalId = current.kanalId;
                        if (currentKanalId != null) {
                            kanalId = currentKanalId;
                        }
                    }

                    listener.onShortsClicked(kanalId);
                }

                // The share is also logged with parameters built from the current shorts and two
                // device-info values.
                ShortsPresenter2 presenter = fragment.getPresenter();
                DataShorts shorts = fragment.getShorts();
                AccountRepository deviceInfo = presenter.getDeviceInfo();
                AnalyticsEvents.INSTANCE.trackEvent("detikvideo vod vertikal", "klik share", "video vertikal", AnalyticsEvents.INSTANCE.buildShortsParams(shorts, deviceInfo.getNgtmdc(), deviceInfo.getCompletedDc()));
            }
            case 27-> { // CategoryVideoSheet
                CategoryVideoSheet fragment = (CategoryVideoSheet) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dismiss();
            }
            case 28-> { // CardDialogFragment: POPUP NOTIFICATION
                CardDialogFragment dialog = (CardDialogFragment) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                // The dialog's listener must be a PermissionDialogCallback; its activity supplies
                // the presenter used for analytics, settings and the reminder.
                BaseActivity activity = ((PermissionDialogCallback) dialog.getListener()).activity;
                activity.presenter.getGoogleAnalyticsHelper().sendEvent(activity, "Push Notification", "Click Beritahu Saya", "Popup Notifikasi");
                // The page counter goes back to 0 and the reminder is rescheduled before any
                // permission prompt.
                activity.presenter.settings.preferencesHelper.putInt(0, "notification_page_count_trigger");
                activity.presenter.rescheduleReminder();

                // POST_NOTIFICATIONS is requested at runtime only on API 33 and above; on older
                // versions the branch ends after rescheduling.
                if (Build.VERSION.SDK_INT >= 33) {
                    BaseActivity activity3 = activity;
                    // The rationale flag is read before the request is issued, so it reflects
                    // whether the user had denied the permission before this prompt.
                    activity3.permissionDeniedOnce = activity3.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                    ActivityCompat.requestPermissions(activity3, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
                }
            }
            // Catches every kind not listed above, including 0 and 1. The target must be a
            // TitleSheet, or the cast throws.
            default -> { // TitleSheet
                TitleSheet titleSheet = (TitleSheet) target;
                Intrinsics.checkNotNullParameter(titleSheet, "this$0");
                TitleSheet.Callback2 callback = titleSheet.getListener();
                // The callback is optional, and the sheet is dismissed whether or not one is set.
                if (callback != null) {
                    callback.onConfirmed();
                }
                titleSheet.dismiss();
            }
        }
    }
}
