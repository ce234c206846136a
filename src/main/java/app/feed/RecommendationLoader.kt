/*
 * Fetches recommendations for the initial feed item when a "newsfeed" A/B-testing config exists,
 * then on the main thread attaches bookmark-aware items and stores the recommendation source. Any
 * exception ends the load silently.
 */
package app.feed

import analytics.screen.ScreenTracker
import app.repository.ArticleRepository
import org.pelsatra.rss.data.model.item.RecommendationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RecommendationLoader(private val owner: ChannelFeedPresenter) {

    suspend operator fun invoke() {
        try {
            // A null config returns before anything is fetched, attached or stored.
            val config = owner.categoryRepository.getAbTestingConfig("newsfeed") ?: return
            config.url?.let {
                // The device ID is appended directly to the config URL, followed by a no-cache
                // flag; a null url skips the fetch but still attaches stored items.
                val accountWithDeviceId = it + ScreenTracker.getDeviceId() + "?nocache=1"
                owner.articleRepository.getRecommendations("recommendation_wp", 4, accountWithDeviceId)
            }
            withContext(Dispatchers.Main) {
                val bookmarks = owner.articleRepository.getBookmarks()
                val items = ArrayList(
                    owner.articleRepository.getItemsWithBookmarks("recommendation_wp", bookmarks).toList(),
                )
                owner.initialItem.recommendationItem = RecommendationItem().also { it.items = items }
                ArticleRepository.setRecommendationSource(
                    owner.articleRepository.sharedPref,
                    "newsfeed",
                    config.type.orEmpty(),
                    config.tracking_rec.orEmpty(),
                )
            }
        } catch (e: Exception) {
            // errors are ignored
        }
    }
}
