/*
 * Fetches recommended videos for this device and passes them, with the article's own related
 * videos as the excluded list, to the related video row at relatedVideoIndex on the main thread.
 */
package app.article.adapter

import analytics.screen.ScreenTracker
import app.util3.LinkStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.RssDaoItem

class VideoLoader(
    private val presenter: DetailContentBuilder,
    private val excludedVideoList: ArrayList<RssDaoItem>
) {

    suspend fun load() {
        try {
            // Blocked ids are joined with commas, or left empty when there are none. On failure,
            // the row still receives an empty list together with the excluded videos.
            val url = "https://recg20.news.example/article-recommendation/keywordsxchannelsandtagsmospopxchannels/${
                ScreenTracker.getDeviceId()
            }?size=4&excludeProgId=${
                if (LinkStore.blocked.size > 0) LinkStore.blocked.joinToString(",") else ""
            }&nocache=1"
            val list = presenter.dataBridge.getRecommendationVideos(url)
            withContext(Dispatchers.Main) {
                presenter.view?.showVideoList(
                    list,
                    excludedVideoList,
                    presenter.relatedVideoIndex
                )
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                presenter.view?.showVideoList(
                    ArrayList(),
                    excludedVideoList,
                    presenter.relatedVideoIndex
                )
            }
        }
    }
}
