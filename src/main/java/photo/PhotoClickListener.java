/*
 * Both taps share one class, and kind picks the branch: 0 toggles the chrome, and any other value
 * shares. The footer's visibility is the toggle's state. Hiding acts at once and posts
 * hideRunnable. Showing cancels a pending hideRunnable before posting showRunnable, so a queued
 * hide cannot undo it.
 */
package photo;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;

/**
 * Taps on the fullscreen photo screen. Kind 0, the photo: hides the toolbar and caption for an
 * unobstructed photo, or brings them back. Kind 1, the share button: shares the article's link.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final DetailFullscreenSinglePhoto activity;
    public final int kind;

    public PhotoClickListener(DetailFullscreenSinglePhoto activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // A visible footer means the chrome is shown, so this tap hides it.
            View footer = (View) activity.binding.footer;
            if (footer.getVisibility() == View.VISIBLE) {
                ActionBar actionBar = activity.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                footer.setVisibility(View.GONE);
                activity.handler.post(activity.hideRunnable);
            } else {
                // Drops a hide still queued on the handler, which would otherwise run after the
                // show.
                activity.handler.removeCallbacks(activity.hideRunnable);
                activity.handler.post(activity.showRunnable);
            }
            return;
        }
        RssDaoItem article = activity.articleItem;
        // Without an article the photo's own URL is shared. When neither is there, nothing is
        // shared.
        String url = article != null ? article.URL : activity.imageUrl;
        if (url == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is empty when there is no article title to give.
        intent.putExtra(Intent.EXTRA_SUBJECT, article != null ? article.title : "");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, activity.getString(org.pelsatra.rss.R.string.label_share)));
    }
}
