/*
 * Loads the for-you list. It shows loading, fetches the A/B config for "index" and requests
 * recommendations from its URL. Then, on the main thread, it builds the display list and records
 * the recommendation source. Any exception during the fetch is swallowed, and loading is hidden
 * afterwards in every case.
 */
package app.foryou

import analytics.screen.ScreenTracker
import app.repository.ArticleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.room.AbTestingBytedanceRoom
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item
import org.pelsatra.rss.data.model.item.for_you.ForYouPage
import org.pelsatra.rss.data.model.item.for_you.Recommendation
import org.pelsatra.rss.data.model.item.for_you.RecommendationBig
import org.pelsatra.rss.data.model.item.home.MpcLogin

class RecommendationLoader(private val presenter: ForYouPresenter) {

    suspend fun loadRecommendation() {
        withContext(Dispatchers.Main) {
            (presenter.view as? ForYouView)?.showLoading()
        }
        try {
            val abTestingData = presenter.dataSource.getAbTestingConfig("index")
            abTestingData?.let { abRoom ->
                val items = abRoom.url?.let { presenter.apiClient.getRecommendations("recommendation", 28, it + ScreenTracker.getDeviceId() + "?nocache=1") }
                withContext(Dispatchers.Main) {
                    bindRecommendations(items, abRoom)
                }
            }
        } catch (e: Exception) {
            // failures fall through to hiding the loading state
        }
        withContext(Dispatchers.Main) {
            (presenter.view as? ForYouView)?.hideLoading()
        }
    }

    private fun bindRecommendations(items: List<RssDaoItem>?, abTestingData: AbTestingBytedanceRoom) {
        if (items != null) {
            (presenter.view as? ForYouView)?.let { v ->
                presenter.listItem = items
                val finalItems = ArrayList<ForYouPage>()
                var idx = 0
                // For 8 items while logged in, the rows are: big 0, 1, 2, banner 1, 3, big 4, 5,
                // banner 2, 6, 7. When logged out, a login row comes before banner 1, moving
                // banner 1 to index 4 and banner 2 to index 8.
                for (item in items) {
                    if (idx < 0) throw ArithmeticException("Index overflow has happened.")
                    if (!presenter.session.accountPreferences.isLoggedIn && idx == 3) {
                        finalItems.add(MpcLogin())
                    }
                    if (idx == 3) {
                        val bannerDaoItem = RssDaoItem().let {
                            it.ads = StaticBanner2Item()
                            it.mBannerAdView = null
                            it.bannerAdLoaded = false
                            finalItems.add(it)
                            // insertPosition is the placeholder's index in finalItems, which
                            // updateItem later uses to replace that row. The ad request starts
                            // before showItems is called.
                            presenter.loadBannerAd(it, 1, finalItems.size - 1, "")
                            it
                        }
                    }
                    if (idx == 6) {
                        val bannerDaoItem = RssDaoItem().let {
                            it.ads = StaticBanner2Item()
                            it.mBannerAdView = null
                            it.bannerAdLoaded = false
                            finalItems.add(it)
                            presenter.loadBannerAd(it, 2, finalItems.size - 1, "2")
                            it
                        }
                    }
                    // Every fourth recommendation, counting from index 0, uses the big layout.
                    // position holds the index in the raw list, not in finalItems.
                    if (idx % 4 == 0) {
                        finalItems.add(RecommendationBig().apply { this.item = item; this.position = idx })
                    } else {
                        finalItems.add(Recommendation().apply { this.item = item; this.position = idx })
                    }
                    idx++
                }
                v.showItems(finalItems)
            }
        }
        // Runs even when items is null, so the source is recorded whenever a config was found. A
        // missing type or tracking_rec becomes an empty string.
        ArticleRepository.setRecommendationSource(
            sharedPref = presenter.trackingParams,
            pageName = "index",
            modelMode = abTestingData.type ?: "",
            model = abTestingData.tracking_rec ?: ""
        )
    }
}
