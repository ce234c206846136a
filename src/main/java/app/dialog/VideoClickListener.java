/*
 * Click listener for a non-headline video row. It passes the video's position, the category label
 * and the article title to the channel holder's listener.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.video.NonheadlineVideo;

public final class VideoClickListener implements View.OnClickListener {
    public final ChannelViewHolder viewHolder;
    public final String categoryVideo;
    public final NonheadlineVideo video;
    public final RssDaoItem rssDaoItem;

    /**
     * The article may be null; the holder, category and video are checked when the click runs.
     */
    public VideoClickListener(ChannelViewHolder channelViewHolder, String categoryVideo, NonheadlineVideo nonheadlineVideo, RssDaoItem rssDaoItem) {
        this.viewHolder = channelViewHolder;
        this.categoryVideo = categoryVideo;
        this.video = nonheadlineVideo;
        this.rssDaoItem = rssDaoItem;
    }

    @Override
    public final void onClick(View view) {
        String videoTitle;
        ChannelViewHolder channelViewHolder = this.viewHolder;
        String categoryVideo = this.categoryVideo;
        NonheadlineVideo nonheadlineVideo = this.video;
        RssDaoItem rssDaoItem = this.rssDaoItem;
        // Throws NullPointerException at click time if the holder, category or video is null.
        Intrinsics.checkNotNullParameter(channelViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(categoryVideo, "$categoryVideo");
        Intrinsics.checkNotNullParameter(nonheadlineVideo, "$item");
        int position = nonheadlineVideo.getPosition();
        // A null article or a null title becomes an empty string, so the listener never receives
        // null.
        videoTitle = rssDaoItem == null ? null : rssDaoItem.title;
        String title = "";
        if (videoTitle != null) {
            title = videoTitle;
        }
        channelViewHolder.getListener().onVideoClick(position, categoryVideo, title);
    }
}
