package app.newsfeed

import android.view.View
import app.newsfeed.video.VideoItemViewHolder
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity

/** Plays the tapped video of the list full screen; the tap is tracked first. */
class VideoItemClickListener(
    private val holder: VideoItemViewHolder,
    private val adapter: NewsFeedVideoAdapter,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = adapter.items[position]
        val context = holder.itemView.context
        adapter.analyticsHelper.sendEvent(context, "Menu Video", "Click Play", item.title)
        VideoFullscreenActivity.IntentLauncher.startProgramVideo(context, item, "")
    }
}
