/*
 * Runs one UI step on a target chosen by switchId: closing a web view, collapsing or expanding a
 * text brief, opening the bookmark screen, toggling a feed loading flag, dismissing a snackbar,
 * showing a progress bar, starting a scanner preview, collapsing a toolbar, or tracking
 * short-video progress. Case 20 is a repeating poll. It reads the player position, updates the
 * progress bar, fires each watch milestone once by way of the fragment's flags, and posts the
 * fragment's progress runnable again after one second.
 */
package app.tasks;

import app.article.adapter.ArticleDetailFragment;
import app.databinding.HeaderBinding2;
import app.databinding.PlayerBinding;
import app.feed.NewsFeedAdapter;
import app.feed.ChannelFragment;
import app.shorts.ShortsFragment2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.common.Player;

import com.budiyev.android.codescanner.CodeScanner;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;
import org.pelsatra.rss.ui.qrcode.ActivityQRCode;

/**
 * Counterpart of ActionTask: the UI step chosen by switchId; an unknown switchId does nothing. Each
 * case casts target to its own type, so a mismatched pair throws ClassCastException.
 */
public final class UiActionTask implements Runnable {

    /**
     * Handled values are 4, 5, 8, 9, 14, 15, 16, 19 and 20.
     */
    public final int switchId;
    public final Object target;

    /**
     * The caller must pair switchId with a target of the type its branch casts to.
     */
    public UiActionTask(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;

    }

    public void run() {
        switch (switchId) {
            case 4: {
                ArticleDetailFragment this_ = (ArticleDetailFragment) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Hands the fragment's web view teardown to finalizeWebView.
                this_.finalizeWebView();
            }
            return;
            case 5: {
                HeaderBinding2 this_ = (HeaderBinding2) target;
                Intrinsics.checkNotNullParameter(this_, "$this_with");
                TextView tvBrief = (TextView) this_.textView;
                // Needs tvBrief to be laid out already, since getLayout() is null before that.
                // More than 2 lines collapses to 2 with an ending ellipsis and shows the chevron
                // at rotation 0 at once. Otherwise the text is unbounded and the chevron is GONE.
                if (tvBrief.getLayout().getLineCount() > 2) {
                    // Example: a brief laid out on 5 lines is cut to 2, with the last one ending
                    // in an ellipsis.
                    tvBrief.setMaxLines(2);
                    tvBrief.setEllipsize(TextUtils.TruncateAt.END);
                    AppCompatImageButton ivChevron = (AppCompatImageButton) this_.imageView;
                    ivChevron.setVisibility(View.VISIBLE);
                    ivChevron.animate().setDuration(0L).rotation(0.0f);
                } else {
                    // Lifts any earlier 2-line limit, so a brief that was collapsed shows in full
                    // when its text gets shorter.
                    tvBrief.setMaxLines(Integer.MAX_VALUE);
                    tvBrief.setEllipsize(null);
                    ((AppCompatImageButton) this_.imageView).setVisibility(View.GONE);
                }
            }
            return;
            case 8: {
                DetailFullscreenMultiplePhoto this_ = (DetailFullscreenMultiplePhoto) this.target;
                this_.getClass();
                // Opens the bookmark screen from the multiple-photo screen, as ActionTask case 7
                // does from the single-photo one.
                this_.startActivity(new Intent((Context) this_, (Class)BookmarkActivity.class));
            }
            return;
            case 9: {
                ChannelFragment this_ = (ChannelFragment) this.target;
                NewsFeedAdapter newsFeedAdapter = this_.adapter;
                // Sets the adapter's loading flag and rebinds every item; ActionTask case 8 clears
                // it.
                newsFeedAdapter.loading = true;
                newsFeedAdapter.notifyDataSetChanged();
            }
            return;
            case 14: {
                Snackbar this_ = (Snackbar) target;
                Intrinsics.checkNotNullParameter(this_, "$this_autoDismiss");
                // Dismisses only a snackbar still on screen, so the task can run after the user
                // has already closed it.
                if (this_.isShown()) {
                    this_.dismiss();
                }
            }
            return;
            case 15: {
                ContentLoadingProgressBar this_ = (ContentLoadingProgressBar) this.target;
                // Shows the bar after its minimum delay, at most once until it is hidden again.
                this_.show();
            }
            return;
            case 16: {
                ActivityQRCode this_ = (ActivityQRCode) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Resumes the camera preview of the scanner the activity created earlier.
                CodeScanner codeScanner = this_.codeScanner;
                if (codeScanner != null) {
                    codeScanner.startPreview();
                } else {
                    // A missing codeScanner ends the task with a NullPointerException from throw
                    // null, and codeScanner.startPreview() is not called.
                    Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
            }
            return;
            case 19: {
                Toolbar this_ = (Toolbar) this.target;
                // Collapses any expanded action view in the toolbar.
                this_.collapseActionView();
            }
            return;
            case 20: {
                ShortsFragment2 this_ = (ShortsFragment2) this.target;
                Intrinsics.checkNotNullParameter(this_, "this$0");

                // The player is read separately for duration and position; a null player leaves
                // both at 0, which skips the progress block.
                Player f1 = this_.getPlayer();
                long duration = 0L;
                if (f1 != null) {
                    duration = f1.getDuration();
                }

                Player f2 = this_.getPlayer();
                long currentPosition = 0L;
                if (f2 != null) {
                    currentPosition = f2.getCurrentPosition();
                }

                // A zero or negative duration, as when media3 reports an unknown length, is
                // skipped, which also keeps the division from reaching zero.
                if (duration > 0) {
                    // Multiplying before dividing keeps integer precision, e.g. 45000 ms of 120000
                    // ms gives 4500000/120000 = 37.
                    int progress = (int) (100 * currentPosition / duration);
                    PlayerBinding player = this_.getBinding();
                    Intrinsics.checkNotNull(player);
                    player.appBar.setProgress(progress);
                    // Each milestone reports and tracks once and then sets its flag, so at 37% a
                    // first tick past 3000 ms fires both the 3-second and 25% events.
                    if (currentPosition >= 3000 && !this_.is3Sec) {
                        this_.reportEvent("3");
                        this_.trackVideoEvent("3");
                        this_.is3Sec = true;
                    }
                    if (progress >= 25 && !this_.isQuarter) {
                        this_.reportEvent("25%");
                        this_.trackVideoEvent("25%");
                        this_.isQuarter = true;
                    }
                    if (progress >= 50 && !this_.isHalf) {
                        this_.reportEvent("50%");
                        this_.trackVideoEvent("50%");
                        this_.isHalf = true;
                    }
                    if (progress >= 75 && !this_.isThreeQuarter) {
                        this_.reportEvent("75%");
                        this_.trackVideoEvent("75%");
                        this_.isThreeQuarter = true;
                    }
                }
                // Reposts the fragment's progress runnable one second later, so the poll continues
                // as long as getProgressRunnable returns non-null.
                UiActionTask n = this_.getProgressRunnable();
                if (n != null) {
                    this_.getHandler().postDelayed(n, 1000);
                }
            }
            return;
        }
    }
}
