/*
 * Lets the presenter hand a loaded interstitial ad to the article screen.
 */
package app.media

import app.base.MvpView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

interface NewsDetailView : MvpView {
    fun showInterstitialAd(mPublisherInterstitialAd: AdManagerInterstitialAd)
}
