/*
 * Presenter shared by the news detail pager and the profile screen. It holds repositories,
 * trackers and a coroutine scope, loads article details for the attached view, and logs analytics
 * bundles. Two constructors put different objects into the same untyped fields. Methods that cast
 * a field therefore work only for the constructor that stored that type there. loadNewsDetail
 * starts a request whose NewsDetailCallback later calls showArticle.
 */
package app.newsdetail

import android.app.Activity
import android.os.Bundle
import app.ads.DfpAdLoader
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.EventParams
import app.dao.NewsRepository
import app.net.ApiFactory
import app.profile.ProfileNewView
import app.profile.RegisterPushNotificationCoroutine
import app.profile.UnregisterPushNotificationJob
import app.remoteconfig.RemoteConfigLoader
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import app.repository.VideoRepository
import app.rss.dao.PreferenceStore
import app.util3.ArticleHelper
import app.util3.DataHolder
import app.util3.WhitelistCookies
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.RssDaoItem

class NewsDetailPagerPresenter : DataHolder {

    // These hold different types depending on which constructor was used
    @JvmField val accountRepository: Any
    /**
     * Supplies the session token and API service used by trackOpenPushNotification.
     */
    @JvmField val trackingLoader: NotificationRepository
    /**
     * A PreferenceStore from the first constructor, a DfpAdLoader from the second; setNightMode
     * and loadProfileCard cast it to PreferenceStore.
     */
    @JvmField val sessionManager: Any
    @JvmField val trackingManager: AnalyticsTracker3
    /** trackingManager under the name the pager's click hub reads (the same tracker). */
    @JvmField val tracker: AnalyticsTracker3
    /**
     * A RemoteConfigLoader from the first constructor, read by loadProfileCard; the
     * videoRepository getter casts it the other way.
     */
    val remoteConfigLoader: Any
    @JvmField val newsDetailLoader: NewsRepository
    val detailTracker: AnalyticsTracker2
    /**
     * Set only by the first constructor; stays null for the pager.
     */
    private var categoryRepository: Any? = null
    /**
     * updateLoginState casts this to SettingsRepository, so that call needs the first constructor.
     */
    val settingsDataManager: Any

    /** Java callers read these fields directly (the pager) or through getters (the profile listeners). */
    fun getAccountRepository(): Any = accountRepository
    fun getTrackingLoader(): NotificationRepository = trackingLoader
    fun getSessionManager(): Any = sessionManager
    fun getTrackingManager(): AnalyticsTracker3 = trackingManager
    fun getNewsDetailLoader(): NewsRepository = newsDetailLoader

    /** The pager's constructor keeps its VideoRepository in remoteConfigLoader and a Gson in settingsDataManager. */
    val videoRepository: VideoRepository get() = remoteConfigLoader as VideoRepository
    val gson: Gson get() = settingsDataManager as Gson

    /**
     * SupervisorJob keeps one failed child from cancelling the rest. Main makes jobs start on the
     * UI thread unless they switch dispatcher, as launchDeleteNotification does.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The pager's content database, set by the pager after construction; the stored notification
     * of an opened push is deleted from it.
     */
    lateinit var contentDatabase: ContentDatabase

    /**
     * Every argument lands in the same-named field. Presenters built here support setNightMode,
     * updateLoginState and loadProfileCard, but not the videoRepository or gson getters.
     */
    constructor(
        accountRepository: AccountRepository,
        trackingLoader: NotificationRepository,
        sessionManager: PreferenceStore,
        trackingManager: AnalyticsTracker3,
        remoteConfigLoader: RemoteConfigLoader,

        newsDetailLoader: NewsRepository,
        detailTracker: AnalyticsTracker2,
        categoryRepository: CategoryRepository,

        settingsDataManager: SettingsRepository

    ) : super(7, '\u0000') {
        this.accountRepository = accountRepository
        this.trackingLoader = trackingLoader
        this.sessionManager = sessionManager
        this.trackingManager = trackingManager
        this.tracker = trackingManager
        this.remoteConfigLoader = remoteConfigLoader
        this.newsDetailLoader = newsDetailLoader
        this.detailTracker = detailTracker
        this.categoryRepository = categoryRepository
        this.settingsDataManager = settingsDataManager
    }

    /**
     * The binding holder goes into accountRepository and the ad loader into sessionManager.
     * categoryRepository stays null, so the profile-card and settings casts need the other
     * constructor.
     */
    constructor(holder: app.databinding.DataHolder, loader: NewsRepository, tracker: AnalyticsTracker3, dfpManager: DfpAdLoader,
                sessionManager: PreferenceStore, detailTracker: AnalyticsTracker2, trackingLoader: NotificationRepository,
                videoLoader: VideoRepository) : super(7, '\u0000') {
        this.accountRepository = holder
        this.newsDetailLoader = loader
        this.trackingManager = tracker
        this.tracker = tracker
        this.sessionManager = dfpManager
        this.detailTracker = detailTracker
        this.trackingLoader = trackingLoader
        this.remoteConfigLoader = videoLoader
        this.settingsDataManager = Gson()
    }

    fun updateLoginState(isLoggedIn: Boolean) {
        // The push setting is read before launching; the job then registers when logged in and
        // unregisters otherwise, passing both flags along.
        val isNotificationEnabled = (settingsDataManager as SettingsRepository).isPushEnabled()

        coroutineScope.launch {
            if (isLoggedIn) {
                RegisterPushNotificationCoroutine(this@NewsDetailPagerPresenter, isLoggedIn, isNotificationEnabled)()
            } else {
                UnregisterPushNotificationJob(this@NewsDetailPagerPresenter, isLoggedIn, isNotificationEnabled)()
            }
        }
    }

    /** The pager (Java) starts the suspend jobs of this presenter on its scope through these. */
    fun launchVideoDetail(newsId: String, item: RssDaoItem, channelId: String?, source: Int): Job =
        coroutineScope.launch { getDetailVideo(this@NewsDetailPagerPresenter, newsId, item, channelId ?: "", source) }

    /**
     * Runs on Main; trackOpenPushNotification swallows its own exceptions, so this job does not
     * fail on a network error.
     */
    fun launchOpenPushTracking(articleId: String?, pushNotificationId: String?): Job =
        coroutineScope.launch { trackOpenPushNotification(articleId, pushNotificationId) }

    /**
     * Runs on Dispatchers.IO, so the database deletion stays off the main thread; the returned Job
     * lets the caller wait or cancel.
     */
    fun launchDeleteNotification(id: String): Job =
        coroutineScope.launch(Dispatchers.IO) { DeleteNotificationItemContinuation.deleteNotificationItemContinuation(this@NewsDetailPagerPresenter, id) }

    /** Stops every job launched here; the pager calls it when it is destroyed. */
    fun cancelJobs() = coroutineScope.cancel()

    /**
     * reload runs only when attached, but showArticle goes to whatever view is set, a null view
     * simply skipping it. The article type comes from ArticleHelper.
     */
    fun showArticle(articleItem: RssDaoItem, error: Boolean) {
        if (isViewAttached()) {
            (view as ArticleView?)?.reload()
        }

        val articleType = ArticleHelper.getArticleType(articleItem)
        (view as ArticleView?)?.showArticle(articleItem, error, articleType)
    }

    /**
     * Stores the call in the repository's detailCall and resets cancelled to false before
     * enqueueing. The repository-level callback receives the loader, this package's
     * NewsDetailCallback (carrying tempItem as fallback) and the URL.
     */
    fun loadNewsDetail(tempItem: RssDaoItem, source: String?, requestType: Int) {
        val itemUrl = tempItem.URL
        val loaderListener = NewsDetailCallback(this, source, requestType, tempItem)

        val loader = newsDetailLoader
        val baseUrl = loader.baseUrl
        val call = ApiFactory.create(loader.context, baseUrl, null).getNewsDetail(itemUrl)
        loader.detailCall = call
        loader.cancelled = false
        call.enqueue(app.dao.NewsDetailCallback(loader, loaderListener, itemUrl))
    }

    fun setNightMode(nightMode: String) {
        // Matches case-insensitively and stores the canonical spelling; any other value, e.g.
        // "off", is saved as "Otomatis".
        val preferences = sessionManager as PreferenceStore
        when {
            nightMode.equals("Non-Aktif", true) -> preferences.putString("night_mode", "Non-Aktif");
            nightMode.equals("Aktif", true) -> preferences.putString("night_mode", "Aktif");
            else -> preferences.putString("night_mode", "Otomatis");
        }
    }

    fun trackPanelEvent(eventAction: String, pageTitle: String?) {
        // Action and title are cut to 100 characters, and origin page type and kanal are sent
        // empty. A null pageTitle omits the destination key entirely.
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", "profile")
        bundle.putString("detikPtOriginPageType", "")
        bundle.putString("detikPtOriginPageKanal", "")
        if (pageTitle != null) {
            bundle.putString("detikPtDestinationPageTitle", pageTitle.take(100))
        }
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    fun trackCommentClick(article: RssDaoItem) {
        // Null channel ids are treated as empty; e.g. parent null and channel "5" gives origin
        // kanal "5". The page type label comes from the article type.
        val articleType = ArticleHelper.getArticleType(article)
        val kanalParentId = article.kanalParentId ?: ""
        val kanalId = article.kanalId ?: ""
        // fall back to the channel id when there is no parent channel
        val originPageKanal = if (kanalParentId.length <= 0) kanalId else kanalParentId
        val originPageType = AnalyticsTracker2.pageTypeLabel(articleType)
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", "klik button komentar".take(100))
        bundle.putString("gaEventLabel", "button komentar")
        bundle.putString("detikPtOriginPageType", originPageType)
        bundle.putString("detikPtOriginPageKanal", originPageKanal)
        bundle.putString("detikPtDestinationPageTitle", "komentar".take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    fun openProfile(mActivity: Activity?, pageLabel: String, eventAction: String, eventLabel: String) {
        // Logs a "Profil" event with the given action and label through trackingManager.
        trackingManager.sendEvent(mActivity, "Profil", eventAction, eventLabel)
    }

    fun loadProfileCard() {
        // Needs the first constructor's types for accountRepository, remoteConfigLoader and
        // sessionManager.
        val repository = accountRepository as AccountRepository
        if (repository.accountPreferences.isLoggedIn) {
            // A remote-config boolean is passed to the view along with name, email and avatar.
            val isAlloCardEnabled = (remoteConfigLoader as RemoteConfigLoader).remoteConfig.getBoolean("allo_card_profile")
            val userSession = repository.accountPreferences

            (view as ProfileNewView?)?.showUserProfile(userSession.userName, userSession.email, userSession.avatarUrl, isAlloCardEnabled)
        } else {
            // Logged out: the cookie whitelist is ensured in preferences, then the view shows its
            // error state.
            WhitelistCookies.ensureWhitelist(sessionManager as PreferenceStore)

            (view as ProfileNewView?)?.showError()
        }
    }

    companion object {
        fun trackDeepLink(pagerPresenter: NewsDetailPagerPresenter, originUrl: String?) {
            // A null originUrl is sent as the empty string for the event label, but stays null in
            // params.sourceUrl.
            val sourceUrl = originUrl ?: ""

            val params = EventParams()
            params.sourceUrl = originUrl
            params.contentType = "other"
            params.channelName = "newsportal"

            AnalyticsEvents.trackEvent("wp newsportal", sourceUrl, "deep link", params.build())
        }

        fun trackArticleView(pagerPresenter: NewsDetailPagerPresenter, newsItem: RssDaoItem) {
            // Kanal id is the parent id when non-empty, otherwise the channel id, otherwise "";
            // e.g. parent "" and channel "7" gives "7".
            var kanalId = newsItem.kanalParentId
            if (kanalId == null || !(kanalId.length > 0)) {
                kanalId = newsItem.kanalId
            }
            if (kanalId == null) {
                kanalId = ""
            }

            val articleType = ArticleHelper.getArticleType(newsItem)
            val analyticsArticleType = AnalyticsTracker2.articleTypeLabel(articleType)

            val bundle = Bundle()
            bundle.putString("kanalId", kanalId)
            bundle.putString("articleId", newsItem.news_id)
            bundle.putString("articleType", analyticsArticleType)
            bundle.putString("originalTitle", newsItem.title?.take(100))
            // Locale.ROOT keeps the lowercased name independent of the device locale; the title
            // above is cut to 100 characters.
            bundle.putString("namaKanal", newsItem.kanalParent?.lowercase(Locale.ROOT))
            bundle.putString("platform", "android")
            AnalyticsTracker2.logEvent(bundle, "deeplink")
        }
    }
}
