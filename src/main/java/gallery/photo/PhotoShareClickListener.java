/*
 * Click listener for the full-screen photo screen: type 0 shares the article as plain text through
 * a chooser and logs a Share event, and any other type collapses the expanded layout, the inverse
 * of the non-zero branch of PhotoCloseClickListener.
 */
package gallery.photo;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

public final class PhotoShareClickListener implements View.OnClickListener {
    public final int type;
    public final DetailFullscreenMultiplePhoto photo;

    public PhotoShareClickListener(DetailFullscreenMultiplePhoto photo, int type) {
        this.type = type;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                if (photo.articleItem != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, photo.articleItem.title);
                    // The text is the URL, a blank line, then the resume; String.concat needs both
                    // to be non-null.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            photo.articleItem.URL.concat("\n\n").concat(photo.articleItem.resume));
                    photo.startActivity(Intent.createChooser(shareIntent, photo.getString(R.string.msg_share)));

                    // The event is sent as soon as the chooser starts, whether or not a target is
                    // picked.
                    photo.presenter.imageLoader.sendEvent(photo, "Share", photo.articleItem.URL, null);
                }
                return;
            default:
                ((LinearLayout) photo.binding.expandedLayout).setVisibility(View.GONE);
                photo.binding.collapsedView.setVisibility(View.VISIBLE);
                photo.binding.collapsedFooter.setVisibility(View.VISIBLE);
                return;
        }
    }
}
