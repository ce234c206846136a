/*
 * Operations the video box screen offers its presenter and banner listener: list updates, refresh
 * spinner, toasts and interstitial display.
 */
package app.feedlist

import app.base.MvpView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

interface VideoBoxView : MvpView {
    fun showToast(message: String)

    fun stopRefreshing()

    fun updateItem(position: Int, item: Any)

    fun showItems(items: java.util.ArrayList<Any>)

    fun onAdapterReady()

    fun showInterstitialAd(interstitialAd: AdManagerInterstitialAd)
}
