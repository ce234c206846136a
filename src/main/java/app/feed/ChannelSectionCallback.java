package app.feed;

import app.analytics.dispatch.BundleBuilder;

import org.pelsatra.rss.data.model.item.NewsFeedVideoItem;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;

/**
 * Holds the fragment for section callbacks. A video tapped in the feed's video box plays full
 * screen, and the tap is tracked with its 1-based position.
 */
public final class ChannelSectionCallback implements VideoListAdapter.OnVideoClickListener {

    public final ChannelFragment fragment;

    public ChannelSectionCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onVideoClick(NewsFeedVideoItem item, int position) {
        VideoFullscreenActivity.IntentLauncher.startProgramVideo(fragment.requireContext(), item, "");
        fragment.presenter.trackPanelEvent(BundleBuilder.withIndex(position + 1, "video "), "box video", "wpterupdate", item.title);
    }
}
