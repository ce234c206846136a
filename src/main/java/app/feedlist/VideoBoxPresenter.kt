/*
 * Keeps the video box screen's state between view lifetimes: whether this is a landing, the passed
 * items and title, the ad flags and the two banner views. loadBannerAd looks up an ad placement
 * and, if it finds one, starts loading a banner. The BannerAdListener it passes is bound to the
 * caller's list and slot, so banner rows land in that list.
 */
package app.feedlist

import android.content.Context
import app.ads.DfpAdLoader
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.dispatch.BundleBuilder
import app.dao.NewsRepository
import app.util3.EventDetailPresenterBase
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem

/**
 * Outlives the fragment's view; view is the attached view and is null between releaseViews and
 * the next initViews, so view?. calls made then do nothing.
 */
class VideoBoxPresenter(
    val dataSource: NewsRepository,
    val configStore: AnalyticsTracker3,
    val adManager: DfpAdLoader,
    val videoRequest: AnalyticsTracker2
) : EventDetailPresenterBase<VideoBoxView>() {

    var isLanding = false
    /**
     * Set in initViews and passed to the banner loader; stays null until then.
     */
    var activity: Context? = null
    var interstitialShown = false
    var bannerRequested = false
    var bannerReady = false
    var bannerLoaded = false
    /**
     * Filled by BannerAdListener.onBannerCreated: slot 1 goes here, any other slot into
     * secondBannerView.
     */
    var firstBannerView: AdManagerAdView? = null
    var secondBannerView: AdManagerAdView? = null
    var adInterval = 4
    var maxItems = 8
    var videoItems: List<NewsFeedVideoItem> = emptyList()
    
    var title: String = ""

    init {
        val staticBanner1 = ChannelItem()
        val staticBanner2 = ChannelItem()
        staticBanner1.parentId = "9999"
        staticBanner2.parentId = "99999"
    }

    fun loadBannerAd(position: Int, list: ArrayList<Any>, token: String, slot: Int, adapterCallback: () -> Any?) {
        // The lookup key combines the mapped "9998" slot with the caller's token, and the
        // placement is then searched under "9999".
        val key = BundleBuilder.buildKey(AnalyticsHelper.mapMedrecSlot("9998"), token)
        val placement = adManager.findPlacementItem("9999", key)
        val adId = placement?.ad_id

        // Without a placement or with an empty ad id nothing loads, so no row is inserted and
        // adapterCallback never runs.
        if (placement != null && !adId.isNullOrEmpty()) {
            val missingAdId = placement.ad_id
            adManager.loadBannerWithListener(
                activity,
                placement,
                missingAdId,
                position,
                BannerAdListener(slot, this, list, adapterCallback)
            )
        }
    }
}
