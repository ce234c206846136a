package app.article.adapter

import app.ads.DfpAdLoader
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.reflect.TypeToken
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailAds

class DetailContentBuilder{

    class AdLoadCallback(
        private val ads: DetailAds, private val presenter: DetailContentBuilder, private val position: Int) :
        DfpAdLoader.BannerCallback {

        /**
         * Stores the created view on the ad model, so showAd receives it together with the loaded
         * flag.
         */
        override fun onBannerCreated(view: AdManagerAdView) {
            ads.adView = view
        }

        override fun onAdLoaded() {
            ads.isAdLoaded = true
            (presenter.view)?.showAd(ads, position)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic list type, which Gson needs because type arguments
     * are erased at runtime.
     */
    class RecommendationListType : TypeToken<ArrayList<RssDaoItem?>?>()
}
