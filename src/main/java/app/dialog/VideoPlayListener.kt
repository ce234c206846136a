package app.dialog

import app.feed.VideoListAdapter
import org.pelsatra.rss.data.model.item.MenuVideoBoxItem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity

/** Plays a video tapped in a video box, full screen, under the box's title; the tap is tracked. */
class VideoPlayListener(
    private val holder: VideoBoxViewHolder,
    private val box: MenuVideoBoxItem,
) : VideoListAdapter.OnVideoClickListener {

    override fun onVideoClick(item: NewsFeedVideoItem, position: Int) {
        val context = holder.binding.rootView.context
        val title = box.title.orEmpty()
        holder.tracker?.sendEvent(context, "Menu Video", "Click Play", "$title/${item.title}")
        VideoFullscreenActivity.IntentLauncher.startProgramVideo(context, item, title)
    }
}
