/*
 * Builds and drives one channel's news feed. loadFeed picks a load for the channel, and
 * buildItemList turns one page of stored articles into itemList, placing banner slots, native ad
 * slots and boxes wherever a running counter, layoutFlagCounter, hits fixed values. The counters,
 * insertIndex and the many shown flags are shared across calls. clearTimeRefresh wipes the box
 * flags, counters and lists before a first page; resetPagination clears the ad flags; resetFlags
 * and destroyAds reach both. initFromBundle has to run first, because it sets context, channelItem
 * and the layout positions the other methods read. Loads are launched on an IO coroutine scope,
 * the companion functions close a load, and refreshIfStale uses a stored timestamp and an interval
 * preference to decide whether a load starts at all.
 */
package app.feed

import app.ads.BannerAdListener
import app.ads.DfpAdLoader
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import analytics.TrackingParams
import analytics.TrackingSender
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.room.Room
import base.MvpPresenterBase
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.remoteconfig.RemoteConfigLoader
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.repository.ServiceRepository
import app.repository.VideoRepository
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.rss.dao.RssStore
import org.pelsatra.rss.R
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.BillboardBannerItem
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.CommentedItem
import org.pelsatra.rss.data.model.item.DFPPlacementItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem
import org.pelsatra.rss.data.model.item.LipsusKeyword
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxitem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.item.NewsNativeAdsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.SearchParameter
import org.pelsatra.rss.data.model.item.StaticBanner1Item
import org.pelsatra.rss.data.model.item.StaticBanner2Item
import org.pelsatra.rss.data.model.item.StaticBanner3Item
import org.pelsatra.rss.data.model.item.StaticBanner4Item
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.home.BeritaUtama
import org.pelsatra.rss.data.model.item.home.MpcLogin
import org.pelsatra.rss.data.model.item.home.Partnership
import org.pelsatra.rss.data.model.pojo.AlloResponse
import org.pelsatra.rss.data.model.pojo.ChannelDynamicWp
import org.pelsatra.rss.data.model.pojo.NewsFeedMetaData
import org.pelsatra.rss.data.model.pojo.PartnershipNewsFeedResponse
import org.pelsatra.rss.data.model.pojo.ProgramResponse
import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes
import app.dao.NewsRepository
import app.ui.tagpopular.TagPopularModel
import app.ui.tagpopular.TagSectionModel

/**
 * Holds the feed state for one channel screen. The view it drives comes from MvpPresenterBase and
 * is nullable, so every view call here goes through ?. and is skipped while no view is attached.
 */
class ChannelFeedPresenter(
    @JvmField val newsRepository: NewsRepository,
    val analyticsTracker3: AnalyticsTracker3,
    @JvmField val analyticsTracker: AnalyticsTracker,
    @JvmField val dfpAdLoader: DfpAdLoader,
    @JvmField val remoteConfigLoader: RemoteConfigLoader,
    @JvmField val articleRepository: ArticleRepository,
    @JvmField val categoryRepository: CategoryRepository,
    @JvmField val analyticsTracker2: AnalyticsTracker2,
    @JvmField val accountRepository: AccountRepository,
    @JvmField val serviceRepository: ServiceRepository,
    videoRepository: VideoRepository
) : MvpPresenterBase<ChannelView>() {
    /**
     * Set only by initFromBundle. loadBannerAd and loadStaticBanner2Ad read it to build ad views,
     * so calling either one first throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Ad views kept per slot. The onBannerCreated callbacks in loadBannerAd and
     * loadStaticBanner2Ad fill them, onBannerLoaded copies them into the replacement item, and
     * destroyAds destroys each one that is set.
     */
    @JvmField var premiumBillboardView: AdManagerAdView? = null
    @JvmField var billboardPromoView: AdManagerAdView? = null
    @JvmField var staticBanner1View: AdManagerAdView? = null
    @JvmField var staticBanner2View: AdManagerAdView? = null
    @JvmField var staticBanner3View: AdManagerAdView? = null
    @JvmField var staticBanner4View: AdManagerAdView? = null
    @JvmField var banner2LeftView: AdManagerAdView? = null
    @JvmField var banner2RightView: AdManagerAdView? = null

    /**
     * Box flags for one build: a box is placed only while its flag is false. clearTimeRefresh sets
     * all nine back to false before a first page.
     */
    @JvmField var isMostCommentShown = false
    @JvmField var isTopicBoxShown = false
    @JvmField var hasAllobox = false
    @JvmField var isDynamicWpShown = false
    @JvmField var isLayananPromoShown = false
    @JvmField var isTagTerpopulerShown = false
    @JvmField var isBeritaDaerahShown = false
    @JvmField var isAlloBoxShown = false
    @JvmField var isAlloBannerShown = false

    /**
     * Ad slot flags. resetPagination sets all eleven back to false, and so do destroyAds and
     * resetFlags, which call it; clearTimeRefresh leaves them alone.
     */
    @JvmField var isPremiumBillboardShown = false
    @JvmField var isBillboardPromoShown = false
    @JvmField var isTopNativeAdShown = false
    @JvmField var staticBannerShown1 = false
    @JvmField var staticBannerShown2 = false
    @JvmField var staticBannerShown3 = false
    @JvmField var staticBannerShown4 = false
    @JvmField var isVideoBoxShown = false
    @JvmField var isLoginBoxShown = false
    @JvmField var isNativeAd1Shown = false
    @JvmField var isNativeAd2Shown = false

    /**
     * Defaults that resetPagination restores before updateLayoutType reads them. A channel without
     * the root layout starts its layout native ad at counter 6 and nativeAdPosition at 16.
     * advanceLayoutType is the starting nativeAdPosition for root channels and the base that
     * shouldShowAdFlag builds on.
     */
    @JvmField var specialLayoutPosition = 6
    @JvmField var advanceLayoutType = 6
    @JvmField var specialNativeAdPosition = 16

    /** Position at which the next layout native ad is placed; advanced by [advanceLayoutTypeInternal]. */
    @JvmField var layoutPositionType = 0
    /**
     * Counter value at which shouldShowAdFlag places the next numbered native ad. It is recomputed
     * on every check until the first numbered ad is shown; after that buildItemList moves it
     * forward by 7 or 10 after each ad.
     */
    @JvmField var nativeAdPosition = 0

    /** Index in [itemList] where the next item is inserted. */
    @JvmField var insertIndex = 0
    /**
     * Layout position of the item being built. At the start of each loop pass it is set to
     * newsCounter - 1, and every box and ad check in buildItemList compares against it.
     * addBeritaDaerahBox can raise it inside a pass, but the next pass recomputes it.
     */
    @JvmField var layoutFlagCounter = 0
    /**
     * Running count that grows by one for each article appended in buildItemList. It starts at 1
     * for the channels clearTimeRefresh lists and at 0 otherwise. It drops by one for an inline
     * openx item outside channel "2" and takes one extra step when the featured item is inserted.
     */
    @JvmField var newsCounter = 0
    /**
     * One-based number given to each feed article in order across pages. clearTimeRefresh sets it
     * back to 0, so a first page numbers from 1.
     */
    @JvmField var itemNumber = 0
    /**
     * Counter value at which the featured openx item went in; 0 when none was placed.
     */
    @JvmField var featuredPosition = 0
    /**
     * Set when a page of a channel other than "2" holds an openx item without ads. It then puts
     * the first numbered native ad at advanceLayoutType instead of one later, and drops the static
     * banner offset from 1 to 0.
     */
    @JvmField var hasPartnership = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Every launch from this
     * scope runs on Dispatchers.IO threads.
     */
    @JvmField val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmField var isFromHome = false
    @JvmField val articleIdList = ArrayList<String>()
    @JvmField val sectionIdList = ArrayList<String>()
    @JvmField val keywordList = ArrayList<String>()
    @JvmField val tagListPrefs = ArrayList<String>()
    /**
     * itemList is the list built for display. initFromBundle creates it and hands that same
     * instance to the view; later code clears and edits it in place and never replaces it.
     * newsItemList collects only the feed articles, without boxes or ads.
     */
    @JvmField var itemList: ArrayList<RssDaoItem> = ArrayList()
    @JvmField var newsItemList: ArrayList<RssDaoItem> = ArrayList()
    @JvmField var shortsList: ArrayList<*>? = null
    @JvmField var mediaList: ArrayList<*>? = null
    @JvmField var layananPromoList: ArrayList<LayananPromoWpBoxItem>? = null
    @JvmField var tagItem: TagSectionModel? = null
    @JvmField var tagPopularModel: TagPopularModel? = null
    /**
     * Holds at most the first five stored most_comment items, refreshed on each buildItemList
     * call.
     */
    @JvmField var mostCommentList: ArrayList<RssDaoItem>? = null
    @JvmField var channelItem: ChannelItem? = null
    @JvmField var parentChannelItem: ChannelItem? = null
    @JvmField var lipsusKeyword: LipsusKeyword? = null
    @JvmField var searchKeyword: String? = null
    @JvmField var tagArticle: String? = null
    @JvmField var isFromTagBox = false
    @JvmField var channelTitle: String? = null
    /**
     * Carries the keyword and tag of a search. initFromBundle fills both from the bundle,
     * applySearch replaces the object, and onDataLoaded checks which of the two is set.
     */
    @JvmField var searchParameter: SearchParameter = SearchParameter()
    @JvmField var isAlloBoxQuickcardEnabled = false
    @JvmField var isAlloBannerEnabled = false
    /**
     * One instance reused as the quick card row. Each build puts a fresh, empty response on it and
     * inserts this same object.
     */
    @JvmField val placeholderItem: RssDaoItem = RssDaoItem()
    @JvmField val initialItem: RssDaoItem = RssDaoItem()
    /**
     * One-based page number. onLoadError steps it back when a later page fails; applySearch and
     * resetFlags set it to 1.
     */
    @JvmField var currentPage = 1
    @JvmField var totalPage = 0
    @JvmField var listPosition = 0
    @JvmField var isRefreshing = false
    /**
     * Set to true by onDataLoaded and to false by onLoadError.
     */
    @JvmField var hasMoreData = true
    @JvmField var isPagingActive = false
    @JvmField var isLoadingMore = false
    /**
     * Time in milliseconds of the channel's last first-page load, stored in prefs under the
     * channel id. refreshIfStale compares it against the chosen interval.
     */
    @JvmField var lastRefreshTime: Long = 0
    @JvmField var recommendationList: ArrayList<ProgramResponse>? = null
    /**
     * Set by initFromBundle: 1 for channel "2", 2 for "popular", 3 for "lifestyle", null for any
     * other id.
     */
    @JvmField var channelTypeId: Int? = null
    /**
     * Index in itemList where the berita daerah box went; set together with isBeritaDaerahShown.
     */
    @JvmField var beritaDaerahPosition: Int? = null
    /**
     * Dynamic boxes that buildItemList reads for channel "2". Each entry's layout string picks the
     * kind of box, and its position picks the counter value where it goes.
     */
    @JvmField var dynamicWpList: List<ChannelDynamicWp>? = null
    /**
     * First openx item without ads on the current page, or null. Channel "2" shows it as its own
     * row at counter 5 instead of inline.
     */
    @JvmField var featuredItem: RssDaoItem? = null
    /**
     * Set by applySearch. refreshIfStale reads it together with the SEARCH id.
     */
    @JvmField var isSearchActive = false

    companion object {

        /**
         * Ends a load. It clears the refresh, load-more and paging flags, hides the loading view,
         * clears the view's list, and brings the load-more footer back only when a page after the
         * first was loaded.
         */
        @JvmStatic
        fun resetLoadState(presenter: ChannelFeedPresenter) {
            presenter.isRefreshing = false
            presenter.isLoadingMore = false
            presenter.isPagingActive = false
            presenter.view?.hideLoading()
            // The end of a load, a pull to refresh included, stops the refresh spinner.
            presenter.view?.clearList()
            if (presenter.currentPage > 1) {
                presenter.view?.showLoadMore()
            }
        }

        /**
         * Handles a failed load. A later page is stepped back, so the next attempt asks for the
         * same page again; page 1 stays at 1. The view is shown the
         * R.string.tidak_bisa_menghubungkan_ke_server message and hasMoreData turns false.
         */
        @JvmStatic
        fun onLoadError(presenter: ChannelFeedPresenter) {
            if (presenter.currentPage > 1) {
                presenter.currentPage = presenter.currentPage - 1
            }
            presenter.view?.updateCount(R.string.tidak_bisa_menghubungkan_ke_server)
            presenter.hasMoreData = false
        }

        /**
         * Completes a successful load. On page 1 it first wipes flags, counters and lists through
         * clearTimeRefresh and stores the current time for refreshIfStale. It then sends a screen
         * view named by channelTitle. For the SEARCH channel it shows the result count with the
         * keyword, or with the tag when no keyword is set.
         */
        @JvmStatic
        fun onDataLoaded(owner: ChannelFeedPresenter, token: String?, metaData: NewsFeedMetaData?) {
            owner.hasMoreData = true
            if (owner.currentPage == 1) {
                // This has to happen before the new page is built: it clears itemList and restarts
                // newsCounter, so box positions count from the top again.
                owner.clearTimeRefresh()
                val currentTime = Date().time
                owner.channelItem?.let {
                    // The time is stored under the channel id only when channelItem is set; with a
                    // null channel, lastRefreshTime keeps its old value.
                    owner.newsRepository.prefs.putLong(currentTime, it.id)
                    owner.lastRefreshTime = currentTime
                }
            }

            owner.channelItem?.let {
                owner.channelTitle?.let { title ->
                    AnalyticsHelper.trackScreenView(title, null, null, null, null, null, null, null, null, 0,
                        0, owner.newsRepository.cache.userId, token, null)
                }

                if (it.id == "SEARCH") {
                    val parameter = owner.searchParameter
                    if (parameter.keyword != null) {
                        // When metaData is null, the message begins with the text "null", because
                        // toString on a null Kotlin value gives that string.
                        owner.view?.showMessage(metaData?.total.toString() + " hasil pencarian - '" + owner.searchKeyword + "'")
                        owner.view?.hideNoNetwork()
                    } else if (parameter.tag != null) {
                        owner.view?.showMessage(metaData?.total.toString() + " hasil pencarian - '" + owner.tagArticle + "'")
                    }
                }
            }
        }

    }

    /**
     * Launches without waiting on the IO scope. The returned Job lets a caller cancel or join the
     * load.
     */
    fun loadRecommendation() = coroutineScope.launch { RecommendationLoader(this@ChannelFeedPresenter)() }

    fun loadBeritaDaerahBox() = coroutineScope.launch { BeritaDaerahBoxLoader(this@ChannelFeedPresenter)() }

    /**
     * Instance forms of the companion functions, which pass this presenter along.
     */
    fun onDataLoaded(token: String?, metaData: NewsFeedMetaData?) = onDataLoaded(this, token, metaData)

    fun onLoadError() = onLoadError(this)

    fun resetLoadState() = resetLoadState(this)

    /**
     * Resets the box flags and item counters before the first page is built.
     * **/
    fun clearTimeRefresh() {
        isMostCommentShown = false
        isTopicBoxShown = false
        hasAllobox = false
        isDynamicWpShown = false
        isLayananPromoShown = false
        isTagTerpopulerShown = false
        isBeritaDaerahShown = false
        isAlloBoxShown = false
        isAlloBannerShown = false
        // The two switches are read again from remote config on every reset, so a changed value
        // applies from the next first page onward.
        val remoteConfig = remoteConfigLoader.remoteConfig
        isAlloBoxQuickcardEnabled = remoteConfig.getBoolean("allo_box_quickcard_android")
        isAlloBannerEnabled = remoteConfig.getBoolean("allo_banner_android")
        // Both lists are cleared in place and not replaced, so the view keeps the same itemList
        // instance.
        itemList.clear()
        newsItemList.clear()
        insertIndex = 0
        layoutFlagCounter = 0
        itemNumber = 0
        featuredPosition = 0
        hasPartnership = false
        // newsCounter starts at 1 for SEARCH, most_comment, UTAMA, 999, bookmark, lifestyle,
        // berita_daerah and any id containing "414". It starts at 0 for any other channel or a
        // null one. Starting at 1 moves every position one article earlier: with 0 the first
        // article sits at layoutFlagCounter -1, with 1 it sits at 0.
        var counterStart = 0
        val channel = channelItem
        if (channel != null) {
            if (channel.id != "SEARCH" && channel.id != "most_comment" && channel.id != "UTAMA"
                && channel.id != "999" && channel.id != "bookmark" && channel.id != "lifestyle") {
                if (channel.id.contains("414") || channel.id == "berita_daerah") {
                    counterStart = 1
                }
            } else {
                counterStart = 1
            }
        }
        newsCounter = counterStart
    }

    /**
     * False for a null channel and for most_comment, UTAMA and bookmark. Both shouldShowAdFlag and
     * shouldShowNative require this to be true.
     */
    fun isNativeAdChannel(): Boolean {
        val channel = channelItem
        return channel != null && channel.id != "most_comment" && channel.id != "UTAMA" && channel.id != "bookmark"
    }

    /**
     * Destroys each banner view that is set, then resetPagination clears the ad flags so the next
     * build places the slots again. resetFlags and the first page of buildItemList both call this.
     */
    fun destroyAds() {
        premiumBillboardView?.destroy()
        billboardPromoView?.destroy()
        staticBanner1View?.destroy()
        staticBanner2View?.destroy()
        staticBanner3View?.destroy()
        staticBanner4View?.destroy()
        banner2LeftView?.destroy()
        banner2RightView?.destroy()
        resetPagination()
    }

    /**
     * Starts a new search from page 1. The keyword is also written into searchParam, so
     * onDataLoaded sees it, and loadFeed takes its SEARCH branch when channelItem has that id.
     */
    fun applySearch(searchParam: SearchParameter, keyword: String?) {
        isSearchActive = true
        currentPage = 1
        this.searchParameter = searchParam
        this.searchKeyword = keyword
        searchParam.keyword = keyword
        loadFeed(false)
    }

    /**
     * Gives the ads id that addNativeAdItem receives for layout native ads: type 1 gives -1, 3
     * gives -2, 5 gives -3, and 4 or any other type gives 0. Along the root sequence 1, 3, 4, 5,
     * the four ads get -1, -2, 0 and -3.
     */
    val layoutPositionOffset2: Int
        get() {
            return when (layoutPositionType) {
                4 -> 0
                3 -> -2
                1 -> -1
                5 -> -3
                else -> 0
            }
        }
    /**
     * Uses the parent channel's id when a parent is set, otherwise the channel's own id, otherwise
     * an empty string.
     */
    val channelId: String
        get() {
            return if (parentChannelItem != null) {
                parentChannelItem!!.id ?: ""
            } else channelItem?.id ?: ""
        }

    /**
     * Fills the box with up to four stored berita_daerah_box items and marks those whose URL is
     * among the bookmarks. Each plain news item after the first raises layoutFlagCounter by one.
     * buildItemList resets the counter on its next article, so the raise only shifts the checks
     * that come after it in the same pass. With no rows, the box's newsItem is left as it was.
     */
    fun addBeritaDaerahBox(daerahitem: NewsFeedChannelboxBeritaDaerahitem) {
        val list = ArrayList<RssDaoItem>()
        val bookmarkList = articleRepository.getBookmarks()

        val list2 = ArrayList<RssDaoItem>()
        val cursor = articleRepository.rssDb.queryItems("berita_daerah_box", null, 1)
        val size = if (cursor.count > 4) {
            4
        } else {
            cursor.count
        }

        // moveToFirst is checked once. The loop then reads size rows, and since size never exceeds
        // the cursor count, those rows exist.
        if (size > 0 && cursor.moveToFirst()) {
            for (i in 0 until size) {
                val item = RssStore.readItemSummary(cursor)
                if (bookmarkList.isNotEmpty() && ArticleRepository.containsUrl(item.URL, bookmarkList)) {
                    item.isBookmarked = true
                }
                list2.add(item)
                cursor.moveToNext()
            }
        }
        cursor.close()
        if (!list2.isEmpty() && list2.size > 0) {
            for ((counter, item) in list2.withIndex()) {
                // Only plain news items after the first one count towards the layout positions
                if (counter > 0 && (item.news_type == null || item.news_type != "openx")
                    && item.ads == null
                    && item.videos == null && item.partnership == null
                ) {
                    layoutFlagCounter++
                }
                list.add(item)
            }
            daerahitem.newsItem = list
        }
    }

    /**
     * Full reset before a channel reloads: the page goes back to 1, banners are destroyed and ad
     * flags cleared, then box flags, counters and lists are cleared. refreshIfStale calls this for
     * every channel except SEARCH and "2".
     */
    fun resetFlags() {
        currentPage = 1
        destroyAds()
        clearTimeRefresh()
    }

    /**
     * Chooses where layout native ads start. A channel without parentId whose id is none of
     * SEARCH, most_comment, 999, lifestyle or berita_daerah, and doesn't contain "414", gets
     * layoutPositionType 1 and nativeAdPosition advanceLayoutType. Any other channel gets the
     * special positions. A null channelItem passes every check and so gets the first case.
     */
    fun updateLayoutType() {
        val id = channelItem?.id
        if (id != "SEARCH" && id != "most_comment" && id != "999" && id != "lifestyle" && id != "berita_daerah") {
            val channelIdValue = channelItem?.id ?: ""
            if (!channelIdValue.contains("414")) {
                if (channelItem?.parentId == null) {
                    layoutPositionType = 1
                    nativeAdPosition = advanceLayoutType
                    return
                }
            }
        }
        layoutPositionType = specialLayoutPosition
        nativeAdPosition = specialNativeAdPosition
    }

    /**
     * Must run before the other methods. It sets context, reads the channel, parent channel,
     * lipsus keyword, search keyword and tag from the bundle, derives the analytics title and
     * channelTypeId, then sets the layout positions and hands itemList to the view.
     */
    fun initFromBundle(context: Context, bundle: Bundle, fragment: Fragment) {
        this.context = context

        val db = Room.databaseBuilder(
            context, ContentDatabase::class.java, "content_database")
            .addMigrations(
                ContentDatabase.MIGRATION_1_2,
                ContentDatabase.MIGRATION_2_3,
                ContentDatabase.MIGRATION_3_4,
                ContentDatabase.MIGRATION_4_5,
                ContentDatabase.MIGRATION_5_6,
                ContentDatabase.MIGRATION_6_7
            )
            .build()

        itemList = ArrayList()
        newsItemList = ArrayList()
        // getParcelable returns null for a missing key. channelItem and parentChannelItem can
        // therefore stay null, and the channel-specific steps below are then skipped.
        channelItem = bundle.getParcelable("myChannel")
        parentChannelItem = bundle.getParcelable("myChannelParent")
        lipsusKeyword = bundle.getSerializable("keyword") as LipsusKeyword?
        searchKeyword = bundle.getString("searchKeyword")
        tagArticle = bundle.getString("tagarticle")
        isFromTagBox = bundle.getBoolean("is from tag box")
        isFromHome = bundle.getBoolean("is_from_home")

        // A fresh SearchParameter replaces any earlier one. Its keyword and tag come straight from
        // the bundle and are null when absent.
        val parameter = SearchParameter()
        searchParameter = parameter
        parameter.keyword = searchKeyword
        parameter.tag = tagArticle

        tagItem = TagSectionModel()
        channelItem?.let {
            // Builds the analytics screen name. Fixed ids get fixed names. SEARCH with a tag
            // becomes "Channel Box Tag Terpopuler/<tag>" when opened from the tag box and
            // "<title>/<tag>/News List Tag" otherwise; SEARCH without a tag gets the plain results
            // name. An id containing "414" gets a prefix. Any other channel with a parent name
            // becomes "<parent>/<title>", for example "News/Sport".
            var title: String?
            val id = it.id
            val parentName = it.parentname
            title = it.title
            if (id == "2") {
                title = "pelsatra_wp/Berita_Terbaru"
            } else if (id == "UTAMA") {
                title = "pelsatra_wp/Berita_Utama"
            } else if (id == "999") {
                title = "pelsatra_wp/Terpopuler"
            } else if (id == "most_comment") {
                title = "pelsatra_wp/Komentar_Terbanyak"
            } else if (id == "lifestyle") {
                title = "pelsatra_wp/Lifestyle"
            } else if (id == "SEARCH") {
                title = if (tagArticle != null && tagArticle!!.isNotEmpty()) {
                    if (isFromTagBox) {
                        String.format("Channel Box Tag Terpopuler/%s", tagArticle)
                    } else {
                        String.format("%s/%s/News List Tag", title, tagArticle)
                    }
                } else {
                    "Hasil_Pencarian"
                }
            } else if (id != null && id.contains("414")) {
                title = "pelsatra_wp/$title"
            } else if (!TextUtils.isEmpty(parentName) && parentName != "null") {
                title = "$parentName/$title"
            }
            channelTitle = title
            channelTypeId = when (it.id) {
                "popular" -> {
                    2
                }
                "lifestyle" -> {
                    3
                }
                "2" -> {
                    1
                }
                else -> {
                    null
                }
            }

            // Launched without waiting, so nothing here waits for the popular tags before the
            // first build.
            coroutineScope.launch { loadChannelConfig() }
        }

        // updateLayoutType runs only after channelItem is set, because it reads the channel's id
        // and parentId.
        updateLayoutType()
        view?.openChannel(itemList, channelItem, parentChannelItem, searchKeyword, fragment, lipsusKeyword)

        // Read here as well as in clearTimeRefresh, so the switches are set even before a first
        // page completes.
        val remoteConfig = remoteConfigLoader.remoteConfig
        isAlloBoxQuickcardEnabled = remoteConfig.getBoolean("allo_box_quickcard_android")
        isAlloBannerEnabled = remoteConfig.getBoolean("allo_banner_android")

        channelItem?.let {
            if (it.id == "2") {
                // Only channel "2" loads the program list for recommendations.
                recommendationList = articleRepository.getMultiplePrograms()
            }
        }
    }

    private suspend fun loadChannelConfig() {
        // the popular tags box saved with the channel's last feed, so that the first page has it
        TagPopularLoadContinuation(this)()
    }

    /** Is active if page is not premium **/
    fun isEligibleForAds(): Boolean {
        // The premium billboard, static banners, layanan boxes and featured item all need this to
        // be true. It is false for a null channel, for SEARCH, most_comment, UTAMA, 999, bookmark,
        // lifestyle, berita_daerah and for any id containing "414"; it is true otherwise.
        return if (channelItem == null) {
            false
        } else if (channelItem!!.id == "SEARCH" || channelItem!!.id == "most_comment" || channelItem!!.id == "UTAMA" || channelItem!!.id == "999" || channelItem!!.id == "bookmark" || channelItem!!.id == "lifestyle") {
            false
        } else if (channelItem!!.id.contains("414") || channelItem!!.id == "berita_daerah") {
            false
        }
        else true
    }

    /**
     * Places one banner slot at position for the placement named adId. The placement is looked up
     * under the parent channel's id when there is a parent, otherwise under the channel's own id.
     * Any exception during the lookup, a null channelItem included, is printed and leaves no
     * placement. Without a placement, or with an empty ad_id, nothing is inserted and callback
     * never runs.
     */
    fun loadBannerAd(position: Int, adId: String, callback: () -> Unit) {
        var placementItem: DFPPlacementItem? = null
        try {
            placementItem = if (parentChannelItem != null) {
                dfpAdLoader.findPlacementItem(parentChannelItem!!.id, adId)
            } else {
                dfpAdLoader.findPlacementItem(channelItem!!.id, adId)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (placementItem != null && placementItem.ad_id != null && !placementItem.ad_id.isEmpty()) {

            // Each callback maps adId to its view field and item type. An adId outside the six
            // handled names stores no view and yields an item with no ads set.
            val listener = object : DfpAdLoader.BannerListener {
                override fun onBannerCreated(adView: AdManagerAdView?) {
                    when (adId) {

                        "billboard_promo" -> {
                            billboardPromoView = adView
                        }
                        "premiumbillboard" -> {
                            premiumBillboardView = adView
                        }
                        "staticbanner1" -> {
                            staticBanner1View = adView
                        }
                        "staticbanner2" -> {
                            staticBanner2View = adView
                        }
                        "staticbanner3" -> {
                            staticBanner3View = adView
                        }
                        "staticbanner4" -> {
                            staticBanner4View = adView
                        }

                    }
                }

                // Builds a new, loaded item from the stored view and asks the view to swap it in
                // at the index recorded when the placeholder went in. If the list has shrunk to
                // that index or below, nothing happens.
                override fun onBannerLoaded(position: Int, adView: AdManagerAdView?) {
                    if (itemList.size > position) {
                        val loadedItem = RssDaoItem()
                        loadedItem.bannerAdLoaded = true
                        loadedItem.bannerAdReceived = true

                        when (adId) {
                            "billboard_promo" -> {
                                loadedItem.ads = BillboardBannerItem()
                                loadedItem.mBannerAdView = billboardPromoView

                            }
                            "premiumbillboard" -> {
                                loadedItem.ads = BillboardBannerItem()
                                loadedItem.mBannerAdView = premiumBillboardView
                            }

                            "staticbanner1" -> {
                                loadedItem.ads = StaticBanner1Item()
                                loadedItem.mBannerAdView = staticBanner1View
                            }
                            "staticbanner2" -> {
                                loadedItem.ads = StaticBanner2Item()
                                loadedItem.mBannerAdView = staticBanner2View
                            }
                            "staticbanner3" -> {
                                loadedItem.ads = StaticBanner3Item()
                                loadedItem.mBannerAdView = staticBanner3View
                            }
                            "staticbanner4" -> {
                                loadedItem.ads = StaticBanner4Item()
                                loadedItem.mBannerAdView = staticBanner4View
                            }
                        }

                        view?.notifyItemChanged(position, loadedItem)
                    }
                }

                override fun onBannerFailed(adView: AdManagerAdView?) {

                }

                // Inserts an unloaded placeholder that carries the view at position, then runs
                // callback. In buildItemList the callback sets the shown flag and moves
                // insertIndex past the placeholder.
                override fun onBannerPrepared(position: Int, mBannerAdView: AdManagerAdView?) {
                    val bannerItem = RssDaoItem()
                    bannerItem.bannerAdLoaded = false
                    bannerItem.mBannerAdView = mBannerAdView

                    when (adId) {

                        "billboard_promo" -> {
                            bannerItem.ads = BillboardBannerItem()
                        }
                        "premiumbillboard" -> {
                            bannerItem.ads = BillboardBannerItem()

                        }
                        "staticbanner1" -> {
                            bannerItem.ads = StaticBanner1Item()
                        }
                        "staticbanner2" -> {
                            bannerItem.ads = StaticBanner2Item()
                        }
                        "staticbanner3" -> {
                            bannerItem.ads = StaticBanner3Item()
                        }
                        "staticbanner4" -> {
                            bannerItem.ads = StaticBanner4Item()
                        }
                    }
                    itemList.add(position, bannerItem)
                    callback()
                }
            }

            // The whole create-and-prepare sequence runs under the loader's monitor and calls
            // onBannerCreated and onBannerPrepared directly. The placeholder is therefore in
            // itemList and callback has run before loadBannerAd returns, so the next check in
            // buildItemList sees the updated insertIndex.
            synchronized(dfpAdLoader) {
                val sizes: List<UpdaterDFPSizes> = dfpAdLoader.parseSizes(placementItem.size)
                val adView = AdManagerAdView(context)
                adView.adUnitId = placementItem.ad_id
                DfpAdLoader.applyFixedSizes(context, adView, sizes, placementItem)
                listener.onBannerCreated(adView)
                // The view's ad events go to a BannerAdListener built from this listener, the view
                // and the position.
                adView.adListener = BannerAdListener(listener, adView, position)
                listener.onBannerPrepared(position, adView)
            }
        }
    }

    /**
     * Builds the berita daerah box with the keyword stored in prefs (null when unset) and fills it
     * through addBeritaDaerahBox. It then removes the divider under the row at insertIndex - 1 and
     * inserts the box at i. buildItemList passes insertIndex as i, so the divider change lands on
     * the row just above the box.
     */
    fun addBeritaDaerahItem(i: Int) {
        val beritadaerahBoxModelItem = RssDaoItem()
        val beritadaerahitem = NewsFeedChannelboxBeritaDaerahitem(i)
        beritadaerahBoxModelItem.beritadaerah = beritadaerahitem
        beritadaerahitem.keyword = articleRepository.sharedPref.prefs.getString("BOX_BERITA_DAERAH_KEYWORD", null)
        addBeritaDaerahBox(beritadaerahitem)
        itemList.get(insertIndex - 1).isRemoveBottomDivider = true
        itemList.add(i, beritadaerahBoxModelItem)
    }

    /** Loads the static banner 2 slot; [bannerIndex] 1 uses the left view, anything else the right view. */
    fun loadStaticBanner2Ad(position: Int, channelId: String, bannerIndex: Int, suffix: String, callback: () -> Unit) {
        // The placement name is AnalyticsHelper.mapMedrecSlot's result for channelId plus suffix,
        // looked up under the fixed key "9999". buildItemList passes suffix "" with bannerIndex 1
        // at counter 3, and suffix "2" with bannerIndex 2 at counter 6.
        val placementName = AnalyticsHelper.mapMedrecSlot(channelId) + suffix
        val placementItem = dfpAdLoader.findPlacementItem("9999", placementName)
        if (placementItem != null && placementItem.ad_id != null && placementItem.ad_id.isNotEmpty()) {
            // Unlike loadBannerAd, the view is built inside dfpAdLoader.loadBannerWithListener.
            // When onBannerPrepared runs, and with it callback and the insertIndex step, depends
            // on that call.
            dfpAdLoader.loadBannerWithListener(context, placementItem, placementItem.ad_id, position, object : DfpAdLoader.BannerListener {
                override fun onBannerFailed(adView: AdManagerAdView?) {

                }

                override fun onBannerLoaded(position: Int, adView: AdManagerAdView?) {
                    if (itemList.size > position) {
                        val loadedItem = RssDaoItem()
                        loadedItem.ads = StaticBanner2Item()
                        loadedItem.mBannerAdView = if (bannerIndex == 1) banner2LeftView else banner2RightView
                        loadedItem.bannerAdReceived = true
                        loadedItem.bannerAdLoaded = true
                        view?.notifyItemChanged(position, loadedItem)
                    }
                }

                override fun onBannerPrepared(position: Int, mBannerAdView: AdManagerAdView?) {
                    val bannerItem = RssDaoItem()
                    bannerItem.ads = StaticBanner2Item()
                    bannerItem.mBannerAdView = mBannerAdView
                    bannerItem.bannerAdLoaded = false
                    itemList.add(position, bannerItem)
                    callback()
                }

                override fun onBannerCreated(adView: AdManagerAdView?) {
                    if (bannerIndex == 1) {
                        banner2LeftView = adView
                    } else {
                        banner2RightView = adView
                    }
                }
            })
        }
    }

    @Synchronized
    fun addNativeAdItem(idx: Int, adsId: Int) {
        val nativeItem = RssDaoItem()
        nativeItem.ads = NewsNativeAdsItem(idx, adsId)
        nativeItem.nativeContentAd = null
        nativeItem.nativeCustomTemplateAd = null
        nativeItem.nativeAppInstallAd = null
        nativeItem.unifiedNativeAd = null
        itemList.add(idx, nativeItem)
    }

    /**
     * Returns the Job so the refresh load can be awaited or cancelled. The work is the same
     * news-list load that loadChannelFeed runs.
     */
    fun loadChannelItems(el: ChannelItem, lastDate: String): Job {
        return coroutineScope.launch { loadChannelItemsInternal(el, lastDate) }
    }

    private suspend fun loadChannelItemsInternal(el: ChannelItem, lastDate: String) {
        LoadNewsListChannelCoroutine(this, el, lastDate).load()

    }

    /**
     * Starts the load that fits the channel; a lipsus keyword, when set, takes priority over every
     * id check. For channel "2" on page 1 with items already present, a leading mini video row is
     * first swapped for a fresh empty one at index 0 and the top bar is hidden.
     */
    fun loadFeed(refresh: Boolean) {
        if (currentPage == 1) {
            if (channelItem?.id == "2" && !itemList.isEmpty()) {
                val firstItem = itemList.first()
                if (firstItem.verticalVideoMini != null) {
                    itemList.removeAt(0)
                }
                val item = RssDaoItem()
                item.verticalVideoMini = VerticalVideo(items = ArrayList(), isMiniShorts = true)
                itemList.add(0, item)
                view?.hideTopBar()
            }
        }

        val channel = channelItem
        if (channel != null) {
            val lipsus = lipsusKeyword
            if (lipsus != null) {
                val keyword = lipsus.key
                // The cache key joins the channel id and the keyword; id "12" and key "abc" give
                // "LIPSUS_12_abc".
                val cacheKey = "LIPSUS_" + channel.id + "_" + keyword
                val id = channel.id
                val key = keyword.toString()
                coroutineScope.launch { loadLipsus(id, key, cacheKey) }
            } else if (channel.id == "SEARCH") {
                coroutineScope.launch { loadSearch(channel, false) }
            } else if (channel.id.contains("414")) {
                // search berita daerah per kabkota
                coroutineScope.launch { loadSearch(channel, true) }
            } else if (channel.id == "berita_daerah") {
                val page = currentPage
                val keyword: String = searchParameter.keyword
                coroutineScope.launch { loadRegional(channel, page, keyword, true) }
            } else if (channel.id == "999") {
                coroutineScope.launch { loadPopular() }
            } else if (channel.id == "UTAMA") {
                coroutineScope.launch { loadHeadline() }
            } else {
                // Paging continues from the lastDate of the last row in itemList, but only after
                // page 1. A first page or an empty list sends an empty date.
                val lastDate = if (itemList.size > 0 && currentPage > 1) {
                    val lastItem = itemList[itemList.size - 1]
                    lastItem.lastDate
                } else {
                    null
                }
                // Both branches run LoadNewsListChannelCoroutine with the same channel and date;
                // refresh only changes which helper launches it.
                if (!refresh) {
                    val date = lastDate ?: ""
                    coroutineScope.launch { loadChannelFeed(channel, date) }
                } else {
                    loadChannelItems(channel, lastDate ?: "")
                }
            }
        }
    }

    /**
     * Each private suspend loader hands the presenter and its arguments to one load class and
     * awaits it. They run inside the launches made by loadFeed.
     */
    private suspend fun loadLipsus(token: String, key: String, cacheKey: String) {
        LoadLipsusCoroutine(this, token, key, cacheKey).load()

    }

    private suspend fun loadSearch(el: ChannelItem, isRegByKabKota: Boolean) {
        SearchNewsFeedContinuation(this, el, isRegByKabKota)()

    }

    private suspend fun loadRegional(el: ChannelItem, currentPage2: Int, keyword: String, refresh: Boolean) {
        RegionalNewsLoader(this, el, currentPage2, keyword, refresh)()

    }

    private suspend fun loadPopular() {
        LoadMostPopularCoroutine(this).load()

    }

    /**
     * Muat Berita Utama
     * */
    private suspend fun loadHeadline() {
        // Returns without loading when channelItem is null. UTAMA always loads with an empty date,
        // so it always starts from the top.
        LoadNewsListChannelCoroutine(this, channelItem ?: return, "").load()

    }

    private suspend fun loadChannelFeed(el: ChannelItem, lastDate: String) {
        LoadNewsListChannelCoroutine(this, el, lastDate).load()

    }

    private suspend fun loadAlloBox(item: RssDaoItem, position: Int) {

    }

    /** Builds the feed list for [page] from the stored items and interleaves the boxes and ads. */
    fun buildItemList(page: Int): Boolean {
        val channel = channelItem
        val isBuilt: Boolean
        if (channel != null) {
            val items: List<RssDaoItem> = articleRepository.getLipsusNews(channel, page, lipsusKeyword)
            // Splits the page into openx items without ads and everything else. Channel "2" builds
            // only the rest and shows the first openx item as featuredItem at counter 5; other
            // channels keep openx items inline.
            val (openxItems, newsItems) = items.partition {
                it.news_type != null && it.news_type == "openx" && it.ads == null
            }
            featuredItem = openxItems.firstOrNull()
            val feedItems = if (channelItem?.id == "2") newsItems else items

            // An empty page builds nothing, returns false and leaves every flag and counter as it
            // was.
            if (feedItems.size > 0) {
                // A first page (0 on refreshIfStale's bookmark path, 1 otherwise) destroys the
                // banners and wipes flags, counters and lists, so positions count from the top.
                // Later pages keep counting from where the previous page stopped.
                if (page == 0 || page == 1) {
                    destroyAds()
                    clearTimeRefresh()
                }
                val prefs = newsRepository.prefs
                val sharedPreferences: SharedPreferences = prefs.prefs

                if (sharedPreferences.contains(channel.id + "multiple_channelbox")) {
                    val json = sharedPreferences.getString(channel.id + "multiple_channelbox", null)
                    if (json != null) {
                        try {
                            val responses = Gson().fromJson(json, Array<PartnershipNewsFeedResponse>::class.java)
                            if (responses != null) {
                                ArrayList(responses.asList())
                            }
                        } catch (e: JsonSyntaxException) {
                        }
                    }
                }

                // Promo boxes are stored per channel as JSON under "<channel
                // id>layanan_promo_multiple". Malformed JSON is swallowed and leaves
                // layananPromoList null, which turns the layanan boxes off.
                val layananKey = channel.id + "layanan_promo_multiple"
                var layananList: ArrayList<LayananPromoWpBoxItem>? = null
                if (sharedPreferences.contains(layananKey)) {
                    val json = sharedPreferences.getString(layananKey, null)
                    if (json != null) {
                        var promoItems: Array<LayananPromoWpBoxItem>? = null
                        try {
                            promoItems = Gson().fromJson(json, Array<LayananPromoWpBoxItem>::class.java)
                        } catch (e: JsonSyntaxException) {
                        }
                        if (promoItems != null) {
                            layananList = ArrayList(promoItems.asList())
                        }
                    }
                }
                layananPromoList = layananList

                var videoList: ArrayList<NewsFeedVideoItem>? = null
                if (sharedPreferences.contains("video_recommendation")) {
                    val json = sharedPreferences.getString("video_recommendation", null)
                    if (json != null) {
                        var videoItems: Array<NewsFeedVideoItem>? = null
                        try {
                            videoItems = Gson().fromJson(json, Array<NewsFeedVideoItem>::class.java)
                        } catch (e: Exception) {
                        }
                        if (videoItems != null) {
                            videoList = ArrayList(videoItems.asList())
                        }
                    }
                }
                if (videoList != null && videoList.isNotEmpty()) {
                    val videoPosition = videoList[0].position
                }

                var partnershipBox: NewsFeedChannelboxitem? = null
                if (sharedPreferences.contains("partnership")) {
                    val json = sharedPreferences.getString("partnership", null)
                    if (json != null) {
                        try {
                            partnershipBox = Gson().fromJson(json, NewsFeedChannelboxitem::class.java)
                        } catch (e: JsonSyntaxException) {
                            partnershipBox = null
                        }
                    }
                }

                // The tag box position comes from tagPopularModel. A null model, or a position
                // that is null or not above 0, gives 0, and shouldShowTagTerpopuler never fires
                // for 0.
                val popularModel = tagPopularModel
                val tagPosition: Int
                if (popularModel != null) {
                    val position = popularModel.position
                    if ((position ?: 0) > 0) {
                        tagItem?.sectionId = position ?: 0
                        tagItem?.tagList = popularModel.tagList
                        tagPosition = position ?: 0
                    } else {
                        tagPosition = 0
                    }
                } else {
                    tagPosition = 0
                }

                ArrayList(articleRepository.getItemsWithBookmarks("recommendation_wp", articleRepository.getBookmarks()).toMutableList())
                val mostComments: List<RssDaoItem> = articleRepository.getItemsWithBookmarks("most_comment", articleRepository.getBookmarks())
                mostCommentList = if (mostComments.size < 5) {
                    ArrayList(mostComments)
                } else {
                    ArrayList(mostComments.take(5))
                }
                remoteConfigLoader.remoteConfig.getLong("tanggal_pemilu")

                // These counts cover only this call. The dynamic and promo boxes are marked shown
                // once every entry has been placed during this build; entries placed on an earlier
                // page are not counted.
                var dynamicShownCount = 0
                var layananShownCount = 0
                for (index in 0 until feedItems.size) {
                    val item = feedItems[index]
                    // Pre-increment, so the first article of a first page gets number 1.
                    item.itemNumber = ++itemNumber
                    if (channelItem?.id != "2") {
                        // An inline openx item outside channel "2" takes one step back, so it
                        // shares the previous article's counter. After articles at 3 and 4, an
                        // openx item is also at 4 and the next article is at 5.
                        if (item.news_type != null && item.news_type == "openx" && item.ads == null) {
                            newsCounter--
                            hasPartnership = true
                        }
                    }
                    // Every check below compares against this value. With newsCounter starting at
                    // 0, article i of a first page that has no openx or featured item sits at i -
                    // 1.
                    layoutFlagCounter = newsCounter - 1
                    newsItemList.add(item)

                    // At counter 0 of channel "2", the billboard promo and then the top native ad
                    // (ads id -4) go in above the article. Each insert moves insertIndex, so this
                    // order is the order on screen.
                    if (!isBillboardPromoShown && channelItem?.id == "2" && layoutFlagCounter == 0) {
                        loadBannerAd(insertIndex, "billboard_promo") {
                            isBillboardPromoShown = true
                            insertIndex++
                        }
                    }
                    if (!isTopNativeAdShown && channelItem?.id == "2" && layoutFlagCounter == 0) {
                        addNativeAdItem(insertIndex, -4)
                        isTopNativeAdShown = true
                        insertIndex++
                    }
                    // The quick card box goes in at counter 1 when remote config enables it. Its
                    // data is fetched only for a logged-in user.
                    if (!isAlloBoxShown && channelItem?.id == "2" && layoutFlagCounter == 1 && isAlloBoxQuickcardEnabled) {
                        val position = insertIndex
                        val response = AlloResponse(AlloResponse.Data(), "", true)
                        val alloItem = placeholderItem
                        alloItem.allobox = response
                        itemList.add(position, alloItem)
                        if (newsRepository.cache.isLoggedIn()) {
                            coroutineScope.launch { loadAlloBox(alloItem, position) }
                        }
                        isAlloBoxShown = true
                        insertIndex++
                    }
                    // A banner marker row at counter 8, placed once, when remote config enables
                    // it.
                    if (layoutFlagCounter == 8 && channelItem?.id == "2" && !isAlloBannerShown && isAlloBannerEnabled) {
                        val bannerItem = RssDaoItem()
                        bannerItem.allobanner = true
                        itemList.add(insertIndex, bannerItem)
                        isAlloBannerShown = true
                        insertIndex++
                    }

                    // Dynamic boxes for channel "2" outside lipsus. Every entry is checked against
                    // every article. A layout string outside the listed ones maps to 0 and places
                    // nothing, and a missing position becomes 0, which no box accepts.
                    if (!isDynamicWpShown && lipsusKeyword == null && channelItem?.id == "2") {
                        val wpList = dynamicWpList
                        if (wpList != null) {
                            for (wp in wpList) {
                                val position = wp.position
                                val wpPosition = if (position != null) position.toInt() else 0
                                // The layout string is lowercased with Locale.ROOT, so "Event" and
                                // "EVENT" both map to 2.
                                val layoutType = when (wp.layout?.lowercase(Locale.ROOT)) {
                                    "sponsorship" -> 3
                                    "video_vertikal" -> 1
                                    "event" -> 2
                                    "default", "foto" -> 4
                                    "mini_video" -> 7
                                    else -> 0
                                }
                                when (layoutType) {
                                    1 -> {
                                        val videos = wp.itemsVideo
                                        if (videos != null && !videos.isEmpty() && wpPosition > 0 && layoutFlagCounter == wpPosition) {
                                            val videoItem = RssDaoItem()
                                            videoItem.verticalVideo = VerticalVideo(items = videos.toMutableList())
                                            // Boxes placed between articles clear the divider of
                                            // the row just above them. This reads
                                            // itemList[insertIndex - 1], so at least one row must
                                            // already be placed.
                                            itemList[insertIndex - 1].isRemoveBottomDivider = true
                                            itemList.add(insertIndex, videoItem)
                                            insertIndex++
                                            dynamicShownCount++
                                        }
                                    }
                                    2 -> {
                                        val events = wp.detikEvent
                                        if (events != null && !events.isEmpty() && wpPosition > 0 && layoutFlagCounter == wpPosition) {
                                            val eventItem = RssDaoItem()
                                            val title = wp.title ?: ""
                                            eventItem.event = Event(titleBox = title, placementBox = ChannelFragment.TAG, boxType = 2, items = events.toMutableList())
                                            itemList[insertIndex - 1].isRemoveBottomDivider = true
                                            itemList.add(insertIndex, eventItem)
                                            insertIndex++
                                            dynamicShownCount++
                                        }
                                    }
                                    3 -> {
                                        val partnerships = wp.itemsPartnership
                                        if (partnerships != null && !partnerships.isEmpty() && wpPosition > 0 && layoutFlagCounter == wpPosition) {
                                            val partnershipItem = RssDaoItem()
                                            val title = wp.title ?: ""
                                            val headerImage = wp.headerImage ?: ""
                                            val headerImageNight = wp.headerImageNight ?: ""
                                            val urlImageHeader = wp.urlImageHeader ?: ""
                                            val imageActionType = wp.imageActionType ?: 0
                                            val partnershipNews = wp.itemsPartnership?.map { it.toRssDaoItem() }?.toMutableList() ?: emptyList()
                                            partnershipItem.newsPartnership = Partnership(title, headerImage, headerImageNight, urlImageHeader, imageActionType, partnershipNews)
                                            itemList[insertIndex - 1].isRemoveBottomDivider = true
                                            itemList.add(insertIndex, partnershipItem)
                                            insertIndex++
                                            dynamicShownCount++
                                        }
                                    }
                                    4 -> {
                                        val headlines = wp.items
                                        if (headlines != null && !headlines.isEmpty() && wpPosition > 0 && layoutFlagCounter == wpPosition) {
                                            val headlineItem = RssDaoItem()
                                            val title = wp.title ?: ""
                                            val description = wp.description ?: ""
                                            val ctaText = wp.ctaText
                                            val hasCta = ctaText != null && ctaText.trim().isNotEmpty()
                                            val ctaActionType = wp.ctaActionType ?: 0
                                            val ctaUrl = wp.ctaUrl
                                            val tags = wp.tags
                                            val newsList = ArticleRepository.toRssDaoItemsWithLogo(wp.items, categoryRepository)
                                            headlineItem.beritaUtama = BeritaUtama(title, description, hasCta, ctaUrl, tags, ctaActionType, newsList)
                                            itemList[insertIndex - 1].isRemoveBottomDivider = true
                                            itemList.add(insertIndex, headlineItem)
                                            insertIndex++
                                            dynamicShownCount++
                                        }
                                    }
                                    7 -> {
                                        val videos = wp.itemsVideo
                                        // Mini video works differently from the other kinds. It
                                        // matches the article's index within this page, not the
                                        // counter, only on a first page, and it is appended at the
                                        // end of itemList instead of inserted at insertIndex.
                                        if (videos != null && !videos.isEmpty() && index == wpPosition && (page == 0 || page == 1)) {
                                            val miniVideoItem = RssDaoItem()
                                            miniVideoItem.verticalVideoMini = VerticalVideo(items = videos.toMutableList(), isMiniShorts = true)
                                            itemList.add(miniVideoItem)
                                            insertIndex++
                                            dynamicShownCount++
                                        }
                                    }
                                }
                            }
                        }
                        // Once every entry has been placed, later articles skip the dynamic box
                        // checks. If an entry never matches, the checks keep running for every
                        // article.
                        if (dynamicWpList?.size == dynamicShownCount) {
                            isDynamicWpShown = true
                        }
                    }

                    // Premium billboard: placed once, at counter 1.
                    if (shouldShowPremium()) {
                        loadBannerAd(insertIndex, "premiumbillboard") {
                            isPremiumBillboardShown = true
                            insertIndex++
                        }
                    }
                    // Layout native ads go in when the counter equals layoutPositionType, and the
                    // type then steps along 1, 3, 4, 5. For a root channel they land at counters
                    // 1, 3, 4 and 5 with ads ids -1, -2, 0 and -3, after which the type becomes
                    // -1.
                    if (shouldShowNative()) {
                        addNativeAdItem(insertIndex, layoutPositionOffset2)
                        advanceLayoutTypeInternal()
                        insertIndex++
                    }
                    // Counter 3 loads the left static banner 2 slot; counter 6, further down,
                    // loads the right one with suffix "2".
                    if (shouldShowVideoBoxInternal()) {
                        loadStaticBanner2Ad(insertIndex, channel.id, 1, "") {
                            isVideoBoxShown = true
                            insertIndex++
                        }
                    }
                    // Numbered native ads: the first gets ads id 1, the second 2, every later one
                    // 3. After the first, the next position moves by 7 for a channel with neither
                    // parent name nor parent id and by 10 otherwise; after each later ad it moves
                    // by 10. Lifestyle never moves it. Channel "2" without a parent gets ads at 7,
                    // 14, 24 and 34.
                    if (shouldShowAdFlag()) {
                        if (!isNativeAd1Shown) {
                            addNativeAdItem(insertIndex, 1)
                            isNativeAd1Shown = true
                            if (channelItem?.id != "lifestyle") {
                                val current = channelItem
                                nativeAdPosition += if (current?.parentname == null && current?.parentId == null) 7 else 10
                            }
                            insertIndex++
                        } else if (!isNativeAd2Shown) {
                            addNativeAdItem(insertIndex, 2)
                            isNativeAd2Shown = true
                            if (channelItem?.id != "lifestyle") {
                                nativeAdPosition += 10
                            }
                            insertIndex++
                        } else {
                            addNativeAdItem(insertIndex, 3)
                            if (channelItem?.id != "lifestyle") {
                                nativeAdPosition += 10
                            }
                            insertIndex++
                        }
                    }
                    if (shouldShowLoginBoxInternal()) {
                        loadStaticBanner2Ad(insertIndex, channel.id, 2, "2") {
                            isLoginBoxShown = true
                            insertIndex++
                        }
                    }
                    // Static banners 1 to 4 go in at counters 6, 10, 16 and 20 plus
                    // shouldShowStaticBanner's offset; for channel "2" that is 7, 11, 17 and 21.
                    // At 7, channel "2" places the first numbered native ad before staticbanner1,
                    // because that check runs earlier.
                    if (shouldShowStaticBanner(1)) {
                        loadBannerAd(insertIndex, "staticbanner1") {
                            staticBannerShown1 = true
                            insertIndex++
                        }
                    }
                    if (shouldShowStaticBanner(2)) {
                        loadBannerAd(insertIndex, "staticbanner2") {
                            staticBannerShown2 = true
                            insertIndex++
                        }
                    }
                    if (shouldShowStaticBanner(3)) {
                        loadBannerAd(insertIndex, "staticbanner3") {
                            staticBannerShown3 = true
                            insertIndex++
                        }
                    }
                    if (shouldShowStaticBanner(4)) {
                        loadBannerAd(insertIndex, "staticbanner4") {
                            staticBannerShown4 = true
                            insertIndex++
                        }
                    }
                    // Each promo that has items goes in at the counter equal to its position.
                    // Several promos can land in the same pass.
                    if (shouldShowLayanan()) {
                        val promoList = layananPromoList
                        if (promoList != null) {
                            for (promo in promoList) {
                                val layananItems: List<LayananItem>? = promo.item
                                if (layananItems != null && layananItems.size > 0) {
                                    val promoPosition = promo.position
                                    if (promoPosition > 0 && layoutFlagCounter == promoPosition) {
                                        val layananItem = RssDaoItem()
                                        layananItem.layanan = promo
                                        itemList[insertIndex - 1].isRemoveBottomDivider = true
                                        itemList.add(insertIndex, layananItem)
                                        insertIndex++
                                        layananShownCount++
                                    }
                                }
                            }
                        }
                        if (layananPromoList?.size == layananShownCount) {
                            isLayananPromoShown = true
                        }
                    }
                    // Counter 11, channel "2", logged-out user: a login box (MpcLogin) row, placed
                    // once.
                    if (shouldShowTopicBoxInternal() && layoutFlagCounter == 11) {
                        val loginItem = RssDaoItem()
                        loginItem.mpcLogin = MpcLogin()
                        itemList.add(insertIndex, loginItem)
                        isTopicBoxShown = true
                        insertIndex++
                    }
                    if (shouldShowTagTerpopuler(tagPosition)) {
                        val tagTerpopulerItem = RssDaoItem()
                        tagTerpopulerItem.tagTerpopuler = tagItem
                        itemList[insertIndex - 1].isRemoveBottomDivider = true
                        itemList.add(insertIndex, tagTerpopulerItem)
                        isTagTerpopulerShown = true
                        insertIndex++
                    }
                    // Counter 27 on root channel "2" outside lipsus: the berita daerah box. Its
                    // items then raise layoutFlagCounter for the checks that follow in this pass.
                    if (shouldShowPartnership()) {
                        addBeritaDaerahItem(insertIndex)
                        beritaDaerahPosition = insertIndex
                        isBeritaDaerahShown = true
                        insertIndex++
                    }
                    // Counter 31, channel "2": the most-commented box with up to five items. An
                    // empty list places nothing and leaves the flag false.
                    if (shouldShowMostCommentInternal()) {
                        val comments = mostCommentList
                        if (comments != null) {
                            if (comments.size > 0 && layoutFlagCounter == 31) {
                                val commentItem = RssDaoItem()
                                val commentedItem = CommentedItem()
                                commentItem.commentedItem = commentedItem
                                commentedItem.items = comments
                                itemList[insertIndex - 1].isRemoveBottomDivider = true
                                itemList.add(insertIndex, commentItem)
                                isMostCommentShown = true
                                insertIndex++
                            }
                        }
                    }
                    // Counter 5, channel "2": featuredItem goes in as its own row and newsCounter
                    // takes an extra step, so the next article sits two higher. After 5 comes 7,
                    // and counter 6 is not reached in this build.
                    if (channelItem?.id == "2" && shouldShowAllo()) {
                        val featured = featuredItem
                        if (featured != null) {
                            itemList[insertIndex - 1].isRemoveBottomDivider = true
                            itemList.add(insertIndex, featured)
                            featuredPosition = layoutFlagCounter
                            hasAllobox = true
                            insertIndex++
                            newsCounter++
                        }
                    }
                    // Only the first article of page 1 is marked as headline; page 0 on the
                    // bookmark path gets none.
                    if (index == 0 && page == 1) {
                        item.isHeadline = true
                    }
                    if (channelItem?.id == "lifestyle") {
                        // In lifestyle, every fourth article, at page indices 0, 4 and 8, uses the
                        // big layout.
                        item.isBigLayout = index % 4 == 0
                    }
                    // The article is appended after the boxes placed for its counter, so those
                    // boxes end up above the article they were keyed to.
                    itemList.add(item)
                    insertIndex++
                    newsCounter++
                }
                view?.showNoNetwork()
                isBuilt = true
            } else {
                isBuilt = false
            }
        } else {
            isBuilt = false
        }
        return isBuilt
    }

    /**
     * Decides whether the channel needs a fresh load. A channel with no stored time gets the
     * current time stored, so its first check is never stale under the interval rule.
     */
    fun refreshIfStale() {
        val channel = channelItem
        if (channel != null) {
            lastRefreshTime = newsRepository.prefs.prefs.getLong(channel.id, 0L)
            if (lastRefreshTime > 0L) {
                print("do nothing")
            } else {
                val currentTime = Date().time
                channelItem?.let {
                    newsRepository.prefs.putLong(currentTime, it.id)
                    lastRefreshTime = currentTime
                }
            }
        }

        val currentTime = Date().time
        val d = newsRepository.prefs.prefs.getInt("interval", 0)

        // The preference picks the interval: 1 is 10 minutes, 2 is 30, 3 is 60, 4 turns the time
        // rule off with -1, and anything else (0 when unset) means 5 minutes. With setting 1 and a
        // last refresh 12 minutes ago, 720000 ms exceeds 600000 ms and a reload starts.
        val timeInterval = when (d) {
            1 -> {
                10 * 60 * 1000
            }
            2 -> {
                30 * 60 * 1000
            }
            3 -> {
                60 * 60 * 1000
            }
            4 -> {
                // none
                -1
            }
            else -> {
                // auto
                5 * 60 * 1000
            }
        }

        // SEARCH, berita_daerah and "2" always reload. bookmark never reloads and instead builds
        // page 0 from storage. An id of exactly "414", or an expired interval, reloads. Otherwise
        // the channel reloads only when it has no stored rows, and the view is told through
        // onSearchStarted.
        val needRefresh = if (channelItem?.id == "SEARCH") {
            true
        } else if (channelItem?.id == "berita_daerah") {
            true
        } else if (channelItem?.id == "bookmark") {
            buildItemList(0)
            false
        } else if (channelItem?.id == "2") {
            true
        } else if (channelItem?.id == "414" || (timeInterval > 0 && currentTime - lastRefreshTime > timeInterval)) {
            true
        } else {
            val current = channelItem
            val hasCachedItems = if (current != null) {
                val cursor = newsRepository.newsStore.queryItems(current.id, lipsusKeyword, 0)
                val found = cursor.count > 0 && cursor.moveToFirst()
                cursor.close()
                found
            } else {
                false
            }
            if (!hasCachedItems) {
                view?.onSearchStarted()
                true
            } else {
                false
            }
        }

        if (needRefresh) {
            // Net effect: resetFlags runs for every channel except SEARCH and "2"; those two keep
            // their box flags and counters at this step.
            if (channelItem?.id != "SEARCH" || !isSearchActive) {
                if (channelItem?.id != "SEARCH") {
                    if (channelItem?.id != "2") {
                        // reset all flag and page position
                        resetFlags()
                    }
                }
            }

            view?.showLoadingMore()
            isRefreshing = true
            // Runs even when resetFlags already ran it through destroyAds, so SEARCH and "2" also
            // get their ad flags cleared before the load.
            resetPagination()
            loadFeed(false)
        } else {
            // No reload: the load-more flag drops and the loading view hides.
            isLoadingMore = false
            view?.hideLoading()
        }
    }

    /**
     * Clears every ad slot flag and restores the layout defaults, then updateLayoutType recomputes
     * layoutPositionType and nativeAdPosition. The order matters because updateLayoutType copies
     * these defaults. Box flags and counters are left to clearTimeRefresh.
     */
    fun resetPagination() {
        isPremiumBillboardShown = false
        isBillboardPromoShown = false
        isTopNativeAdShown = false
        staticBannerShown1 = false
        staticBannerShown2 = false
        staticBannerShown3 = false
        staticBannerShown4 = false
        isVideoBoxShown = false
        isLoginBoxShown = false
        isNativeAd1Shown = false
        isNativeAd2Shown = false
        specialLayoutPosition = 6
        advanceLayoutType = 6
        specialNativeAdPosition = 16
        updateLayoutType()
    }

    /**
     * Sends an event for the channel "2" page, with login status and user id taken from the
     * account repository.
     */
    fun trackWpEvent(screenName: String?, action: String, label: String?, contentId: String?) {
        val params = TrackingParams()
        params.channelId = "2"
        params.contentId = contentId
        params.pageType = "wp"
        params.loginStatus = accountRepository.getLoginStatus()
        params.userId = accountRepository.getUserId()
        params.site = "pelsatra"
        TrackingSender.send("wp pelsatra", action, label, params.build())
    }

    /**
     * Logs a panel tracking event. The action and destination title are cut to 100 characters, and
     * the destination title is left out when null.
     */
    fun trackPanelEvent(eventAction: String, eventLabel: String, source: String?, destinationPageTitle: String?) {
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", eventLabel)
        bundle.putString("detikPtOriginPageType", "wpterupdate")
        bundle.putString("detikPtOriginPageKanal", "2")
        if (destinationPageTitle != null) {
            bundle.putString("detikPtDestinationPageTitle", destinationPageTitle.take(100))
        }
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    /**
     * Same event shape as trackPanelEvent, with a fixed label and a different origin page type.
     * The destination title is always sent, cut to 100 characters.
     */
    fun trackSponsorBoxEvent(eventAction: String, destinationPageTitle: String) {
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", "box sponsor")
        bundle.putString("detikPtOriginPageType", "wpterbaru")
        bundle.putString("detikPtOriginPageKanal", "2")
        bundle.putString("detikPtDestinationPageTitle", destinationPageTitle.take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    /**
     * Gates the berita daerah box in buildItemList: once, at counter 27, for channel "2" without
     * parentId and outside lipsus.
     */
    fun shouldShowPartnership(): Boolean {
        if (isBeritaDaerahShown) {
            return false
        }
        if (layoutFlagCounter == 27) {
            if (channelItem?.parentId == null) {
                if (lipsusKeyword == null) {
                    if (channelItem?.id == "2") {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Gates the featured item: once, at counter 5, on an ad-eligible channel outside lipsus.
     * buildItemList also requires channel "2".
     */
    fun shouldShowAllo(): Boolean {
        if (hasAllobox) {
            return false
        }
        if (layoutFlagCounter == 5 && isEligibleForAds() && lipsusKeyword == null) {
            return true
        }
        return false
    }

    /**
     * Only a gate. Whether each promo is placed is decided in buildItemList by comparing its
     * position with the counter.
     */
    fun shouldShowLayanan(): Boolean {
        if (isLayananPromoShown) {
            return false
        }
        val promoList = layananPromoList
        return if (lipsusKeyword == null && isEligibleForAds() && promoList != null && !promoList.isEmpty()) {
            true
        } else false
    }

    /**
     * True once at counter 3, outside lipsus and outside SEARCH, bookmark and berita_daerah.
     * buildItemList loads the left static banner 2 slot when it is true.
     */
    fun shouldShowVideoBoxInternal(): Boolean {
        if (isVideoBoxShown) {
            return false
        }
        return if (layoutFlagCounter == 3 && lipsusKeyword == null && channelItem?.id != "SEARCH" && channelItem?.id != "bookmark"
            && channelItem?.id != "berita_daerah") {
            true
        } else false
    }

    /**
     * Same rule at counter 6; buildItemList loads the right static banner 2 slot when it is true.
     */
    fun shouldShowLoginBoxInternal(): Boolean {
        if (isLoginBoxShown) {
            return false
        }
        return if (layoutFlagCounter == 6 && lipsusKeyword == null && channelItem?.id != "SEARCH" && channelItem?.id != "bookmark"
            && channelItem?.id != "berita_daerah") {
            true
        } else false
    }

    /**
     * True once at counter 31 for channel "2" outside lipsus.
     */
    fun shouldShowMostCommentInternal(): Boolean {
        if (isMostCommentShown) {
            return false
        }
        return if (layoutFlagCounter == 31 && lipsusKeyword == null && channelItem?.id == "2") {
            true
        } else false
    }


    /**
     * True once at counter 11 for channel "2", outside lipsus, when the user isn't logged in.
     */
    fun shouldShowTopicBoxInternal(): Boolean {
        if (isTopicBoxShown) {
            return false
        }
        if (layoutFlagCounter == 11 && lipsusKeyword == null && !newsRepository.cache.isLoggedIn()) {
            if (channelItem?.id == "2") {
                return true
            }
        }
        return false
    }

    /** Advertisement detector **/
    fun shouldShowAdFlag(): Boolean {
        // Until the first numbered ad is shown, the position is recomputed on every call. Opened
        // from home, lifestyle, or a seen partnership item gives advanceLayoutType; channel "2"
        // and every other channel get one more. With the default 6 that means 6 or 7. After the
        // first ad, buildItemList advances the position instead.
        if (!isNativeAd1Shown) {
            if (isFromHome) {
                nativeAdPosition = advanceLayoutType
            } else if (channelItem?.id == "lifestyle") {
                nativeAdPosition = advanceLayoutType
            } else if (channelItem?.id == "2") {
                nativeAdPosition = advanceLayoutType + 1
            } else if (hasPartnership) nativeAdPosition = advanceLayoutType else nativeAdPosition = advanceLayoutType + 1
        }

        if (layoutFlagCounter != nativeAdPosition) {
            return false
        }
        return isNativeAdChannel()
    }

    /**
     * True once at counter 1 on an ad-eligible channel outside lipsus.
     */
    fun shouldShowPremium(): Boolean {

        if (layoutFlagCounter == 1 && isEligibleForAds() && !isPremiumBillboardShown && lipsusKeyword == null) {
            return true
        }
        return false
    }

    /**
     * The offset is 1 for channel "2"; for other channels it is 0 when a partnership item was seen
     * and 1 otherwise. Banners 1 to 4 sit at 6, 10, 16 and 20 plus the offset, each placed once.
     * Any other position value checks 6 plus the offset with no shown flag.
     */
    fun shouldShowStaticBanner(position: Int?): Boolean {

        if (isEligibleForAds()) {
            val offset: Int
            offset = if (channelItem?.id == "2") {
                1
            } else {
                if (hasPartnership) 0 else 1
            }

            return if (lipsusKeyword == null) {
                when (position) {
                    1 -> layoutFlagCounter == 6 + offset && !staticBannerShown1
                    2 -> layoutFlagCounter == 10 + offset && !staticBannerShown2
                    3 -> layoutFlagCounter == 16 + offset && !staticBannerShown3
                    4 -> layoutFlagCounter == 20 + offset && !staticBannerShown4
                    else -> layoutFlagCounter == 6 + offset
                }
            } else false
        }
        return false
    }

    /**
     * Needs the counter to equal layoutPositionType, a channel without parentId, and
     * isNativeAdChannel to be true.
     */
    fun shouldShowNative(): Boolean {
        return if (layoutFlagCounter == layoutPositionType && channelItem?.parentId == null && isNativeAdChannel()) {
            true
        } else false
    }

    /**
     * i is the tag box position passed in by buildItemList; a value of 0 or less never shows the
     * box.
     */
    fun shouldShowTagTerpopuler(i: Int): Boolean {
        if (isTagTerpopulerShown) {
            return false
        }
        return if (i > 0 && layoutFlagCounter == i && lipsusKeyword == null && channelItem?.id == "2") {
            true
        } else false
    }

    /**
     * Steps the layout native position from 1 to 3 to 4 to 5. Any other value, the special 6
     * included, becomes -1, so a special channel gets one layout native ad per reset.
     */
    fun advanceLayoutTypeInternal() {
        when (layoutPositionType) {
            1 -> layoutPositionType = 3
            3 -> layoutPositionType = 4
            4 -> layoutPositionType = 5
            else -> layoutPositionType = -1
        }

    }

    /**
     * The search screen's kanal spinner: the root channels (an empty "All" item first) and their
     * titles at the same positions, filled by the channel fragment.
     */
    @JvmField var shouldShowTagTerpopuler: ArrayList<ChannelItem>? = null
    @JvmField var kanalTitles: ArrayList<CharSequence>? = null
}
