/*
 * Fills the recommendation box that addBodyItems builds. With a detail A/B config, it fetches
 * items from the config url plus the device id and records the config's type and tracking model as
 * the detail recommendation source. It then shows the list at recommendationIndex on the main
 * thread. No config gives an empty list, and any exception is swallowed, leaving the box empty.
 */
package app.article.adapter

import analytics.screen.ScreenTracker
import app.repository.ArticleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.RssDaoItem

class RecommendationLoader(private val item: RssDaoItem?, private val presenter: DetailContentBuilder) {

    suspend fun load() {
        var list = ArrayList<RssDaoItem>()
        try {
            val tag = "recommendation_detail_${item?.news_id}"
            val abConfig = presenter.channelRepository.getAbTestingConfig("detail")
            abConfig?.let {
                val url = abConfig.url?.let {
                    "$it${ScreenTracker.getDeviceId()}?nocache=1"
                }
                // Without a configured url the list stays empty, but the source is still tracked
                if (url != null) {
                    list = presenter.appSettings.getRecommendationItems(tag, 6, url)
                }
                ArticleRepository.setRecommendationSource(
                    presenter.preferenceStore,
                    "detail",
                    modelMode = it.type ?: "",
                    model = it.tracking_rec ?: "")

            }
            withContext(Dispatchers.Main) {
                presenter.view?.showRecommendations(
                    presenter.recommendationIndex,
                    list
                )
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }
}
