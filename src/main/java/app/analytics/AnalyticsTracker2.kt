/*
 * One class plays several unrelated roles, and the object held in target decides which of its
 * methods can be used. With a keyframe list it serves as a Lottie point value. With a
 * CastVideoPlayer it switches playback when a cast session starts or ends. With a
 * VideoBoxPresenter it turns a video response into feed rows. With SharedPreferences it stores and
 * checks session times. With a SettingsRepository it logs screen views. Each method casts target
 * to the type it needs, so a call that does not match the target throws ClassCastException. The
 * SettingsRepository constructor must run before any event is logged, because it fills the
 * companion's shared analytics.
 */
package app.analytics

import analytics.screen.ScreenTracker
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import app.cast.CastVideoPlayer
import app.feedlist.VideoBoxPresenter
import app.room.blocking.MultiStepTask
import app.room.blocking.PragmaAndFlagTask
import app.net.ResponseCallback
import app.repository.SettingsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import androidx.media3.cast.SessionAvailabilityListener
import org.pelsatra.rss.data.model.item.MenuVideoBoxItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.VideoMenuBoxResponse
import org.pelsatra.rss.data.model.pojo.VideoResponse
import org.pelsatra.rss.data.model.pojo.VideoResponseItem
import retrofit2.Response
import android.graphics.PointF
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.value.Keyframe

class AnalyticsTracker2 : SessionAvailabilityListener, ResponseCallback<VideoResponse>, AnimatableValue<PointF, PointF> {
    @JvmField
    var target: Any? = null
    /**
     * Only toString reads kind, comparing it with STRING_VALUE_ONLY; every other method depends on
     * target alone.
     */
    @JvmField
    val kind: Int
    /**
     * The app module's Application: DetikApp sets it as application, the service providers read it as
     * context.
     */
    @JvmField
    var context: Context? = null
    /**
     * The getter casts context, so a Context that is not an Application makes reading this
     * property throw.
     */
    var application: Application?
        get() = context as Application?
        set(value) { context = value }
    /**
     * Sets only kind; target and context stay null, so any method that casts target fails on this
     * instance.
     */
    constructor(n: Int, b: Boolean) {
        kind = n
    }
    constructor(x: Any?, n: Int) {
        target = x
        kind = n
    }
    /**
     * Stores the repository with kind TASK and sets the companion's analytics, which logEvent
     * needs; building a second instance this way replaces the shared analytics.
     */
    constructor(apiRepository: SettingsRepository) : this(apiRepository as Any, TASK) {
        analytics = Firebase.analytics
    }
    /**
     * Wraps the private "da-pref" preferences file, which sessionEnd reads and saveSessionTimes
     * writes.
     */
    constructor(context: Context) : this(context.getSharedPreferences("da-pref", Context.MODE_PRIVATE), STATEFUL_STIMULUS)

    /**
     * With kind 3, target must be a String: a target of "x" gives "<x>".
     */
    override fun toString() : String = when (kind) {
        STRING_VALUE_ONLY -> "<"+(target as String)+">"
        else -> super.toString()
    }

    /**
     * Throws on an empty keyframe list; the first keyframe alone decides between a point and a
     * path animation.
     */
    override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> = (target as List<Keyframe<PointF>>).let { keyframes ->
        if (keyframes[0].isStatic) { PointKeyframeAnimation(keyframes) } else { PathKeyframeAnimation(keyframes) }
    }

    /**
     * Returns the target list itself after a cast, so changes to it show up in the animations
     * built from it.
     */
    override fun getKeyframes(): List<Keyframe<PointF>> = target as List<Keyframe<PointF>>

    /**
     * The size check runs first, so an empty list returns false without reading keyframes[0].
     */
    override fun isStatic(): Boolean = (target as List<Keyframe<PointF>>).let { keyframes -> keyframes.size == 1 && keyframes[0].isStatic }

    /**
     * Two-level lookup from latLng to an inner map, then from name to an array, returning the
     * array's first element. A missing key, a null inner map, a missing name, a null array or an
     * empty array each give NaN. For example, {k: {"a": [2f, 5f]}} looked up with (k, "a") gives
     * 2f.
     */
    fun getFloatValue(latLng: Any?, name: String): Float = if (!(target as HashMap<Any?, Any?>).containsKey(latLng)) Float.NaN else {
        ((target as HashMap<Any?, Any?>)[latLng] as HashMap<String, FloatArray>?).let { map ->
            if (map == null || !map.containsKey(name)) Float.NaN
            else if (map[name] == null) Float.NaN
            else if (map[name]!!.isNotEmpty()) map[name]!![0]
            else Float.NaN
        }
    }

    /**
     * Returns playback to the local player when casting ends; if there is no local player, nothing
     * changes.
     */
    override fun onCastSessionUnavailable() {
        val p = target as CastVideoPlayer
        p.localPlayer?.let { exoPlayer -> p.setPlayer(exoPlayer) }
    }

    /**
     * Moves to the cast player only when a mime type is known and a cast player exists; otherwise
     * the current player stays.
     */
    override fun onCastSessionAvailable() {
        val p = target as CastVideoPlayer
        if (p.mimeType != null && p.castPlayer != null) {
            p.setPlayer(p.castPlayer!!)
        }
    }

    override fun onComplete() {
        val p = target as VideoBoxPresenter
        p.view?.stopRefreshing()
    }

    override fun onFailure(e: Throwable) {
        val p = target as VideoBoxPresenter
        // A failure with a null message shows the text "Error".
        p.view?.showToast(e.message?: "Error")
    }
    /**
     * A null body, a null item list or an empty list each end with onAdapterReady and
     * stopRefreshing and never call showItems. Otherwise the method builds a mixed list of videos
     * and menu boxes.
     */
    override fun onResponse(response: Response<VideoResponse>) {
        val p = target as VideoBoxPresenter
        // The labelled run lets every early exit leave through return@returned.
        run returned@ {
            val body = response.body() ?: run { p.view?.onAdapterReady(); p.view?.stopRefreshing(); return@returned }
            val videoDataList: MutableList<VideoResponseItem> = body.item ?: run { p.view?.onAdapterReady(); p.view?.stopRefreshing(); return@returned }
            if (videoDataList.isNotEmpty()) {
                val allVideos: ArrayList<Any> = ArrayList()
                val videoData = AnalyticsHelper.toNewsFeedVideoItems(body, 1)
                val videoData2 = AnalyticsHelper.toNewsFeedVideoItems(body, 2)
                val videoData3 = AnalyticsHelper.toNewsFeedVideoItems(body, 3)
                val videoPilihan: VideoMenuBoxResponse? = body.pilihan
                // The two box positions become the presenter's adInterval and maxItems, which the
                // loop compares against contentCount.
                videoPilihan?.position?.let { position -> p.adInterval = position }
                val videoTerpopuler: VideoMenuBoxResponse? = body.terpopuler
                videoTerpopuler?.position?.let { position -> p.maxItems = position }
                // Starts at -1 and is passed by reference to both banner tasks, so they hold the
                // same counter object the loop advances.
                val contentCount: Ref.IntRef = Ref.IntRef()
                contentCount.element = -1
                // At index i the counter holds i-1 until the increment at the end of that pass.
                // With adInterval 2, the check at index 3 sees 2, so the "Video Pilihan" box goes
                // in just before videoData[3]. Inserted boxes do not advance the counter.
                for (index in 0 until videoData.size) {
                    // The banner position is the list length at this point, before this index's
                    // item is added. At index 3 with no boxes yet, the banner requests position 3.
                    if (index == 3) if (!p.bannerReady) { p.loadBannerAd(allVideos.size, allVideos, "", 1, MultiStepTask(p,
                        contentCount, 2
                    )
                    ) }
                    if (index == 5) if (!p.bannerLoaded) { p.loadBannerAd(allVideos.size, allVideos, "2", 2, PragmaAndFlagTask(p,
                        contentCount, 1
                    )
                    ) }
                    // interstitialShown becomes true, so the presenter gets this box at most once,
                    // and no box is added when videoData2 is empty.
                    if (contentCount.element == p.adInterval && !p.interstitialShown && videoData2.isNotEmpty()) {
                        p.interstitialShown = true
                        val menuVideoBoxItem: MenuVideoBoxItem = MenuVideoBoxItem()
                        menuVideoBoxItem.title = "Video Pilihan"
                        menuVideoBoxItem.videoList = videoData2
                        allVideos.add(menuVideoBoxItem)
                    }
                    // bannerRequested keeps this box to a single insertion, and an empty
                    // videoData3 adds nothing.
                    if (contentCount.element == p.maxItems && !p.bannerRequested && videoData3.isNotEmpty()) {
                        p.bannerRequested = true
                        val menuVideoBoxItem2: MenuVideoBoxItem = MenuVideoBoxItem()
                        menuVideoBoxItem2.title = "Video Terpopuler"
                        menuVideoBoxItem2.videoList = videoData3
                        allVideos.add(menuVideoBoxItem2)
                    }
                    val videoDataItem: Any = videoData[index]
                    allVideos.add(videoDataItem)
                    contentCount.element++
                }
                // The adapter is signalled ready before items are shown; refreshing stops last.
                p.view?.onAdapterReady()
                p.view?.showItems(allVideos)
                p.view?.stopRefreshing()
                return@returned
            }
            p.view?.onAdapterReady()
            p.view?.stopRefreshing()
            return@returned
        }
    }

    /**
     * An end of 0 means no session was saved and counts as expired. The stored end already
     * includes the timeout; time past it is truncated to whole seconds and must be above zero:
     * end 10_000 and now 15_999 give 5.
     */
    fun isSessionExpired(now: Long): Boolean = sessionEnd == 0L || (now - sessionEnd) / 1000 > 0

    /**
     * Returns 0 when no session was ever saved.
     */
    val sessionEnd: Long get() = (target as SharedPreferences).getLong("end_session", 0)

    /**
     * Logs a screen_view with a fixed platform and a pageType of "wp", then bumps the repository's
     * notification page count.
     */
    fun trackWebView(namaKanal: String?, originalTitle: String?) {
        Bundle().apply {
            putString("platform", "android")
            putString("namaKanal", namaKanal)
            putString("originalTitle", originalTitle)
            putString("pageType", "wp")
        }.also { bundle ->
            logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
        (target as SettingsRepository).incrementNotificationPageCount()
    }

    fun trackScreenView(originalTitle: String?) {
        Bundle().apply {
            putString("originalTitle", originalTitle)
            putString("screen_name", "")
        }.also { bundle -> logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW) }
        (target as SettingsRepository).incrementNotificationPageCount()
    }

    fun trackArticleScreen(params: FirebaseScreenDetailParam) {
        Bundle().apply {
            putString("kanalId", params.kanalId)
            putString("articleId", params.articleId)
            putString("articleType", params.articleType)
            putString("createDate", params.createDate)
            putString("publishDate", params.publishDate)
            // Keyword and title are cut at 100 characters; null fields are still put as
            // null entries.
            putString("keyword", params.keyword?.take(100))
            putString("pageNumber", params.pageNumber)
            putString("articleDewasa", params.articleDewasa)
            putString("author", params.author)
            putString("originalTitle", params.originalTitle?.take(100))
            // Only the channel name is lowercased here; the other fields pass through unchanged.
            putString("namaKanal", params.namaKanal?.lowercase())
            putString("pageType", params.pageType)
            putString("platform","android")
        }.also { bundle ->
            logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
        (target as SettingsRepository).incrementNotificationPageCount()
    }

    /**
     * pageType goes into the bundle only when it is not null, so the key is left out instead of
     * being stored as null.
     */
    fun trackPageView(originalTitle: String, pageType: String?) {
        Bundle().apply {
            putString("platform", "android")
            putString("originalTitle", originalTitle)
            pageType?.let {
                putString("pageType", it)
            }
        }.also { bundle ->
            logEvent(bundle, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
        (target as SettingsRepository).incrementNotificationPageCount()
    }

    /**
     * The end is the start plus the timeout in milliseconds; the 1000L keeps the product in Long.
     * With a start of 1_000_000 and a 1800-second timeout, the end is 2_800_000.
     */
    fun saveSessionTimes(sessionStart: Long) {
        (target as SharedPreferences).edit { putLong("start_session", sessionStart); putLong("end_session", sessionStart + (ScreenTracker.sessionTimeoutSeconds * 1000L)) }
    }

    companion object {
        @JvmField
        var instance: AnalyticsTracker2? = null

        /**
         * Kind given by the Context constructor.
         */
        private const val STATEFUL_STIMULUS: Int = 5

        /**
         * Menentukan apakah item RSS-DAO adalah "artikel kanal".
         *
         * Syarat:
         *  - id == "1"
         *  - kanalParent tidak kosong
         *  - kanal tidak kosong
         */
        @JvmStatic
        fun isKanalArticle(item: RssDaoItem?): Boolean =
            item != null && item.id == "1" && !item.kanalParent.isNullOrEmpty() && !item.kanal.isNullOrEmpty()

        /** isKanalArticle under the name the article page calls it by when an article is shown. */
        @JvmStatic
        fun registerArticle(item: RssDaoItem?): Boolean = isKanalArticle(item)

        /**
         * Maps pageType ke article type label.
         */
        @JvmStatic
        fun articleTypeLabel(type: Int): String = when (type) {
            // Codes 8 and 9 share one label; any code not listed, such as 1, 3 or a negative one,
            // gives singlepagenews.
            2 -> "multiplepagenews"
            4 -> "multiplefotophoto"
            5 -> "livereport"
            8, 9 -> "video"
            else -> "singlepagenews"
        }

        /**
         * Maps pageType ke page type label.
         */
        @JvmStatic
        fun pageTypeLabel(type: Int): String = when (type) {
            // Uses the same codes as articleTypeLabel but shorter labels, so 4 gives multiplefoto
            // here and multiplefotophoto there.
            2 -> "multiplepage"
            4 -> "multiplefoto"
            5 -> "livereport"
            8, 9 -> "video"
            else -> "singlepage"
        }

        /**
         * Reading this before any SettingsRepository instance is built throws
         * UninitializedPropertyAccessException.
         */
        lateinit var analytics: FirebaseAnalytics
        /**
         * Kind that makes toString wrap a String target in angle brackets.
         */
        private const val STRING_VALUE_ONLY: Int = 3

        /**
         * Kind given by the SettingsRepository constructor.
         */
        private const val TASK: Int = 0

        /**
         * Every tracking method sends its event through here, with the event name first as the SDK
         * expects.
         */
        @JvmStatic
        fun logEvent(bundle: Bundle, name: String) {
            analytics.logEvent(name, bundle)
        }

        /**
         * Mengirim panel_tracking dengan data lengkap kanal.
         */
        @JvmStatic
        fun trackPanel(params: FirebaseEventParamKanal) {
            // Cuts the action and the destination title to 100 characters and lowercases the
            // channel name. Unlike the screen methods, it leaves the repository count alone and
            // needs only analytics to be set.
            Bundle().apply {
                putString("gaEventCategory", params.gaEventCategory)
                putString("gaEventAction", params.gaEventAction?.take(100))
                putString("gaEventLabel", params.gaEventLabel)
                putString("namaKanal", params.namaKanal?.lowercase())
                putString("detikPtOriginPageType", params.detikPtOriginPageType)
                putString("detikPtOriginPageKanal", params.detikPtOriginPageKanal)
                putString("detikPtDestinationPageTitle", params.detikPtDestinationPageTitle?.take(100))
            }.also { bundle ->
                logEvent(bundle, "panel_tracking")
            }
        }
    }
}
