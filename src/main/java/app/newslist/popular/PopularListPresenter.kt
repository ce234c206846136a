/*
 * Loads the most popular articles on the IO dispatcher, then on the main thread builds a mixed
 * page list and hands it to the view. In that list, popular entries are interleaved with two
 * banner placeholders and one native ad placeholder. Each banner placeholder calls insertAd, which
 * asks the ad loader for a placement and registers an AdSlotListener. That listener later writes
 * banner views back into topAdView or bottomAdView and refreshes single rows through the view.
 */
package app.newslist.popular

import android.content.Context
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.dispatch.BundleBuilder
import app.ads.DfpAdLoader
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.util3.EventDetailPresenterBase
import com.google.android.gms.ads.admanager.AdManagerAdView
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item
import org.pelsatra.rss.data.model.item.popular.Popular

class PopularListPresenter @Inject constructor(
    val repository: ArticleRepository,
    val pageLoader: CategoryRepository,
    val adLoader: DfpAdLoader,
    val tracker: AnalyticsTracker3,
    val cacheHelper: AnalyticsTracker2,
    val configStore: AccountRepository
) : EventDetailPresenterBase<PopularListView>() {

    /**
     * Replaced only when a load returns a non-empty list while a view is attached; otherwise keeps
     * the previous result.
     */
    var items: List<RssDaoItem> = ArrayList()
    var bottomAdView: AdManagerAdView? = null
    var topAdView: AdManagerAdView? = null
    /**
     * Must be assigned before loadPopular reaches a banner slot, because insertAd passes it to the
     * ad loader.
     */
    lateinit var context: Context

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun loadPopular() {
        scope.launch {
            withContext(Dispatchers.Main) {
                view?.showLoading()
            }
            try {
                // An empty result shows nothing new, and an exception is swallowed below; in both
                // cases the loading indicator is still hidden.
                val items = repository.getMostPopularList(20)
                withContext(Dispatchers.Main) {
                    if (items.isNotEmpty()) {
                        view?.let { view ->
                            this@PopularListPresenter.items = items
                            val popularPageList = java.util.ArrayList<Any>()

                            // Ads are placed before the 4th, 7th and 12th popular items
                            items.forEachIndexed { index, item ->
                                if (index == 3) {
                                    val topBanner = RssDaoItem()
                                    topBanner.ads = StaticBanner2Item()
                                    topBanner.mBannerAdView = null
                                    topBanner.bannerAdLoaded = false
                                    popularPageList.add(topBanner)
                                    // Position is the banner's index in the page list: three
                                    // popular entries precede it, so it is 3.
                                    insertAd(topBanner, AD_TYPE_TOP, popularPageList.size - 1, "")
                                }
                                if (index == 6) {
                                    val middleBanner = RssDaoItem()
                                    middleBanner.ads = StaticBanner2Item()
                                    middleBanner.mBannerAdView = null
                                    middleBanner.bannerAdLoaded = false
                                    popularPageList.add(middleBanner)
                                    // Trace: three popular entries, the top banner and three more
                                    // popular entries give seven rows before this one, so its
                                    // position is 7.
                                    insertAd(middleBanner, AD_TYPE_MIDDLE, popularPageList.size - 1, "\u0032")
                                }
                                if (index == 11) {
                                    // Read before adding, so this equals the row's index: with
                                    // both banners in place it is 13. A list with fewer than 12
                                    // items gets no native slot.
                                    val position = popularPageList.size
                                    val pop = RssDaoItem()
                                    pop.ads = NewsNativeAdsItem(position, 3)
                                    pop.nativeContentAd = null
                                    pop.nativeCustomTemplateAd = null
                                    pop.nativeAppInstallAd = null
                                    pop.unifiedNativeAd = null
                                    popularPageList.add(pop)
                                }
                                val i = Popular()
                                i.item = item
                                // Stores the index in the source list, not the row's position in
                                // the page list.
                                i.position = index
                                popularPageList.add(i)
                            }
                            view.showPopularList(popularPageList)
                        }
                    }
                }
            } catch (e: Exception) {
                // a failed load leaves the current list as it is
            }
            withContext(Dispatchers.Main) {
                view?.hideLoading()
            }
        }
    }

    fun insertAd(item: RssDaoItem, slot: Int, position: Int, num: String) {
        val bundle = BundleBuilder.build(AnalyticsHelper.mapMedrecSlot("999"), num)
        val slotName = adLoader.findPlacementItem("9999", bundle)
        val adId = slotName?.ad_id
        // Without a placement or with an empty ad id nothing is loaded, and the placeholder stays
        // with no banner view.
        if (slotName != null && adId?.isNotEmpty() == true) {
            adLoader.loadBannerWithListener(context, slotName, adId, position, AdSlotListener(slot, this, item))
        }
    }

    companion object {

        const val AD_TYPE_TOP = 1

        /**
         * The listener treats every non-top slot alike, so middle banners are stored in
         * bottomAdView.
         */
        const val AD_TYPE_MIDDLE = 2
    }
}
