package app.callback

import app.ads.DfpAdLoader
import app.ui.keyword.KeywordPresenter
import app.ui.keyword.KeywordView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Hands a loaded interstitial to the keyword screen while one is attached; with no view the ad is
 * dropped.
 */
class PresenterCallback(private val presenter: KeywordPresenter) : DfpAdLoader.InterstitialCallback {
    override fun onInterstitialLoaded(interstitialAd: AdManagerInterstitialAd) {
        (presenter.view as KeywordView?)?.showAd(interstitialAd)
    }
}
