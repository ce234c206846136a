/*
 * Holds one video's settings, its ExoPlayer, its media sources and the report flags that
 * PlayerEventListener and MediaSourceEventListener read and update. It also supplies the category,
 * label and position thresholds sent with their events. The constructor reads optional listeners
 * and values from the given map and builds an IMA ads loader. The lateinit contentMediaSource,
 * mediaSourceWithAds (when ads play), analytics and dataManager must be assigned before they are
 * read, or Kotlin throws. prepareMediaSource chooses the source and, unless a live item skips ads,
 * clears adsRequested and arms the three-second message.
 */
package app.cast

import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.PlayerView
import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import com.google.ads.interactivemedia.v3.api.AdsManager

/**
 * The context and title getters get other JVM names because getContext() and getTitle() below
 * would otherwise clash with them.
 */
class VideoPlayerHelper(@get:JvmName("getContextValue") val context: Context, @get:JvmName("getTitleValue") val title: String, val adsTag: String, val contentUrl: String, val autoPlay: Boolean, val videoType : Int, val channelId: String, val channelTitle: String, val playerStateReadyListener: PlayerReadyListener, hashMap: HashMap<String, Any>) {

    val VIDEO_EMBED_TYPE = 1
    val MENU_VIDEO_TYPE = 3
    val LIVE_STREAM_TYPE = 5
    val BREAKING_LIVE_TYPE = 5

    /**
     * Factors for getPositionThreshold; 0 selects the 25% threshold.
     */
    val HALF_INDEX = 1
    val  THREE_QUARTER_INDEX = 2
    val NEAR_END_INDEX = 3

    lateinit var analytics: AnalyticsTracker3
    var seventyFivePercentReported = false
    var errorCount = 0
    var playbackState: Int? = 0
    var lastSeekPosition: Long? = 0
    var player: ExoPlayer? = null
    var pauseReported = !autoPlay
    /** The first resume starts playback when autoPlay asks for it; later resumes keep the player's last choice. */
    var playWhenReady = autoPlay
    lateinit var contentMediaSource : HlsMediaSource
    lateinit var mediaSourceWithAds: AdsMediaSource
    var playerView: PlayerView? = null
    val mAdsLoader : ImaAdsLoader
    /**
     * MediaSourceEventListener sets this after scheduling the quartile messages; preparing a
     * source or ending an item clears it.
     */
    var adsRequested = false
    var threeSecondReported = false
    var percent25Reported = false
    var percent50Reported = false
    var adsManager: AdsManager? = null
    lateinit var dataManager : NewsRepository
    var playingAdsListener : PlayingAdsListener? = null
    var stateChangedListener: StateChangedListener? = null
    lateinit var videoBoxTitle: String
    var showAds = false

    interface PlayingAdsListener

    interface StateChangedListener {
        fun onStateChanged(playbackState: Int, position: Long?)
    }

    init {
        if (hashMap["Enable Show Ads Listener"] != null) {
            // Each value is cast to the expected type, so a value of another type under one of
            // these keys throws ClassCastException.
            playingAdsListener = hashMap["Enable Show Ads Listener"] as PlayingAdsListener
        }
        if (hashMap["ENABLE_EXOPLAYER_STATECHANNGED_LISTENER"] != null) {
            stateChangedListener = hashMap["ENABLE_EXOPLAYER_STATECHANNGED_LISTENER"] as StateChangedListener
        }
        if (hashMap["VIDEO_BOX_TITLE"] != null) { // flag untuk video box di GA
            videoBoxTitle = hashMap["VIDEO_BOX_TITLE"] as String
        }

        if (hashMap["Show Ads"] != null) {
            showAds = hashMap["Show Ads"] as Boolean
        }

        val context = this.context.applicationContext
        val adsRenderingSettings =
            ImaAdsLoader.Builder(context)
        // Ads get 10000 ms to preload, and the loader is built from the application context.
        mAdsLoader = adsRenderingSettings.setAdPreloadTimeoutMs(10000L).build()
    }

    val analyticsCategory: String
        /**
         * Renamed for the JVM so this getter doesn't clash with getAnalyticsCategory().
         */
        @JvmName("getAnalyticsCategoryValue") get() = getAnalyticsCategory()

    /**
     * Types 1, 3 and 5 map to fixed categories. Any other type with channelId "2" gives
     * examplenews_wp/Rekomendasi_Video, and with channelTitle News gives News/Rekomendasi_Video.
     */
    fun getAnalyticsCategory() : String {
        return when(videoType) {
            VIDEO_EMBED_TYPE -> {
                "Video Embed ExampleVideo"
            }
            MENU_VIDEO_TYPE -> {
                "Menu Video"
            }
            LIVE_STREAM_TYPE, BREAKING_LIVE_TYPE -> {
                "Live Streaming Breaking News"
            }
            else -> {
                val channel: String =
                    if (channelId == "2") {
                        "examplenews_wp"
                    } else {
                        channelTitle
                    }

                channel + "/Rekomendasi_Video"
            }
        }
    }

    fun appendVideoBoxTitle(title: String): String {
        // Menu videos need VIDEO_BOX_TITLE in the constructor map, since videoBoxTitle is lateinit
        // and read here. A box title of Top with the title Clip gives Top/Clip.
        return if (videoType == MENU_VIDEO_TYPE && videoBoxTitle.isNotEmpty()) {
            "$videoBoxTitle/$title"
        }else {
            title
        }
    }

    fun getContext(): Context {
        return context
    }

    fun getTitle(): String {
        return title
    }

    /**
     * Multiplies before dividing so integer division keeps precision; a 90000 ms duration gives
     * 22500, 45000, 67500 and 87300 for factors 0 to 3. Returns 0 without a player, with a
     * non-positive duration or for any other factor.
     */
    fun getPositionThreshold(factor:Int) : Long {
        player?.let {
            val durationMs = it.duration
            if (durationMs > 0) {
                return when (factor) {
                    0 -> 25 * durationMs / 100 // 25% threshold
                    HALF_INDEX -> 50 * durationMs / 100 // 50% threshold
                    THREE_QUARTER_INDEX -> 75 * durationMs / 100 // 75% threshold
                    NEAR_END_INDEX -> 97 * durationMs / 100 // near end threshold
                    else -> 0
                }
            }
        }
        return 0
    }

    fun prepareMediaSource() {
        if (adsTag.isEmpty()) {
            player?.setMediaSource(contentMediaSource)
            player?.prepare()
        } else {
            // The early return also skips clearing adsRequested and scheduling the three-second
            // message.
            if ((videoType == BREAKING_LIVE_TYPE || videoType ==LIVE_STREAM_TYPE) && !showAds) { //skip ads khusus breaking news

                player?.setMediaSource(contentMediaSource)
                player?.prepare()
                return
            } else {

                player?.setMediaSource(mediaSourceWithAds)
                player?.prepare()
            }
        }
        adsRequested = false
        scheduleThreeSecondPlay()
    }

    fun trackEvent(context: Context, category: String, action: String, label: String) {
        analytics.sendEvent(context, category, action, label)
    }

    fun scheduleThreeSecondPlay() {
        player?.let {
            // The target runs on the main looper once playback reaches 3000 ms. It sets
            // threeSecondReported so the ready-state check in PlayerEventListener doesn't repeat
            // the event.
            val message = it.createMessage(PlayerMessage.Target { messageType, payload ->
                trackEvent(getContext(),
                    getAnalyticsCategory(),
                    "3 Second Play",
                    appendVideoBoxTitle(getTitle())
                )
                threeSecondReported = true

            })
            message.setPosition(3000L)
            val mainLooper = Looper.getMainLooper()
            message.setLooper(mainLooper)
            message.send()
        }
    }

    interface PlayerReadyListener {
        fun onPlayerReady(ready: Boolean)
    }
    

    // The fullscreen player reads these values and the prepare call under its own names.
    var mDataManager: NewsRepository
        get() = dataManager
        set(value) { dataManager = value }

    var mTracker: AnalyticsTracker3
        get() = analytics
        set(value) { analytics = value }

    val mContentUrl: String get() = contentUrl

    val mAdsTag: String get() = adsTag

    var hlsMediaSource: HlsMediaSource
        get() = contentMediaSource
        set(value) { contentMediaSource = value }

    var adsMediaSource: AdsMediaSource
        get() = mediaSourceWithAds
        set(value) { mediaSourceWithAds = value }

    fun prepare() = prepareMediaSource()
}
