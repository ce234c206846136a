package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The related-video row of an article: two tab buttons, each with an indicator under it (related
 * videos on the left, all recommended videos on the right), over the video list.
 */
public final class RelatedVideoBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final AppCompatButton txtRelatedVideo;
    public final View fullscreen;
    public final AppCompatButton txtAllVideo;
    public final View titleVideo;
    public final RecyclerView videoList;

    public RelatedVideoBinding(LinearLayout rootView, AppCompatButton txtRelatedVideo, View fullscreen,
            AppCompatButton txtAllVideo, View titleVideo, RecyclerView videoList, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.txtRelatedVideo = txtRelatedVideo;
        this.fullscreen = fullscreen;
        this.txtAllVideo = txtAllVideo;
        this.titleVideo = titleVideo;
        this.videoList = videoList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
