/*
 * Declares the calls a keyword screen must answer: loading indicator, interstitial ad and keyword
 * list.
 */
package app.ui.keyword

import app.base.MvpView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import org.pelsatra.rss.data.model.item.LipsusKeyword

interface KeywordView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun showAd(mPublisherInterstitialAd: AdManagerInterstitialAd)

    fun showKeywords(keywords: ArrayList<LipsusKeyword>)
}
