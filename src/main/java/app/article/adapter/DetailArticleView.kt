/*
 * Contract between the article detail presenter and the screen that renders it. The presenter
 * builds an ordered list of page items, and each show method that takes a position gets the index
 * of one of those items. The view can then refresh that row in place once ads, polls, comments,
 * recommendations or videos arrive. showHeaderInfo receives the whole list.
 */
package app.article.adapter

import app.base.MvpView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailAds
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.data.model.item.detail_article.DetailPolling
import org.pelsatra.rss.data.model.pojo.SneakPeekData

interface DetailArticleView : MvpView {
    fun showHeaderInfo(publishedDate: String, header: String?, summary: List<Any>)
    fun showCoverPhoto(photo: DetailCoverPhoto, position: Int)
    fun showInterstitialAd(interstitialAd: AdManagerInterstitialAd?)
    fun hideProgress()
    fun showPolling(polling: DetailPolling, position: Int)
    fun showLoadingState()
    fun showVideoList(video: ArrayList<RssDaoItem>, excludedVideo: ArrayList<RssDaoItem>, position: Int)
    fun showRecommendations(position: Int, list: ArrayList<RssDaoItem>)
    fun showAd(ads: DetailAds, position: Int)
    fun showContent(content: DetailContent, position: Int)
    fun showSneakPeek(sneakPeek: SneakPeekData, position: Int)
}
