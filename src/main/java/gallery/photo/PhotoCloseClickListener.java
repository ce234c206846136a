/*
 * Click listener for the full-screen photo screen whose type selects the action: 0 finishes the
 * screen, and any other value shows the expanded layout and hides the collapsed view and footer,
 * undoing the non-zero branch of PhotoShareClickListener.
 */
package gallery.photo;

import android.view.View;
import android.widget.LinearLayout;

import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

public final class PhotoCloseClickListener implements View.OnClickListener {
    public final int type;
    public final DetailFullscreenMultiplePhoto photo;

    public PhotoCloseClickListener(DetailFullscreenMultiplePhoto photo, int type) {
        this.type = type;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                photo.finish();
                return;
            default:
                photo.binding.collapsedView.setVisibility(View.GONE);
                ((LinearLayout) photo.binding.expandedLayout).setVisibility(View.VISIBLE);
                photo.binding.collapsedFooter.setVisibility(View.GONE);
                return;
        }
    }
}
