/*
 * Receives banner callbacks for one ad slot. A created banner is stored on the presenter, and a
 * prepared or loaded banner is shown as a single row at its page position.
 */
package app.newslist.popular

import app.ads.DfpAdLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item

class AdSlotListener(
    private val slot: Int,
    private val presenter: PopularListPresenter,
    private val item: RssDaoItem
) : DfpAdLoader.BannerListener {

    override fun onBannerCreated(banner: AdManagerAdView?) {
        // Any slot other than top, including middle, is kept in bottomAdView.
        if (slot == PopularListPresenter.AD_TYPE_TOP) {
            presenter.topAdView = banner
        } else {
            presenter.bottomAdView = banner
        }
    }

    override fun onBannerPrepared(position: Int, banner: AdManagerAdView?) {
        item.mBannerAdView = banner
        presenter.view?.showPopularItem(item, position)
    }

    override fun onBannerLoaded(slotId: Int, bannerView: AdManagerAdView?) {
        val bannerItem = RssDaoItem()
        bannerItem.ads = StaticBanner2Item()
        // Reads the view stored by onBannerCreated, so it is null if that callback has not run for
        // this slot.
        bannerItem.mBannerAdView = if (slot == PopularListPresenter.AD_TYPE_TOP) presenter.topAdView else presenter.bottomAdView
        bannerItem.bannerAdReceived = true
        bannerItem.bannerAdLoaded = true
        presenter.view?.showPopularItem(bannerItem, slotId)
    }

    override fun onBannerFailed(bannerView: AdManagerAdView?) {}
}
