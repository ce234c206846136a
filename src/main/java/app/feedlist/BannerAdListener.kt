/*
 * Manages the banner rows for one slot of a shared feed list. Calls must come in order:
 * onBannerCreated stores the banner view on the presenter, then onBannerPrepared inserts a
 * not-yet-loaded banner row and runs the adapter callback. Once the banner loads, onBannerLoaded
 * builds a loaded row from the presenter's stored view and sends it to the presenter's view.
 */
package app.feedlist

import app.ads.DfpAdLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.StaticBanner2Item

class BannerAdListener(
    private val slot: Int,
    private val presenter: VideoBoxPresenter,
    private val items: ArrayList<Any>,
    private val adapterCallback: () -> Any?
) : DfpAdLoader.BannerListener {

    override fun onBannerLoaded(position: Int, view: AdManagerAdView) {
        // Positions past the end are ignored: with 3 items, position 3 is skipped.
        if (items.size > position) {
            val rssDaoItem = RssDaoItem()
            rssDaoItem.ads = StaticBanner2Item()
            // Slot 1 takes the first banner view and any other slot takes the second, so this
            // reads null unless onBannerCreated has already run.
            rssDaoItem.mBannerAdView = if (slot == 1) presenter.firstBannerView else presenter.secondBannerView
            rssDaoItem.bannerAdReceived = true
            rssDaoItem.bannerAdLoaded = true
            presenter.view?.updateItem(position, rssDaoItem)
        }
    }

    override fun onBannerPrepared(position: Int, view: AdManagerAdView) {
        val newItem = RssDaoItem().apply {
            ads = StaticBanner2Item()
            mBannerAdView = view
            bannerAdLoaded = false
        }
        // Inserting shifts later rows down one; position must lie in 0..size or ArrayList throws.
        items.add(position, newItem)
        adapterCallback()
    }

    override fun onBannerFailed(view: AdManagerAdView) {
    }

    override fun onBannerCreated(view: AdManagerAdView) {
        if (slot == 1) {
            presenter.firstBannerView = view
        } else {
            presenter.secondBannerView = view
        }
    }
}
