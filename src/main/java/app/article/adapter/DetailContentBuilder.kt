/*
 * Presenter that turns one article into the ordered list of page items for DetailArticleView, then
 * feeds later data into that list. buildItems clears listItems and appends the header, cover, and
 * gate or body items in a fixed order. It records the list index of each slot that is filled in
 * later. addBodyItems builds the body part and launches loaders on a background scope. The loaders
 * and the ad callback call the view on the main thread with those stored indexes, so the order of
 * appends and the index fields must stay in step. It also builds analytics events, share intents
 * and the stylesheet the body is rendered with.
 */
package app.article.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.EventParams
import app.analytics.FirebaseScreenDetailParam
import app.analytics.dispatch.BundleBuilder
import app.click.ViewHelpers
import app.ads.DfpAdLoader
import app.remoteconfig.RemoteConfigLoader
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import app.repository.VideoRepository
import app.rss.dao.PreferenceStore
import app.rss.dao.UserSession
import app.util3.AppUtils
import app.util3.ArticleHelper
import app.util3.EventDetailPresenterBase
import app.util3.TextUtils2
import app.text.LabelFormatter
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.DFPPlacementItem
import org.pelsatra.rss.data.model.item.InnerPageItem
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem
import org.pelsatra.rss.data.model.item.RelatedNewsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailAds
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult
import org.pelsatra.rss.data.model.item.detail_article.DetailArticlePage
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxKolomnis
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxTitle
import org.pelsatra.rss.data.model.item.detail_article.DetailCardKolom
import org.pelsatra.rss.data.model.item.detail_article.DetailComment
import org.pelsatra.rss.data.model.item.detail_article.DetailContent
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverVideo
import org.pelsatra.rss.data.model.item.detail_article.DetailPagination
import org.pelsatra.rss.data.model.item.detail_article.DetailPolling
import org.pelsatra.rss.data.model.item.detail_article.DetailRecommendation
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedAds
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedArticle
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedTopic
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedVideo
import org.pelsatra.rss.data.model.item.detail_article.DetailSpaceStickyBanner
import org.pelsatra.rss.data.model.item.detail_article.DetailTitle
import org.pelsatra.rss.data.model.item.detail_article.DetailTitleVideo
import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes

/**
 * The loader classes in this package read several of these properties directly (channelRepository,
 * appSettings, preferenceStore, dataBridge, userSession), so narrowing their visibility breaks
 * those loaders.
 */
class DetailContentBuilder(
    val tracker: AnalyticsTracker2,
    val channelRepository: CategoryRepository,
    @JvmField val appSettings: ArticleRepository,
    val dataBridge: VideoRepository,
    @JvmField val remoteConfig: RemoteConfigLoader,
    @JvmField val analyticsHelper: AnalyticsTracker,
    val preferenceStore: PreferenceStore,
    val userSession: AccountRepository,
    val adsRepository: DfpAdLoader,
    val shareHelper: AnalyticsTracker3,
    val contentRepository: NotificationRepository,
    val profileRepository: SettingsRepository
) :
    EventDetailPresenterBase<DetailArticleView>() {
    /**
     * SupervisorJob keeps one failing loader from cancelling the others. Dispatchers.Default runs
     * the loaders off the main thread, and each loader switches to Dispatchers.Main before it
     * touches the view.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Parses the related_video JSON string in addBodyItems, using listType.
     */
    val gson = Gson()
    /**
     * Generic list type captured through RecommendationListType, because Gson cannot see the
     * element type of an ArrayList at runtime.
     */
    val listType: Type
    /**
     * The index fields hold positions in listItems, taken as size - 1 right after the matching
     * append. The view updates rows by these numbers, so inserting an item earlier in the build
     * order shifts every later index. Loaders read the fields when they finish, not when they are
     * launched.
     */
    var commentIndex: Int = 0
    @JvmField var coverPhotoIndex: Int = 0
    @JvmField var contentIndex: Int = 0
    /**
     * Set to false when buildItems adds the adult gate instead of the body; refreshContent then
     * skips showContent. Starts true.
     */
    var contentUnlocked: Boolean = true
    /**
     * When non-null, refreshContent uses this text in place of the item's description or resume.
     */
    @JvmField var customDescription: String? = null
    /**
     * Stays null until the matching ad row is appended in addBodyItems.
     */
    var mrdetailAdsIndex: Int? = null
    var premiumAdsIndex: Int? = null
    var pollingIndex: Int = 0
    var recommendationIndex: Int = 0
    var relatedVideoIndex: Int = 0
    /**
     * Page items in display order. buildItems rebuilds the list from scratch and hands it whole to
     * the view through showHeaderInfo.
     */
    val listItems: ArrayList<DetailArticlePage> = ArrayList()

    init {
        this.listType = RecommendationListType().type
    }

    fun getFontSizeValue(): Int {
        // Stored font_size step, doubled, with a default of 1. A stored 3 gives 6, and no stored
        // value gives 2.
        return this.appSettings.sharedPref.prefs.getInt("font_size", 1) * 2
    }

    val baseUrl: String
        get() {
            // Read from remote config on every access, so a config refresh shows up in the next
            // content or poll item built.
            return this.remoteConfig.remoteConfig.getString("base_url")
        }

    /**
     * Returns the stylesheet for the article body: the stored css_night or css preference, chosen
     * by the dark mode check. It falls back to the built-in sheet when that preference is absent.
     * context must be non-null, or the `!!` throws.
     */
    fun getCustomCss(context: Context?): String {
        val isDarkMode: Boolean = AppUtils.isDarkMode(context!!.getResources())
        if (isDarkMode) {
            // Built-in dark-mode sheet, used when css_night is not stored.
            val defaultCss = "body {\r\n\tcolor: #fff;\r\n}\r\na {\r\n\tcolor: #84C8FD;\r\n\ttext-decoration: none;\r\nfont-weight:bold;\r\n}\r\n#twitter-widget-0 { width:100%; }\r\n\r\n/*s:image handler*/\r\n.pic_artikel_sisip { \r\n\tmargin-top:0;\r\n\tmargin-bottom:20px; \r\n}\r\n.pic_artikel_sisip .pic {\r\n\tmargin:0px;\r\n\tpadding:0px;\r\n\tline-height:130%;\r\n\ttext-align:left;\r\n\tdisplay:table-cell; \r\n\twidth:100%;  \r\n\tfont-size:12px;\r\n\tcolor:#666; \r\n}\r\n.pic_artikel_sisip .pic img {\r\n\twidth:100%;\r\n\tdisplay:block; \r\n\tmargin-bottom:5px;\r\n}\r\n/*e:image handler*/\r\n\r\n/* s:blockquote */ \r\ntable.quotesisip {\r\n\tmargin: 0;\r\n\tborder: 0;\r\n\tfont-size: 100%;\r\n\tfont: inherit;\r\n\tvertical-align: baseline;\r\n\tborder-collapse: collapse;\r\n\tborder-spacing: 0; \r\n\tpadding: 15px;\r\n\twidth: 100% !important;\r\n\theight: auto !important;\r\n\tfloat: none;\r\n}\r\n\r\n.quotesisip blockquote { \r\n\tdisplay:block;\r\n\tfont-weight: bold;\r\n\twidth: auto;\r\n\tmargin: 0;\r\n\tpadding: 15px 20px;\r\n\tline-height: 1.1;\r\n\tposition: relative;\r\n\tcolor: #fff;\r\n\tborder-top: 3px solid #fff;\r\n\tborder-bottom: 1px solid #fff;\r\n} \r\n.quotesisip blockquote cite {\r\n\tcolor: #999999;\r\n\tfont-size: 14px;\r\n\tdisplay: block;\r\n\tfont-weight: normal;\r\n\tfont-style: normal;\r\n\tmargin-top: 10px;\r\n} \r\n.quotesisip blockquote cite:before {\r\n\tcontent: \"\\2014 \\2009\";\r\n}\r\n\r\n.quotesisip blockquote.kanans {\r\n\t  \r\n} \r\n/* e:blockquote */\r\n\r\n.mostpopulardetikcom {\r\n\tdisplay: none;\r\n}\r\n\r\nimg {\r\n\twidth:100%;\r\nheight:auto;\r\n} \r\niframe{\r\n\twidth:100%;\r\n} \r\n\r\n/* --- e:detail --- */\r\n\r\np { line-height:130% !important;}\r\n\r\n.topiksisip {\r\n\twidth: 100%;\r\n\tpadding: 15px;\r\n\tborder-top: 3px solid #fff;\r\n\tborder-bottom: 1px solid #fff;\r\n}\r\n.topik2 {\r\n\twidth:100%; \r\n}\r\n.topik2 .title { \r\n\tfont-weight: bold;\r\n}\r\n.topik2 ul {\r\n\tpadding:10px 10px 10px 0;\r\n\tmargin:0px 0px 0 18px;\r\n\tcolor:#7A7A7A;\r\n\tlist-style:disc outside;\r\n}\r\n.topik2 ul li {\r\n\tpadding:0 0 5px 0; \r\n\tmargin:0px;\r\n}\r\n.topik2 ul li a {\r\n\tcolor:#84C8FD;\r\n\tfont-weight:normal;\r\n\ttext-decoration: none;\r\n}\r\n.topik2 ul li h5 {\r\n\tfont-size:14px; margin: 0; padding: 0;\r\n}\r\n.link_sisip,\r\n.lihatjg,\r\n.linksisip {\r\n\tcolor: #fff;\r\n\tfont-weight: bold;\r\n}\r\n.link_sisip a,\r\n.lihatjg a span,\r\n.linksisip a {\r\n\tcolor: #84C8FD !important;\r\n\ttext-decoration: none;\r\n\tmargin-top: 5px;\r\n}\r\n.linksisipfoto {\r\n}\r\n.linksisipfoto a {\r\n\ttext-decoration: none;\r\n}\r\n.linksisipfoto h3 {\r\n\tfont-size: 12px;\r\n\tcolor: #CACACA;\r\n\tmargin: 0;\r\n\tpadding: 5px 10px;\r\n\tfont-weight: normal;\r\n\t\r\n}\r\n\r\n.video_20_detik {\r\n        display: block;\r\n        width: 100%;\r\n        position: relative;\r\n    }\r\n    .video_20_detik img {\r\n        width: 100%;\r\n    }\r\n    .video_20_detik:after {\r\n        content: \"\";\r\n        position: absolute;\r\n        top: calc(50% - 5px);\r\n        left: calc(50% - 0px);\r\n        z-index: 3;\r\n        display: block;\r\n        border-top: 10px solid transparent;\r\n        border-bottom: 10px solid transparent;\r\n        border-left: 15px solid rgba(255,255,255,1);\r\n        opacity: 0.9;\r\n    }\r\n    .video_20_detik:before {\r\n        content: \"\";\r\n        position: absolute;\r\n        top: calc(50% - 24px);\r\n        left: calc(50% - 24px);\r\n        z-index: 2;\r\n        display: block;\r\n        width: 48px;\r\n        height: 48px;\r\n        border-radius: 100px;\r\n        border: 5px solid #fff;\r\n        opacity: 0.9;\r\n\r\n    }\r\n\r\n.Opta tr {\r\ncolor: #000 !important;\r\n}\r\np:nth-of-type(1) {\r\n    display: inline;\r\n}\r\n/* --- update CSS iframe video --- */\r\n#video_play, .dugout-video{\r\n    margin: 15px 0;\r\n}\r\n/* --- update CSS counterviews --- */\r\n.ratiobox { position: relative; display: block; height: 0; overflow: hidden; padding-bottom: 100%; -webkit-transition: all 0.4s ease-in-out 0s; -moz-transition: all 0.4s ease-in-out 0s; -ms-transition: all 0.4s ease-in-out 0s; -o-transition: all 0.4s ease-in-out 0s; transition: all 0.4s ease-in-out 0s; }\r\n\r\n.ratiobox iframe { position: absolute; width: 100%; height: 100%; }\r\n\r\n.ratiobox--16-9 { padding-bottom: calc(56.25% + 15px) }\r\n\r\n.ratiobox.pdb-counter { padding-bottom: calc(56.25% + 45px) !important; }\r\n\r\n.sisip_video_ds{\r\nmargin-bottom:15px;\r\n}\r\n.sisip_video_ds::after {\r\n  content: \"\";\r\n  clear: both;\r\n  display: table;\r\n}\r\n\r\n/* --- update CSS tabel-resep --- */\r\n.table-resep {\r\n\twidth: 100%;\r\n\tborder-spacing: 0;\r\n\tposition: relative;\r\n\tborder-top: 2px solid #444;\r\n\tborder-bottom: 2px solid #444;\r\n}\r\n\r\n.table-resep td {\r\n\tfont-weight: bold;\r\n\tpadding: 10px 0;\r\n\tborder-bottom: 1px solid #CDCDCD;\r\n}\r\n\r\n.table-resep td:first-child {\r\n\tfont-weight: normal;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep td:first-child {\r\n\t\twidth: 133px;\r\n\t}\r\n}\r\n\r\n.table-resep td:nth-child(3) {\r\n\ttext-align: right;\r\n}\r\n\r\n.table-resep tr:last-child td {\r\n\tborder-bottom: none;\r\n}\r\n\r\n.table-resep .total_time,.table-resep .recipe_yield {\r\n\twidth: 155px;\r\n}\r\n\r\n.table-resep.table-resep__howto td:first-child {\r\n\tfont-weight: bold;\r\n}\r\n\r\n.table-resep__detail {\r\n\tborder-top: none;\r\n}\r\n\r\n.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\twidth: 200px;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\t\twidth: 133px;\r\n\t}\r\n}\r\n\r\n@media screen and (min-width: 750px) {\r\n\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\t\twidth: 550px;\r\n\t}\r\n}\r\n\r\n.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n\tcontent: ' ';\r\n\tright: 0;\r\n\twidth: 65px;\r\n\theight: 35px;\r\n\tposition: absolute;\r\n\tborder-bottom: 1px solid #CDCDCD;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n\t\twidth: 43px;\r\n\t\theight: 31px;\r\n\t}\r\n}\r\n\r\n.table-resep__howto {\r\n\tborder-top: none;\r\n}\r\n\r\n.table-resep__howto td {\r\n\tborder-bottom: none;\r\n}\r\n\r\n.table-resep__howto .ingredients {\r\n\tpadding-top: 0;\r\n}\r\n\r\n.table-resep__howto .ingredients ul {\r\n\tmargin: 0;\r\n\tpadding-left: 0;\r\n\tfont-weight: normal;\r\n}\r\n\r\n.table-resep__howto .ingredients ul li {\r\n\tlist-style: none;\r\n}\r\n\r\n.table-resep__howto .ingredients ul li:before {\r\n\tcontent: \"\\2713\";\r\n\tpadding-right: 5px;\r\n}\r\n\r\n.table-resep__howto .ingredients:after {\r\n\theight: 10px;\r\n}\r\n\r\n.table-resep__howto .instructions {\r\n\tpadding-top: 0;\r\n}\r\n\r\n.table-resep__howto .instructions ol {\r\n\tmargin: 0;\r\n\tfont-weight: normal;\r\n\tpadding-left: 27px;\r\n}\r\n\r\n.table-resep__howto .instructions ol li {\r\n\tpadding: 5px;\r\n}\r\n/* --- update CSS tabel-oto-inet --- */\r\n.tableSpec {\r\n    max-width: 100%;\r\n    width: 100%;\r\n    color: #727374;\r\n    font-size: 13px;\r\n    overflow: hidden;\r\n}\r\n.tableSpec tr td {\r\n    border: 1px solid #f1f2f3;\r\n    padding: 7px 10px;\r\n    color:#fff;\r\n}\r\n.tableSpec tr td:first-child {\r\n    background: #f7f8f9;\r\n    font-weight: bold;\r\n    width: 40%;\r\n    color:#585858;\r\n}\r\n.tableSpec tr td:nth-child(2) {\r\n    display: none;\r\n}\r\n.tableSpec tr td.title {\r\n    font-size: 16px;\r\n    line-height: 1.5;\r\n    background: none;\r\n    font-weight: normal;\r\n    color: #fff;\r\n    border:none;\r\n    padding:5px 10px 5px 0;\r\n}\r\n.tableSpec tr:hover td {\r\n    background: #ffffe6;\r\n    color: #585858;\r\n}\r\n.tableSpec tr:hover td.title {\r\n    background: none;\r\n}\r\n.tableSpec tr:hover td.title--alt {\r\n    background: #f7f8f9;\r\n}\r\n.tableSpec__caption {\r\n    font-weight: bold;\r\n    font-size: 16px;\r\n    line-height: 24px;\r\n    margin-bottom: 10px;\r\n    background: none;\r\n    color: #222;\r\n}\r\n.tableSpec__caption tr td {\r\n    border: 0;\r\n    padding: 0;\r\n}\r\n.tableSpec__caption tr td:first-child {\r\n    background: none;\r\n}\r\n.tableSpec__caption tr:hover td {\r\n    background: none;\r\n}\r\n"
            return this.appSettings.sharedPref
                .prefs
                .getString("css_night", defaultCss) ?: defaultCss
        } else {
            // Built-in light-mode sheet, used when css is not stored.
            val defaultCss = "body {\r\n}\r\na {\r\n\tcolor: #21409a;\r\n\ttext-decoration: none;\r\nfont-weight:bold;\r\n}\r\n#twitter-widget-0 { width:100%; }\r\n\r\n/*s:image handler*/\r\n.pic_artikel_sisip { \r\n\tmargin-top:0;\r\n\tmargin-bottom:20px; \r\n}\r\n.pic_artikel_sisip .pic {\r\n\tmargin:0px;\r\n\tpadding:0px;\r\n\tline-height:130%;\r\n\ttext-align:left;\r\n\tdisplay:table-cell; \r\n\twidth:100%;  \r\n\tfont-size:12px;\r\n\tcolor:#666; \r\n}\r\n.pic_artikel_sisip .pic img {\r\n\twidth:100%;\r\n\tdisplay:block; \r\n\tmargin-bottom:5px;\r\n}\r\n/*e:image handler*/\r\n\r\n/* s:blockquote */ \r\ntable.quotesisip {\r\n\tmargin: 0;\r\n\tborder: 0;\r\n\tfont-size: 100%;\r\n\tfont: inherit;\r\n\tvertical-align: baseline;\r\n\tborder-collapse: collapse;\r\n\tborder-spacing: 0; \r\n\tpadding: 15px;\r\n\twidth: 100% !important;\r\n\theight: auto !important;\r\n\tfloat: none;\r\n}\r\n\r\n.quotesisip blockquote { \r\n\tdisplay:block;\r\n\tfont-weight: bold;\r\n\twidth: auto;\r\n\tmargin: 0;\r\n\tpadding: 15px 20px;\r\n\tline-height: 1.1;\r\n\tposition: relative;\r\n\tcolor: #585858;\r\n\tborder-top: 3px solid #000;\r\n\tborder-bottom: 1px solid #000;\r\n} \r\n.quotesisip blockquote cite {\r\n\tcolor: #999999;\r\n\tfont-size: 14px;\r\n\tdisplay: block;\r\n\tfont-weight: normal;\r\n\tfont-style: normal;\r\n\tmargin-top: 10px;\r\n} \r\n.quotesisip blockquote cite:before {\r\n\tcontent: \"\\2014 \\2009\";\r\n}\r\n\r\n.quotesisip blockquote.kanans {\r\n\t  \r\n} \r\n/* e:blockquote */\r\n\r\n.mostpopulardetikcom {\r\n\tdisplay: none;\r\n}\r\n\r\nimg {\r\n\twidth:100%;\r\nheight:auto;\r\n} \r\niframe{\r\n\twidth:100%;\r\n} \r\n\r\n/* --- e:detail --- */\r\n\r\np { line-height:130% !important;}\r\n\r\n.topiksisip {\r\n\twidth: 100%;\r\n\tpadding: 15px;\r\n\tborder-top: 3px solid #000;\r\n\tborder-bottom: 1px solid #000;\r\n}\r\n.topik2 {\r\n\twidth:100%; \r\n}\r\n.topik2 .title { \r\n\tfont-weight: bold;\r\n}\r\n.topik2 ul {\r\n\tpadding:10px 10px 10px 0;\r\n\tmargin:0px 0px 0 18px;\r\n\tcolor:#7A7A7A;\r\n\tlist-style:disc outside;\r\n}\r\n.topik2 ul li {\r\n\tpadding:0 0 5px 0; \r\n\tmargin:0px;\r\n}\r\n.topik2 ul li a {\r\n\tcolor:#0B6097;\r\n\tfont-weight:normal;\r\n\ttext-decoration: none;\r\n}\r\n.topik2 ul li h5 {\r\n\tfont-size:14px; margin: 0; padding: 0;\r\n}\r\n.link_sisip,\r\n.lihatjg,\r\n.linksisip {\r\n\tcolor: #636B81;\r\n\tfont-weight: bold;\r\n}\r\n.link_sisip a,\r\n.lihatjg a span,\r\n.linksisip a {\r\n\tcolor: #21409a !important;\r\n\ttext-decoration: none;\r\n\tmargin-top: 5px;\r\n}\r\n.linksisipfoto {\r\n}\r\n.linksisipfoto a {\r\n\ttext-decoration: none;\r\n}\r\n.linksisipfoto h3 {\r\n\tfont-size: 12px;\r\n\tcolor: #7D7D7D;\r\n\tmargin: 0;\r\n\tpadding: 5px 10px;\r\n\tfont-weight: normal;\r\n\t\r\n}\r\n\r\n.video_20_detik {\r\n        display: block;\r\n        width: 100%;\r\n        position: relative;\r\n    }\r\n    .video_20_detik img {\r\n        width: 100%;\r\n    }\r\n    .video_20_detik:after {\r\n        content: \"\";\r\n        position: absolute;\r\n        top: calc(50% - 5px);\r\n        left: calc(50% - 0px);\r\n        z-index: 3;\r\n        display: block;\r\n        border-top: 10px solid transparent;\r\n        border-bottom: 10px solid transparent;\r\n        border-left: 15px solid rgba(255,255,255,1);\r\n        opacity: 0.9;\r\n    }\r\n    .video_20_detik:before {\r\n        content: \"\";\r\n        position: absolute;\r\n        top: calc(50% - 24px);\r\n        left: calc(50% - 24px);\r\n        z-index: 2;\r\n        display: block;\r\n        width: 48px;\r\n        height: 48px;\r\n        border-radius: 100px;\r\n        border: 5px solid #fff;\r\n        opacity: 0.9;\r\n    }\r\np:nth-of-type(1) {\r\n    display: inline;\r\n}\r\n/* --- update CSS iframe video --- */\r\n#video_play, .dugout-video{\r\n    margin: 15px 0;\r\n}\r\n/* --- update CSS counterviews --- */\r\n.ratiobox { position: relative; display: block; height: 0; overflow: hidden; padding-bottom: 100%; -webkit-transition: all 0.4s ease-in-out 0s; -moz-transition: all 0.4s ease-in-out 0s; -ms-transition: all 0.4s ease-in-out 0s; -o-transition: all 0.4s ease-in-out 0s; transition: all 0.4s ease-in-out 0s; }\r\n\r\n.ratiobox iframe { position: absolute; width: 100%; height: 100%; }\r\n\r\n.ratiobox--16-9 { padding-bottom: calc(56.25% + 15px) }\r\n\r\n.ratiobox.pdb-counter { padding-bottom: calc(56.25% + 45px) !important; }\r\n\r\n.sisip_video_ds{\r\nmargin-bottom:15px;\r\n}\r\n.sisip_video_ds::after {\r\n  content: \"\";\r\n  clear: both;\r\n  display: table;\r\n}\r\n\r\n/* --- update CSS tabel-resep --- */\r\n.table-resep {\r\n\twidth: 100%;\r\n\tborder-spacing: 0;\r\n\tposition: relative;\r\n\tborder-top: 2px solid #444;\r\n\tborder-bottom: 2px solid #444;\r\n}\r\n\r\n.table-resep td {\r\n\tfont-weight: bold;\r\n\tpadding: 10px 0;\r\n\tborder-bottom: 1px solid #CDCDCD;\r\n}\r\n\r\n.table-resep td:first-child {\r\n\tfont-weight: normal;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep td:first-child {\r\n\t\twidth: 133px;\r\n\t}\r\n}\r\n\r\n.table-resep td:nth-child(3) {\r\n\ttext-align: right;\r\n}\r\n\r\n.table-resep tr:last-child td {\r\n\tborder-bottom: none;\r\n}\r\n\r\n.table-resep .total_time,.table-resep .recipe_yield {\r\n\twidth: 155px;\r\n}\r\n\r\n.table-resep.table-resep__howto td:first-child {\r\n\tfont-weight: bold;\r\n}\r\n\r\n.table-resep__detail {\r\n\tborder-top: none;\r\n}\r\n\r\n.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\twidth: 200px;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\t\twidth: 133px;\r\n\t}\r\n}\r\n\r\n@media screen and (min-width: 750px) {\r\n\t.table-resep__detail .recipe_title,.table-resep__detail .recipe_category,.table-resep__detail .recipe_cook,.table-resep__detail .prep_time,.table-resep__detail .cook_time,.table-resep__detail .total_timeduration,.table-resep__detail .nutrition {\r\n\t\twidth: 550px;\r\n\t}\r\n}\r\n\r\n.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n\tcontent: ' ';\r\n\tright: 0;\r\n\twidth: 65px;\r\n\theight: 35px;\r\n\tposition: absolute;\r\n\tborder-bottom: 1px solid #CDCDCD;\r\n}\r\n\r\n@media screen and (max-width: 320px) {\r\n\t.table-resep__detail .recipe_title:after,.table-resep__detail .recipe_category:after,.table-resep__detail .recipe_cook:after {\r\n\t\twidth: 43px;\r\n\t\theight: 31px;\r\n\t}\r\n}\r\n\r\n.table-resep__howto {\r\n\tborder-top: none;\r\n}\r\n\r\n.table-resep__howto td {\r\n\tborder-bottom: none;\r\n}\r\n\r\n.table-resep__howto .ingredients {\r\n\tpadding-top: 0;\r\n}\r\n\r\n.table-resep__howto .ingredients ul {\r\n\tmargin: 0;\r\n\tpadding-left: 0;\r\n\tfont-weight: normal;\r\n}\r\n\r\n.table-resep__howto .ingredients ul li {\r\n\tlist-style: none;\r\n}\r\n\r\n.table-resep__howto .ingredients ul li:before {\r\n\tcontent: \"\\2713\";\r\n\tpadding-right: 5px;\r\n}\r\n\r\n.table-resep__howto .ingredients:after {\r\n\theight: 10px;\r\n}\r\n\r\n.table-resep__howto .instructions {\r\n\tpadding-top: 0;\r\n}\r\n\r\n.table-resep__howto .instructions ol {\r\n\tmargin: 0;\r\n\tfont-weight: normal;\r\n\tpadding-left: 27px;\r\n}\r\n\r\n.table-resep__howto .instructions ol li {\r\n\tpadding: 5px;\r\n}\r\n\r\n/* --- update CSS tabel-inet-oto --- */\r\n\r\n.tableSpec {\r\n    max-width: 100%;\r\n    width: 100%;\r\n    color: #727374;\r\n    font-size: 13px;\r\n    overflow: hidden;\r\n}\r\n.tableSpec tr td {\r\n    border: 1px solid #f1f2f3;\r\n    padding: 7px 10px;\r\n}\r\n.tableSpec tr td:first-child {\r\n    background: #f7f8f9;\r\n    font-weight: bold;\r\n    width: 40%;\r\n}\r\n.tableSpec tr td:nth-child(2) {\r\n    display: none;\r\n}\r\n.tableSpec tr td.title {\r\n    padding: 5px 10px;\r\n    font-size: 16px;\r\n    line-height: 1.5;\r\n    background: none;\r\n    font-weight: normal;\r\n    color: #000;\r\n}\r\n.tableSpec tr:hover td {\r\n    background: #ffffe6;\r\n}\r\n.tableSpec tr:hover td.title {\r\n    background: none;\r\n}\r\n.tableSpec tr:hover td.title--alt {\r\n    background: #f7f8f9;\r\n}\r\n.tableSpec__caption {\r\n    font-weight: bold;\r\n    font-size: 16px;\r\n    line-height: 24px;\r\n    margin-bottom: 10px;\r\n    background: none;\r\n    color: #222;\r\n}\r\n.tableSpec__caption tr td {\r\n    border: 0;\r\n    padding: 0;\r\n}\r\n.tableSpec__caption tr td:first-child {\r\n    background: none;\r\n}\r\n.tableSpec__caption tr:hover td {\r\n    background: none;\r\n}\r\n\r\n"
            return this.appSettings.sharedPref
                .prefs
                .getString("css", defaultCss) ?: defaultCss
        }
    }

    fun isLoggedIn(): Boolean {
        return this.userSession.detikIdPreferences.isLoggedIn()
    }

    /**
     * True only for a rated item (rating != 0) when the user is logged in, verifiedAdult is 1 and
     * age is under 18. For example, a verified 17-year-old gets true, while a logged-out user or
     * an unrated item gets false. item must be non-null.
     */
    fun isAdultRestricted(item: RssDaoItem?): Boolean {
        var logText: Boolean = false
        if (item!!.rating != 0) {
            if (isLoggedIn()) {
                val prefs: UserSession = this.userSession.detikIdPreferences
                if (prefs.verifiedAdult == 1 && prefs.age < 18) {
                    logText = true
                }
            }
        }
        return logText
    }

    /**
     * Creates an AdLoadCallback tied to this ad item and its list position, then asks the loader
     * for a banner in the given sizes. The callback shows the ad once it has loaded. data must be
     * non-null.
     */
    fun loadAd(context: Context?, data: DetailAds?, position: Int, sizes: ArrayList<String>?) {
        val placement: DFPPlacementItem? = data!!.placement
        val callback = AdLoadCallback(data, this, position)
        this.adsRepository.loadBannerAd(context, placement, callback, sizes)
    }

    /**
     * Sends a detail analytics event for item and does nothing for a null item. The parent channel
     * is lowercased with Locale.ROOT so the label does not change with the device locale, and it
     * is null when absent.
     */
    fun trackClickEvent(viewType: Int, item: RssDaoItem?, action: String, kanal: String?, urlString: String?) {
        if (item != null) {
            val categoryName: String = LabelFormatter.format(
                "detail ",
                if (item.kanalParent != null) item.kanalParent!!.lowercase(Locale.ROOT) else null
            )
            val clientId = this.userSession.ngtmdc
            val clientVersion = this.userSession.completedDc

            val params = EventParams()
            params.articleId = item.news_id
            params.sectionKey = AnalyticsEvents.buildKanalKey(item)
            params.pageType = AnalyticsEvents.pageTypeOf(viewType)
            params.sourceUrl = urlString
            params.contentType = "detail"
            params.clientId = clientId
            params.clientVersion = clientVersion
            params.title = item.title
            params.channelName =
                if (item.kanalParent != null) item.kanalParent!!.lowercase(Locale.ROOT) else null

            AnalyticsEvents.trackEvent(categoryName, action, kanal, params.build())
        }
    }

    /**
     * Same shape as trackClickEvent, but with fixed video page and content types, the channel as
     * category, and news_id repeated as shortId. A null item is ignored.
     */
    fun trackVideoEvent(
        item: RssDaoItem?,
        appName: String?,
        action: String,
        actionEvent: String?
    ) {
        if (item != null) {
            val clientId = this.userSession.ngtmdc
            val clientVersion = this.userSession.completedDc
            val categoryName: String? =
                if (item.kanalParent != null) item.kanalParent!!.lowercase(Locale.ROOT) else null

            val params = EventParams()
            params.articleId = item.news_id
            params.sectionKey = AnalyticsEvents.buildKanalKey(item)
            params.pageType = "video"
            params.title = item.title
            params.channelName = categoryName
            params.contentType = "video"
            params.clientId = clientId
            params.clientVersion = clientVersion
            params.category = item.kanal
            params.shortId = item.news_id

            AnalyticsEvents.trackEvent(appName, action, actionEvent, params.build())
        }
    }

    // Parent channel id when present and non-empty, else the channel id, else "".
    private fun getMetaParentId(item: RssDaoItem?): String =
        if (item != null && !item.kanalParentId.isNullOrEmpty()) item.kanalParentId!! else item?.kanalId ?: ""

    /**
     * The action and destination title are cut to 100 characters. The
     * destination title is added only when metaCategory is non-null, while the label may be null.
     */
    fun trackPanelEvent(
        panelType: Int,
        sourceItem: RssDaoItem?,
        eventAction: String,
        metaId: String?,
        metaCategory: String?
    ) {
        // The origin channel comes from getMetaParentId, and the origin page type is the label
        // that AnalyticsTracker2 gives for panelType.
        val metaParentId = getMetaParentId(sourceItem)
        val originPageType = AnalyticsTracker2.pageTypeLabel(panelType)
        val panelCategory: Bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking")
        panelCategory.putString("gaEventAction", eventAction.take(100))
        panelCategory.putString("gaEventLabel", metaId)
        panelCategory.putString("detikPtOriginPageType", originPageType)
        panelCategory.putString("detikPtOriginPageKanal", metaParentId)
        if (metaCategory != null) {
            panelCategory.putString("detikPtDestinationPageTitle", metaCategory.take(100))
        }

        // trackSubmitColumnClick below logs under this same event name, with a different category.
        AnalyticsTracker2.logEvent(panelCategory, "panel_tracking")
    }

    /**
     * Fixed-value panel event for the column submit call to action. Only the origin channel
     * depends on item, and a null item gives an empty one.
     */
    fun trackSubmitColumnClick(item: RssDaoItem?) {
        val parentId = getMetaParentId(item)

        // Unlike trackPanelEvent, this bundle is created through BundleBuilder with the tracker,
        // under the category detail news.
        val bundle: Bundle = BundleBuilder.createBundle(tracker, "gaEventCategory", "detail news")
        bundle.putString("gaEventAction", "cta kirim tulisan".take(100))
        bundle.putString("gaEventLabel", "kolom")
        bundle.putString("detikPtOriginPageType", "kolom")
        bundle.putString("detikPtOriginPageKanal", parentId)
        bundle.putString("detikPtDestinationPageTitle", "formulir kolom".take(100))

        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    /**
     * Reports a screen view of item through tracker. A null item skips the report.
     */
    fun trackArticleView(pageType: Int, item: RssDaoItem?, position: Int) {
        val kanalId: String = getMetaParentId(item)
        if (item != null) {
            // The position is reported 1-based, so list position 0 is sent as "1".
            val position2: Int = position + 1
            // Rated items get the first adult label and unrated ones the second.
            val adultFlag = if (item.rating != 0) 1 else 0
            tracker.trackArticleScreen(
                FirebaseScreenDetailParam(
                    kanalId,
                    item.news_id,
                    AnalyticsTracker2.articleTypeLabel(pageType),
                    item.created_original,
                    item.publish_original,
                    item.keyword,
                    position2.toString(),
                    if (adultFlag != 0) "dewasa" else "tidak",
                    item.reporter,
                    item.title,
                    item.kanalParent,
                    "detail"
                )
            )
        }
    }

    fun shareLink(activity: Activity?, intentType: String?, action: String, subject: String?) {
        this.shareHelper.sendEvent(activity, intentType, action, subject)
    }

    /**
     * Reports a screen view only when item.id is "1" and both kanalParent and kanal are non-empty.
     * Any other input does nothing.
     */
    fun openArticle(activity: androidx.fragment.app.FragmentActivity?, item: RssDaoItem?, position: Int) {
        if (item != null && item.id == "1") {
            if (item.kanalParent != null && item.kanalParent!!.isNotEmpty()) {
                if (item.kanal != null && item.kanal!!.isNotEmpty()) {
                    // A positive position is prefixed to the title. The path is
                    // parent/kanal/news_id/title. For example, news, sport, 123, position 2 and
                    // title T give news/sport/123/2/T, while position 0 gives news/sport/123/T.
                    val title: String? =
                        if (position > 0) "$position/${item.title}" else item.title
                    val url = StringBuilder()
                        .append(item.kanalParent)
                        .append("/")
                        .append(item.kanal)
                        .append("/")
                        .append(item.news_id)
                        .append("/")
                        .append(title)
                        .toString()
                    // The same path goes to shareHelper and, with the article metadata and the
                    // user id, to AnalyticsHelper.
                    this.shareHelper.sendScreen(activity, url)
                    AnalyticsHelper.trackScreenView(
                        url,
                        item.title,
                        item.createdDate,
                        item.pubTimestamp,
                        item.URL,
                        item.news_id,
                        ArticleHelper.getChannelId(item),
                        null,
                        null,
                        0,
                        0,
                        this.userSession.detikIdPreferences.userId,
                        item.account_code,
                        item.tag
                    )
                }
            }
        }
    }

    /**
     * Rebuilds listItems for item and publishes it through showHeaderInfo. A null item leaves the
     * list empty and shows nothing. refreshContent relies on the contentIndex and contentUnlocked
     * set here, so this must run first.
     */
    fun buildItems(pageType: Int, item: RssDaoItem?, context: Context) {
        // Cleared first so a rebuild never appends to the previous article's items.
        this.listItems.clear()
        val metaParentId: String = getMetaParentId(item)
        if (item != null) {
            // Column articles start with a column card before anything else.
            if (ArticleHelper.isKolom(item)) {
                this.listItems.add(DetailCardKolom())
            }
            // Video pages (page type 9) get a cover video whose resume is stripped of HTML, then a
            // video title. Other pages get a plain title instead.
            if (isVideoType(pageType)) {
                this.listItems.add(
                    DetailCoverVideo(
                        item.videoURL,
                        item.embedVideo,
                        item.status_video,
                        item.title,
                        item.URL,
                        Html.fromHtml(
                            item.resume?.trim() ?: "",
                            Html.FROM_HTML_MODE_LEGACY
                        ).toString(),
                        item.imageURL
                    )
                )
            }
            if (isVideoType(pageType)) {
                // The byline is the reporter, a bullet, then the parent channel or, when that is
                // empty, the channel.
                val menuArray: String? =
                    if (item.kanalParent != null && item.kanalParent!!.isNotEmpty()) item.kanalParent else item.kanal
                this.listItems.add(
                    DetailTitleVideo(
                        item.subtitle ?: "",
                        item.title ?: "",
                        (item.reporter ?: "") + " \u2022 " + menuArray,
                        item.pubDate ?: ""
                    )
                )
            }
            // The last flag is true for column articles and for parent channel "3" items with a
            // non-blank contributor, the same cases that get a columnist box below.
            if (!isVideoType(pageType)) {
                val startIndex: String? =
                    if (item.kanalParent != null && item.kanalParent!!.isNotEmpty()) item.kanalParent else item.kanal
                this.listItems.add(
                    DetailTitle(
                        item.subtitle ?: "",
                        item.title ?: "",
                        (item.reporter ?: "") + " \u2022 " + startIndex,
                        item.pubDate ?: "",
                        item.editorial_rating_value,
                        (if (ArticleHelper.isKolom(item)) true else (item.kanalParentId == "3" && item.contributor_name != null && !item.contributor_name.isNullOrBlank())
                            )
                    )
                )
            }
            // Column articles always get the box, with the name falling back to Kolumnis and the
            // flag false. Other parent channel "3" items with a non-blank contributor get the box
            // with the flag true.
            if (ArticleHelper.isKolom(item)) {
                this.listItems.add(
                    DetailBoxKolomnis(
                        if (item.contributor_name != null && item.contributor_name!!.length != 0) item.contributor_name else "Kolumnis",
                        item.contributor_photo,
                        item.contributor_description,
                        false
                    )
                )
            } else if (item.kanalParentId == "3" && item.contributor_name != null && !item.contributor_name.isNullOrBlank()) {
                this.listItems.add(
                    DetailBoxKolomnis(
                        if (item.contributor_name != null && item.contributor_name!!.length != 0) item.contributor_name else "",
                        item.contributor_photo,
                        item.contributor_description,
                        true
                    )
                )
            }
            // A poll item is added only when the mapped content type is polling and the poll list
            // is non-empty. pollingIndex records its row.
            if (!isVideoType(pageType) && TextUtils2.mapContentType(
                    item.id_content_type ?: ""
                ) == "polling"
            ) {
                if (item.polling != null && item.polling!!.isNotEmpty()) {
                    val url: String?
                    url = this.baseUrl
                    this.listItems.add(DetailPolling(url, item.polling, item.URL))
                    this.pollingIndex = this.listItems.size - 1
                }
            }
            // The cover photo requires a non-polling type and no poll data. A polling-type article
            // with an empty poll list therefore gets neither a poll nor a cover.
            if (!isVideoType(pageType) && TextUtils2.mapContentType(
                    item.id_content_type ?: ""
                ) != "polling" && (item.polling == null || item.polling!!.isEmpty())
            ) {
                this.listItems.add(
                    DetailCoverPhoto(
                        item.imageURL,
                        item.cover,
                        getPhotoCaption(item),
                        (if (pageType == 7) {
                            if (ArticleHelper.hasPhotos(item)) {
                                if (item.fotoList != null && !item.fotoList!!.isEmpty()) item.fotoList!!.size else 0
                            } else if (ArticleHelper.hasSplitPages(item)) {
                                if (item.pageItem != null && !item.pageItem!!.isEmpty()) item.pageItem!!.size else 0
                            } else 0
                        } else if (pageType == 3) {
                            if (item.pageItem != null && !item.pageItem!!.isEmpty()) item.pageItem!!
                                .size else 0
                        } else (if (pageType == 4) {
                            if (item.fotoList != null && !item.fotoList!!.isEmpty()) item.fotoList!!
                                .size else 0
                        } else 0)),
                        item.id_content_type ?: ""
                    )
                )
                // Row of the cover photo, for later updates by position.
                this.coverPhotoIndex = this.listItems.size - 1
            }
            // Rated content is shown only to logged-in, verified, non-restricted users.
            val unlocked: Boolean
            // A rated item shows the body only if the user is logged in, has verifiedAdult 1 and
            // is not under 18. Otherwise a DetailAdult gate replaces the whole body, and no
            // loaders or ads are started. For example, a logged-in, verified 17-year-old gets
            // DetailAdult(true, false, true).
            if (item.rating != 0) {
                val loggedIn = isLoggedIn()
                // True when the user is logged in but verifiedAdult is not 1.
                val needsVerification =
                    (item.rating != 0 && isLoggedIn()) && this.userSession.detikIdPreferences.verifiedAdult != 1
                if (loggedIn && !needsVerification && !isAdultRestricted(item)) {
                    addBodyItems(context, this.listItems, item, pageType)
                    unlocked = true
                } else {
                    // The three gate flags are logged in, needs verification, and restricted by
                    // age.
                    this.listItems.add(
                        DetailAdult(
                            this.isLoggedIn(),
                            ((item.rating != 0 && this.isLoggedIn()) && this.userSession.detikIdPreferences.verifiedAdult != 1),
                            this.isAdultRestricted(item)
                        )
                    )
                    unlocked = false
                }
            } else {
                addBodyItems(context, this.listItems, item, pageType)
                unlocked = true
            }
            // Remembered so that refreshContent does not show content the gate is hiding.
            this.contentUnlocked = unlocked
            // With no view attached, the built list is kept but not shown.
            if (this.view != null) {
                (this.view as DetailArticleView).showHeaderInfo(
                    metaParentId,
                    item.keywordauto,
                    this.listItems
                )
            }
        }
    }

    /**
     * Opens the system share chooser with title as the subject, and url, a blank line and summary
     * as the text. context must be non-null.
     */
    fun shareText(context: Context?, title: String, url: String, summary: String) {
        val intent = Intent("android.intent.action.SEND")
        intent.setType("text/plain")
        intent.putExtra("android.intent.extra.SUBJECT", title)
        intent.putExtra("android.intent.extra.TEXT", url + "\n\n" + summary)
        context!!.startActivity(Intent.createChooser(intent, context.getString(R.string.label_share)))
    }

    /**
     * Re-renders the body in place at contentIndex with fresh settings (base url, stylesheet, font
     * size, video pattern). It uses customDescription when set and the current time where the
     * first build used null. It does not touch listItems, and shows nothing while the gate is up
     * or the view is detached.
     */
    fun refreshContent(context: Context?, item: RssDaoItem?) {
        if (item != null) {
            val url: String? = this.baseUrl
            val credit: String? = getCreditLine(item)
            val description: String? = if (this.customDescription == null) {
                getDescriptionOrResume(item)
            } else {
                this.customDescription
            }
            val css: String? = this.getCustomCss(context)
            val fontSize: Int = this.getFontSizeValue()
            val rds: String = this.remoteConfig.remoteConfig.getString("rgx_detail_video_android")
            val timestamp: Long = Calendar.getInstance().getTimeInMillis()
            val docUrl: String? = item.URL
            val contentItem = DetailContent(
                url,
                credit,
                description,
                css,
                fontSize,
                rds,
                timestamp,
                null,
                docUrl
            )
            if (this.view != null && this.contentUnlocked) {
                (this.view as DetailArticleView).showContent(contentItem, this.contentIndex)
            }
        }
    }

    /**
     * Appends the body items in display order and records their indexes. Page type 7 drops the
     * ads, comments, related news, recommendations and sticky spacer. Video type 9 swaps topics,
     * related news and recommendations for a related video row. Each async row is appended and
     * indexed before its loader is launched.
     */
    fun addBodyItems(context: Context?, items: MutableList<DetailArticlePage>, item: RssDaoItem, pageType: Int) {
        val url: String? = this.baseUrl
        val credit: String? = getCreditLine(item)
        val description: String? = getDescriptionOrResume(item)
        val css: String? = this.getCustomCss(context)
        val fontSize: Int = this.getFontSizeValue()
        val rds: String = this.remoteConfig.remoteConfig.getString("rgx_detail_video_android")
        val responseTime: Long? = null
        val logText: String? = item.URL
        items.add(DetailContent(url, credit, description, css, fontSize, rds, responseTime, null, logText))
        // refreshContent updates the row at contentIndex.
        this.contentIndex = items.size - 1
        // Only page type 2 with inner pages adds a pagination item. It carries its own cover and a
        // content item without url, stylesheet or font size.
        if (pageType == 2 && !isVideoType(pageType)) {
            val pageItem: ArrayList<InnerPageItem>? = item.pageItem
            if (pageItem != null && !pageItem.isEmpty()) {
                val cover = DetailCoverPhoto(item.imageURL, item.cover, getPhotoCaption(item))
                val content = DetailContent(
                    null,
                    getCreditLine(item),
                    getDescriptionOrResume(item),
                    null,
                    null,
                    this.remoteConfig.remoteConfig.getString("rgx_detail_video_android"),
                    null,
                    null,
                    item.URL
                )
                items.add(DetailPagination(pageItem, cover, content))
            }
        }
        // The premium billboard placement is looked up by parent channel. No placement means no ad
        // row, and premiumAdsIndex is left unchanged.
        val parentId: String? = item.kanalParentId
        val premiumPlacement: DFPPlacementItem? = this.adsRepository.findPlacementItem(parentId, "premiumbillboard")
        val premiumSizes: List<UpdaterDFPSizes>? = this.adsRepository.parseSizes(premiumPlacement?.size)
        if (pageType != 7 && premiumPlacement != null) {
            items.add(DetailAds(premiumPlacement, null, premiumSizes))
            this.premiumAdsIndex = items.size - 1
        }
        // The comment row starts with no data. SneakPeekCommentLoader later shows the preview at
        // commentIndex.
        val comment = DetailComment()
        if (pageType != 7) {
            comment.data = null
            items.add(comment)
            this.commentIndex = items.size - 1
            // The loader reads commentIndex when it finishes, so after a rebuild in between, the
            // preview goes to the new comment row.
            this.coroutineScope.launch { SneakPeekCommentLoader(item, this@DetailContentBuilder).load() }
        }
        // Same lookup for the mrdetail placement, placed after the comments.
        val mrdetailPlacement: DFPPlacementItem? = this.adsRepository.findPlacementItem(
            item.kanalParentId, "mrdetail"
        )
        val mrdetailSizes: List<UpdaterDFPSizes>? = this.adsRepository.parseSizes(mrdetailPlacement?.size)
        if (pageType != 7 && mrdetailPlacement != null) {
            items.add(DetailAds(mrdetailPlacement, null, mrdetailSizes))
            this.mrdetailAdsIndex = items.size - 1
        }
        // Tags arrive as one string split on "|", so "a|b" gives the topics a and b.
        if (!isVideoType(pageType) && item.tag != null && item.tag!!.isNotEmpty()) {
            val tagList: List<String> = item.tag!!.split("|")
            items.add(DetailRelatedTopic(tagList))
        }
        // The channel icon and own index are written into each shared related item. With more than
        // two articles, a native ad row goes before the second one, giving A0, ad, A1, A2 for
        // three. Two or fewer get no ad.
        if (pageType != 7 && !isVideoType(pageType)) {
            items.add(DetailBoxTitle("Berita Terkait"))
            val relatedNews: ArrayList<RelatedNewsItem>? = item.relatedNews
            if (relatedNews != null && !relatedNews.isEmpty()) {
                relatedNews.forEachIndexed { index, related ->
                    val channel: ChannelItem? = channelRepository.getChannelById(related.channelParentId)
                    related.channelLogo = channel?.iconDetailUrl
                    related.position = index
                    val article = DetailRelatedArticle(related, relatedNews, relatedNews.size)
                    if (relatedNews.size > 2 && index == 1) {
                        val adsItem = RelatedNewsItem()
                        adsItem.adsItem = NewsNativeAdsItem(1, 0)
                        adsItem.nativeCustomTemplateAd = null
                        items.add(DetailRelatedAds(adsItem))
                    }
                    items.add(article)
                }
            }
        }
        // The recommendation box starts with an empty list, which RecommendationLoader fills at
        // recommendationIndex.
        val recommendation = DetailRecommendation()
        if (pageType != 7 && !isVideoType(pageType)) {
            items.add(DetailBoxTitle("Rekomendasi"))
            recommendation.listRecommendation = ArrayList()
            items.add(recommendation)
            this.recommendationIndex = items.size - 1
            coroutineScope.launch { RecommendationLoader(item, this@DetailContentBuilder).load() }
        }
        // Video pages start with an empty related video row. The article's related_video JSON,
        // when present, is parsed and passed to VideoLoader as the excluded list; otherwise an
        // empty list is passed.
        if (isVideoType(pageType)) {
            items.add(DetailRelatedVideo(ArrayList(), ArrayList()))
            this.relatedVideoIndex = items.size - 1
            val list: ArrayList<RssDaoItem>
            if (item.related_video != null && item.related_video!!.isNotEmpty()) {
                list = this.gson.fromJson<ArrayList<RssDaoItem>>(item.related_video, listType)!!
            } else {
                list = ArrayList()
            }
            coroutineScope.launch { VideoLoader(this@DetailContentBuilder, list).load() }
        }
        // A sticky banner spacer closes every page except types 7 and 9.
        if ((pageType != 7 && pageType != 9)) {
            items.add(DetailSpaceStickyBanner())
        }
    }

    companion object {
        /**
         * Returns the description when non-empty, else the resume. item must be non-null, and
         * resume must be non-null when the description is missing or empty, or the `!!` throws.
         */
        fun getDescriptionOrResume(item: RssDaoItem?): String {
            return if (item!!.description != null && !item.description!!.isEmpty()) item.description!! else item.resume!!
        }

        /**
         * With both names, the result is "(penulis/editor)", so penulis A and editor B give
         * "(A/B)". With only one, that name stands alone in parentheses, editor first. With
         * neither, the result is "". item must be non-null.
         */
        fun getCreditLine(item: RssDaoItem?): String {
            if (item!!.editor != null && !item.editor!!.isEmpty() && item.penulis != null && !item.penulis!!.isEmpty()) {
                return "(" + item.penulis + "/" + item.editor + ")"
            } else {
                val str: String? =
                    if (item.editor != null && !item.editor!!.isEmpty()) item.editor else if (item.penulis != null && !item.penulis!!.isEmpty()) item.penulis else return ""
                return "(" + str + ")"
            }
        }

        /**
         * Uses the first photo's caption when the photo list is non-empty, else item.caption. The
         * caption gets the prefix "Foto: " unless it already contains "Foto:" or "Foto :", so
         * "Sunset" becomes "Foto: Sunset". A non-empty photo list with an empty first caption
         * gives "" without falling back to item.caption.
         */
        fun getPhotoCaption(item: RssDaoItem?): String {
            if (item!!.fotoList != null && !item.fotoList!!.isEmpty()) {
                val caption: String? = item.fotoList!!.get(0).text
                if (caption != null && caption.length != 0) {
                    val currentCaption: String
                    if (!caption.contains("Foto:") && !caption.contains("Foto :")) {
                        currentCaption = "Foto: " + caption
                    } else {
                        currentCaption = caption
                    }

                    return currentCaption
                } else {
                    return ""
                }
            } else {
                val caption: String? = item.caption
                if (caption != null && caption.length != 0) {
                    val currentCaption: String
                    if (!caption.contains("Foto:") && !caption.contains("Foto :")) {
                        currentCaption = "Foto: " + caption
                    } else {
                        currentCaption = caption
                    }

                    return currentCaption
                } else {
                    return ""
                }
            }
        }

        /**
         * Page type 9 is the only video type.
         */
        fun isVideoType(pageType: Int): Boolean {
            return pageType == 9
        }
    }

    /**
     * Links one ad item to its list row. The banner view is stored when created; on load, the item
     * is marked loaded and shown at that row if a view is attached.
     */
    class AdLoadCallback(
        private val ads: DetailAds, private val presenter: DetailContentBuilder, private val position: Int) :
        DfpAdLoader.BannerCallback {

        override fun onBannerCreated(view: AdManagerAdView) {
            ads.adView = view
        }

        override fun onAdLoaded() {
            ads.isAdLoaded = true
            (presenter.view)?.showAd(ads, position)
        }
    }

    /**
     * Subclassing TypeToken keeps the ArrayList<RssDaoItem?> type available to Gson at runtime.
     */
    class RecommendationListType : TypeToken<ArrayList<RssDaoItem?>?>()

    /** The article page this presenter drives (null once released), for the Java tasks. */
    fun getView(): DetailArticleView? = view
}
