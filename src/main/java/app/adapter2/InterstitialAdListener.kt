/*
 * MVP view callback that receives an interstitial ad once it has loaded.
 */
package app.adapter2

import app.base.MvpView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

interface InterstitialAdListener : MvpView {
    fun onInterstitialAdLoaded(ad: AdManagerInterstitialAd)
}
