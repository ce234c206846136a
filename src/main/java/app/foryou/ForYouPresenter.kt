/*
 * Drives the for-you screen. Both load entry points hand the work to a new RecommendationLoader,
 * which reads this presenter's repositories and writes listItem back. Panel clicks are reported as
 * a Bundle event. loadBannerAd fills ad placeholder rows through DfpAdLoader callbacks. The two
 * banner slots share state across those callbacks: onBannerCreated stores the ad view by adIndex,
 * and onBannerLoaded reads it back.
 */
package app.foryou

import android.content.Context
import android.os.Bundle
import app.ads.DfpAdLoader
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.rss.dao.PreferenceStore
import app.base.BasePresenter
import com.google.android.gms.ads.admanager.AdManagerAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item

class ForYouPresenter(
    val apiClient: ArticleRepository,
    val dataSource: CategoryRepository,
    val session: AccountRepository,
    val tracker: AnalyticsTracker,
    val trackingParams: PreferenceStore,
    val analyticsContext: AnalyticsTracker2,
    private val adManager: DfpAdLoader
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later refreshes can
     * still start. Work begins on the IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var context: Context? = null
    /**
     * Replaced on each successful load by the raw recommendation list, which has no ad or login
     * rows.
     */
    var listItem: List<RssDaoItem> = ArrayList()
    val loadedAdIds = ArrayList<String>()
    /**
     * Ad views kept per slot. adIndex 1 uses bannerAd1, and any other index uses bannerAd2.
     */
    private var bannerAd1: AdManagerAdView? = null
    private var bannerAd2: AdManagerAdView? = null

    /** Pull-to-refresh: asks the recommendation service again. */
    fun askServiceForItems() {
        // Fire-and-forget: unlike loadCachedItems, the caller does not wait for the load to
        // finish.
        scope.launch { RecommendationLoader(this@ForYouPresenter).loadRecommendation() }
    }

    /**
     * First load of the screen. The repository answers from its stored recommendations when the
     * service cannot be reached.
     */
    suspend fun loadCachedItems() {
        RecommendationLoader(this).loadRecommendation()
    }

    /**
     * Action and destination title are cut to their first 100 characters. The label is passed as
     * given, including null.
     */
    fun sendPanelTracking(eventAction: String, eventLabel: String?, destinationPageTitle: String) {
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", eventLabel)
        bundle.putString("detikPtOriginPageType", "wpforyou")
        bundle.putString("detikPtOriginPageKanal", "2")
        bundle.putString("detikPtDestinationPageTitle", destinationPageTitle.take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    fun loadBannerAd(item: RssDaoItem, adIndex: Int, insertPosition: Int, loadIndex: String) {
        // The placement is the mapped slot name with loadIndex appended, so slot 1 adds an empty
        // suffix and slot 2 adds "2".
        val placement = AnalyticsHelper.mapMedrecSlot("UTAMA") + loadIndex
        val dfpItem = adManager.findPlacementItem("9999", placement)
        // No banner is requested when no placement item exists or its ad_id is null or empty. The
        // placeholder row then stays unloaded.
        if (dfpItem != null && dfpItem.ad_id != null && dfpItem.ad_id!!.isNotEmpty()) {
            adManager.loadBannerWithListener(context, dfpItem, dfpItem.ad_id!!, insertPosition, object : DfpAdLoader.BannerListener {
                override fun onBannerLoaded(position: Int, ad: AdManagerAdView) {
                    val v = view as? ForYouView ?: return
                    val adDaoItem = RssDaoItem()
                    adDaoItem.ads = StaticBanner2Item()
                    // Uses the view that onBannerCreated stored for this adIndex, so this is null
                    // if that callback has not run.
                    adDaoItem.mBannerAdView = if (adIndex == 1) bannerAd1 else bannerAd2
                    adDaoItem.bannerAdReceived = true
                    adDaoItem.bannerAdLoaded = true
                    v.updateItem(adDaoItem, position)
                }

                // A failure leaves the placeholder row unchanged.
                override fun onBannerFailed(ad: AdManagerAdView) {}

                override fun onBannerPrepared(position: Int, ad: AdManagerAdView) {
                    // Sets the view on the placeholder row the loader passed in, then refreshes
                    // that row by position.
                    item.mBannerAdView = ad
                    (view as? ForYouView)?.updateItem(item, position)
                }

                override fun onBannerCreated(views: AdManagerAdView) {
                    if (adIndex == 1) bannerAd1 = views else bannerAd2 = views
                }
            })
        }
    }
}
