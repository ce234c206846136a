/*
 * Click listener for the full-screen photo screen with two actions chosen by type: 0 toggles the
 * controls layout with the screen's show or hide animation, and any other value toggles the
 * article's bookmark. The bookmark branch reads and writes photo.isFavorite, so that flag must
 * match the stored state for the right branch to run.
 */
package gallery.photo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

public final class PhotoFavoriteClickListener implements View.OnClickListener {
    public final int type;
    public final DetailFullscreenMultiplePhoto photo;

    public PhotoFavoriteClickListener(DetailFullscreenMultiplePhoto photo, int type) {
        this.type = type;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // Shows or hides the controls with their animations
                if (photo.binding.controlsLayout.getVisibility() != View.VISIBLE) {
                    photo.binding.controlsLayout.startAnimation(photo.showAnimation);
                    photo.binding.controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    photo.binding.controlsLayout.startAnimation(photo.hideAnimation);
                    photo.binding.controlsLayout.setVisibility(View.GONE);
                }
                return;
            default:
                // Without an article nothing happens.
                if (photo.articleItem != null) {
                    if (!photo.isFavorite) {
                        // Only a return of 0 counts as saved; on any other result the icon, flag
                        // and snackbar stay unchanged.
                        if (photo.presenter.analytics.newsStore.saveBookmark(photo.articleItem) == 0) {
                            ((AppCompatImageButton) photo.binding.headerBinding.imageView)
                                    .setImageResource(R.drawable.action_saved);
                            photo.isFavorite = true;
                            photo.showSnackbar(photo.getString(R.string.msg_success_bookmarked), true);
                        }
                    } else {
                        // Removal is keyed by the article URL, and the icon and flag revert only
                        // when deleteBookmark returns true.
                        if (photo.presenter.analytics.newsStore.deleteBookmark(photo.articleItem.URL)) {
                            ((AppCompatImageButton) photo.binding.headerBinding.imageView)
                                    .setImageResource(R.drawable.action_favorite);
                            photo.isFavorite = false;
                            photo.showSnackbar(photo.getString(R.string.msg_success_unbookmarked), false);
                        }
                    }
                }
                return;
        }
    }
}
