/*
 * Declares what the video presenter calls on its screen: loading toggles around each fetch, and
 * showVideos, which receives the built rows with the raw channel items.
 */
package ui.video

import app.base.MvpView
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.video.VideoPage
import java.util.ArrayList

interface VideoView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showVerticalVideo(video: VerticalVideo)
    fun showVideos(videos: ArrayList<VideoPage>, totalItems: ArrayList<RssDaoItem>, preserveTitleCategory: Boolean)
    fun showError()
    fun showEmpty()
}
