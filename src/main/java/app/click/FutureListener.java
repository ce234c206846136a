package app.click;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

/**
 * A task posted to run once a view is laid out, chosen by kind. Kind 4 (the fullscreen photo
 * pager): a caption longer than two lines is cut to two with an ellipsis and the "more" text is
 * shown; a shorter one shows whole, without it.
 */
public final class FutureListener implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public FutureListener(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                DetailFullscreenMultiplePhoto activity = (DetailFullscreenMultiplePhoto) target;
                TextView caption = (TextView) payload;
                // getLayout() is null until the text view has been laid out.
                if (caption.getLayout() != null && caption.getLayout().getLineCount() > 2) {
                    caption.setMaxLines(2);
                    caption.setEllipsize(TextUtils.TruncateAt.END);
                    activity.binding.commentText.setVisibility(View.VISIBLE);
                } else {
                    caption.setMaxLines(Integer.MAX_VALUE);
                    caption.setEllipsize(null);
                    activity.binding.commentText.setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }
}
