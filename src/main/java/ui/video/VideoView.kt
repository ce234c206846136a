package ui.video

import app.base.MvpView
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import java.util.ArrayList

interface VideoView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showVerticalVideo(video: VerticalVideo)
    /**
     * videos mixes header rows and wrapped items. totalItems holds only the raw channel items.
     */
    fun showVideos(videos: ArrayList<Any>, totalItems: ArrayList<RssDaoItem>, isRefresh: Boolean)
    fun showError()
    fun showEmpty()
}
