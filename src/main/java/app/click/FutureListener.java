package app.click;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.breakingnews.presenter.BreakingNewsPresenter;

import org.pelsatra.rss.data.model.pojo.DataDetailVideo;
import org.pelsatra.rss.data.model.pojo.VideoNewResponse;
import org.pelsatra.rss.data.model.pojo.VideosDataResponse;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

/**
 * A task posted to run once a view is laid out, chosen by kind. Kind 4 (the fullscreen photo
 * pager): a caption longer than two lines is cut to two with an ellipsis and the "more" text is
 * shown; a shorter one shows whole, without it. Kind 18: a fetched video link opens its video page.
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
            case 18: {
                // MainActivity's video link (page=video) once its video is fetched: the article
                // pager opens it as a video page, by its link and id (single-URL source 7 with
                // ARG_DEEP_LINK_VIDEO_ID). A video that is not found opens nothing.
                BreakingNewsPresenter presenter = (BreakingNewsPresenter) target;
                VideosDataResponse data = ((VideoNewResponse) payload).getData();
                DataDetailVideo video = data != null ? data.getVideoDetail() : null;
                if (video != null && video.getUrl() != null) {
                    Intent intent = new Intent(presenter.context, NewsDetailPagerActivity.class);
                    intent.putExtra("ARG_SOURCE_ARTICLE", 7);
                    intent.putExtra("ARG_SINGLE_URL_ARTICLE", video.getUrl());
                    intent.putExtra("ARG_DEEP_LINK_VIDEO_ID", video.getId());
                    presenter.context.startActivity(intent);
                }
                return;
            }
            default:
                return;
        }
    }
}
