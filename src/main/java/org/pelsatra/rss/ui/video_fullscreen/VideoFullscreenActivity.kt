/*
 * Plays one video full screen, choosing how to build the player from an integer type passed in the
 * launching Intent. onCreate reads that type and, for most types, looks up an ad placement. It
 * fills the placeholders in that ad unit string with the video's URL, id, encoded title and the
 * current time, then constructs the VideoPlayerHelper kept in mPlayer. onResume builds a fresh
 * ExoPlayer, an HLS content source and, when a player view exists, an ads media source around that
 * helper and prepares it. onPause saves the position and releases the player, so each resume
 * starts a new player at the saved position. onDestroy also releases the ads loader, and
 * IntentLauncher with the companion constants defines the extras the activity reads.
 */
package org.pelsatra.rss.ui.video_fullscreen

import app.analytics.AnalyticsTracker3
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.ui.PlayerView
import app.base.BaseActivity
import app.component.AppComponent
import app.dao.NewsRepository
import databinding.ActivityVideoFullscreenBinding
import java.net.URLEncoder
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.DFPPlacementItem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews
import org.pelsatra.rss.data.model.pojo.TvDetail
import player.PlayerAdsLoadedListener
import player.PlayerAnalyticsListener
import player.PlayerEventListener
import app.cast.VideoPlayerHelper
import presenter.VideoFullscreenPresenter
import util.UserAgentUtils

/**
 * Passes itself as the ready listener to every VideoPlayerHelper it builds, so the helper's
 * readiness drives the progress spinner through onPlayerReady.
 */
class VideoFullscreenActivity : BaseActivity(), VideoPlayerHelper.PlayerReadyListener {

    /**
     * Read from ARG_FULLSCREEN_VIDEO_TYPE in onCreate and matched against the VIDEO_TYPE_
     * constants there and again in onBackPressed. A value matching no constant leaves mPlayer
     * unassigned.
     */
    var videoType = 0

    lateinit var mPresenter: VideoFullscreenPresenter
    lateinit var binding: ActivityVideoFullscreenBinding
    lateinit var mDataManager: NewsRepository

    /**
     * Written by the state-changed listener built in onCreate and null when the helper reports no
     * seek position; the resume path seeks using the helper's own lastSeekPosition instead.
     */
    var playbackPosition: Long? = 0L
    /**
     * Assigned only inside a matching onCreate branch, and only when that branch finds the extras
     * it needs; onResume, onPause and onDestroy return early while it is unset.
     */
    lateinit var mPlayer: VideoPlayerHelper

    /**
     * Shown as the toolbar title for the live, TV and event types, and sent as the event label
     * when leaving a live stream.
     */
    var currentTitle: String = ""

    /**
     * Kept so onPause can remove the exact listener instance that onResume added to the ads
     * loader; a new instance is created on every resume.
     */
    private var adsLoadedListener: PlayerAdsLoadedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Setup dependency injection.
        val component = getActivityComponent()
        // dfpAdLoader and activityHelper are not declared in this class; they are assigned here
        // from the injected components before anything else uses them.
        val appComponent = component.appComponent as AppComponent
        dfpAdLoader = appComponent.dfpAdLoader()
        activityHelper = component.activityHelper()

        //Setup presenter.
        mPresenter = VideoFullscreenPresenter(appComponent.dfpAdLoader(), appComponent.analyticsTracker())
        mDataManager = appComponent.newsRepository()
        // The presenter holds a back reference to this activity until releaseResources clears it.
        mPresenter.mvpView = this

        val intent = intent
        val extras = intent.extras
        // The type selects the branch below; an Intent with no extras throws at this !!.
        videoType = extras!!.getInt(ARG_FULLSCREEN_VIDEO_TYPE)

        binding = ActivityVideoFullscreenBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Options passed to whichever VideoPlayerHelper is built below; branches add "Show Ads" or
        // "VIDEO_BOX_TITLE" before construction, so entries must be set before the helper is
        // created.
        val extraInfo = HashMap<String, Any>()
        extraInfo["ENABLE_EXOPLAYER_STATECHANNGED_LISTENER"] = object :
            VideoPlayerHelper.StateChangedListener {
            // Mirrors each reported seek position into playbackPosition; when the state value is
            // 1, the spinner is hidden and the play button shown so playback can be started again
            // by hand.
            override fun onStateChanged(nowState: Int, lastSeekPosition: Long?) {
                playbackPosition = lastSeekPosition
                if (nowState == 1) {
                    binding.playButton.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
        if (videoType == VIDEO_TYPE_LIVE_STREAMING_LIVE) {
            if (extras != null) {
                // Hides the wrapper found inside the player view, then wires that view's back_img
                // button to onBackPressed.
                binding.playerView.findViewById<LinearLayout>(R.id.back_img_wrapper)?.visibility = View.INVISIBLE
                setupBackButton()
                // The channel id extra is the placement key, with the livestreaming_hl position; a
                // missing placement or ad id leaves adUnit empty, so every replacement below
                // yields an empty description.
                val adsTagString = extras.getString(ARG_ID_CHANNEL)
                val item: DFPPlacementItem?
                item = mPresenter.adManager.findPlacementItem(adsTagString, "livestreaming_hl")
                var adUnit = item?.ad_id
                if (adUnit == null) {
                    adUnit = ""
                }
                extraInfo["Show Ads"] = extras.getBoolean("Show Ads")
                val newVideo = extras.getParcelable<NewsFeedBreakingNews>(ARG_VIDEO_ITEM)
                if (newVideo != null) {
                    currentTitle = newVideo.title.toString()
                    supportActionBar?.title = currentTitle
                    // Pick a random source when several are available.
                    var video: NewsFeedBreakingNews.Video?
                    val multiSource = newVideo.video_multisource
                    if (multiSource != null) {
                        // Each onCreate picks a source again. A null pick, or an empty list, falls
                        // back to the single video field.
                        video = multiSource.randomOrNull()
                        if (video == null) {
                            video = newVideo.video
                        }
                    } else {
                        video = newVideo.video
                    }
                    // Falls back to smil when the chosen video is null or has no hlscombine; when
                    // both are null the helper receives an empty URL.
                    val videoUrl = video?.hlscombine ?: newVideo.smil
                    val videoTitle = newVideo.title.toString()
                    // Placeholders are literal text inside the ad unit string. For example,
                    // "a?d=+video_desc+&t=+timemilist+" with title "Hi there" becomes
                    // "a?d=Hi+there&t=" followed by the current epoch milliseconds. The live type
                    // does not replace +video_url+ or +video_id+.
                    var description = URLEncoder.encode(newVideo.title, "utf-8")
                    description = adUnit.replace("+video_desc+", description)
                    description = description.replace("+timemilist+", "" + System.currentTimeMillis())
                    // Only the live, TV and event types read the autoplay extra; the embed,
                    // program and channel types always pass true.
                    val autoPlay = extras.getBoolean(ARG_IS_AUTO_PLAY)
                    mPlayer = VideoPlayerHelper(
                        this, videoTitle, description, videoUrl ?: "",
                        autoPlay, 5, "2", "pelsatra_wp", this,
                        extraInfo
                    )
                }
            }
        } else if (videoType == VIDEO_TYPE_TV) {
            binding.playerView.findViewById<LinearLayout>(R.id.back_img_wrapper)?.visibility = View.INVISIBLE
            setupBackButton()
            extraInfo["Show Ads"] = extras!!.getBoolean("Show Ads")
            val tvDetail = extras.getParcelable<TvDetail>(
                ARG_VIDEO_ITEM
            )
            if (tvDetail != null) {
                // The TV name is asserted non-null, so a parcel without it throws here.
                currentTitle = tvDetail.tv!!
                supportActionBar?.title = currentTitle
                // The TV type looks up no placement and passes an empty description to the helper.
                player(tvDetail, extras.getBoolean(ARG_IS_AUTO_PLAY), extraInfo)
            }
        } else if (videoType == VIDEO_TYPE_EVENT) {
            binding.playerView.findViewById<LinearLayout>(R.id.back_img_wrapper)?.visibility = View.INVISIBLE
            setupBackButton()
            extraInfo["Show Ads"] = extras!!.getBoolean("Show Ads")
            val detikEvent = extras.getParcelable<DetikEvent>(
                ARG_VIDEO_ITEM
            )
            if (detikEvent != null) {
                // The event title and video are asserted non-null with !!, and the event type also
                // passes an empty description.
                currentTitle = detikEvent.title!!
                supportActionBar?.title = currentTitle
                mPlayer = VideoPlayerHelper(
                    this, detikEvent.title, "", detikEvent.video!!.hlsCombine,
                    extras.getBoolean(ARG_IS_AUTO_PLAY), 5, "2", "pelsatra_wp", this, extraInfo
                )
            }
        } else if (videoType == VIDEO_TYPE_EMBED) {
            // The embed URL's query string supplies program_id for the placement key, title for
            // the toolbar and description, and video_id; a missing title or video_id throws at the
            // !! or the String cast.
            val embedVideoUrl = extras!!.getString(ARG_VIDEO_EMBED_URL)
            val uri = Uri.parse(embedVideoUrl)
            var adUnit: String?
            val item: DFPPlacementItem?
            item = mPresenter.adManager.findPlacementItem(
                "programid_" + uri.getQueryParameter("program_id"), "pre-roll"
            )
            adUnit = item?.ad_id
            if (adUnit == null) {
                adUnit = ""
            }
            supportActionBar?.title = uri.getQueryParameter("title")
            val videoTitle = uri.getQueryParameter("title")!!
            // Here +video_url+ receives the raw embed URL, while +video_desc+ receives the
            // URL-encoded title.
            var description = adUnit.replace("+video_url+", embedVideoUrl as String)
            description = description.replace("+video_id+", uri.getQueryParameter("video_id") as String)
            description = description.replace("+video_desc+", URLEncoder.encode(uri.getQueryParameter("title") as String, "utf-8"))
            description = description.replace("+timemilist+", "" + System.currentTimeMillis())
            mPlayer = VideoPlayerHelper(
                this, videoTitle, description, embedVideoUrl, true,
                1, "", "", this, extraInfo
            )
        } else if (videoType == VIDEO_TYPE_PROGRAM) {
            // The placement key is "programid_" plus the program id extra; a null id concatenates
            // as "programid_null" and is looked up like any other key.
            val programId = extras!!.getString(ARG_ID_PROGRAM)
            val item = mPresenter.adManager.findPlacementItem(
                "programid_" + programId, "pre-roll"
            )
            var adUnit = item?.ad_id
            if (adUnit == null) {
                adUnit = ""
            }
            val video = extras.getParcelable<NewsFeedVideoItem>(
                ARG_VIDEO_ITEM
            )
            if (video != null) {
                supportActionBar?.title = video.title
                val boxTitle = extras.getString("VIDEO_BOX_TITLE")
                // startProgramVideo always puts a non-null box title; an Intent built another way
                // without it throws at this !!.
                extraInfo["VIDEO_BOX_TITLE"] = boxTitle!!
                val videoTitle = video.title
                val videoUrl = video.videoUrl
                var description = adUnit.replace("+video_url+", videoUrl)
                // A null videoId replaces the placeholder with itself, leaving "+video_id+" in the
                // description.
                description = description.replace("+video_id+", video.videoId ?: "+video_id+")
                description = description.replace("+video_desc+", URLEncoder.encode(video.title, "utf-8"))
                description = description.replace("+timemilist+", "" + System.currentTimeMillis())
                mPlayer = VideoPlayerHelper(
                    this, videoTitle, description, video.videoUrl,
                    true, 3, "", "", this, extraInfo
                )
            }
        } else if (videoType == VIDEO_TYPE_CHANNEL) {
            val channelId = extras!!.getString(ARG_ID_CHANNEL)
            val channelTitle = extras.getString(ARG_TITLE_CHANNEL)
            // The list position chooses one of five placement names. For example, position 3 looks
            // up channelId with "pre-roll3", while any position outside 0 to 4 skips the lookup
            // and keeps the empty adUnit.
            val adPosition = extras.getInt(ARG_VIDEO_POSITION)
            val dfpAd = mPresenter.adManager
            var item: DFPPlacementItem?
            var adUnit: String? = ""
            when (adPosition) {
                0 -> {
                    item = dfpAd.findPlacementItem(channelId, "pre-roll0")
                    adUnit = item?.ad_id
                }
                1 -> {
                    item = dfpAd.findPlacementItem(channelId, "pre-roll1")
                    adUnit = item?.ad_id
                }
                2 -> {
                    item = dfpAd.findPlacementItem(channelId, "pre-roll2")
                    adUnit = item?.ad_id
                }
                3 -> {
                    item = dfpAd.findPlacementItem(channelId, "pre-roll3")
                    adUnit = item?.ad_id
                }
                4 -> {
                    item = dfpAd.findPlacementItem(channelId, "pre-roll4")
                    adUnit = item?.ad_id
                }
            }
            // A matched position whose placement has no ad id leaves null here, normalised to
            // empty.
            if (adUnit == null) {
                adUnit = ""
            }
            val video = extras.getParcelable<NewsFeedVideoItem>(
                ARG_VIDEO_ITEM
            )
            if (video != null) {
                supportActionBar?.title = video.title
                val videoTitle = video.title
                val videoUrl = video.videoUrl
                var description = adUnit.replace("+video_url+", videoUrl)
                description = description.replace("+video_id+", video.videoId ?: "+video_id+")
                description = description.replace("+video_desc+", URLEncoder.encode(video.title, "utf-8"))
                description = description.replace("+timemilist+", "" + System.currentTimeMillis())
                // Channel id and title take the place of the fixed strings other types pass, with
                // empty strings when either extra is missing.
                mPlayer = VideoPlayerHelper(
                    this@VideoFullscreenActivity, videoTitle, description, video.videoUrl,
                    true, 2, channelId ?: "", channelTitle ?: "", this@VideoFullscreenActivity,
                    extraInfo
                )
            }
        }

        // Shown when the state listener reports state 1; it calls prepare on the current helper.
        binding.playButton.setOnClickListener { mPlayer.prepare() }
        // The toolbar follows the player controller, showing and hiding with the same visibility
        // value.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener
        { visibility ->
            binding.toolbar.visibility = visibility
        })
    }

    /**
     * Builds the TV helper with the TV name as title, an empty description and the TV video field
     * as content URL.
     */
    private fun player(tvDetail: TvDetail, autoPlay: Boolean, extraInfo: HashMap<String, Any>) {
        mPlayer = VideoPlayerHelper(
            this, tvDetail.tv, "", tvDetail.video, autoPlay, 5, "2",
            "pelsatra_wp", this, extraInfo
        )
    }

    /**
     * Rebuilds the player on every resume because onPause released the previous one; returns at
     * once when onCreate built no helper.
     */
    override fun onResume() {
        super.onResume()
        if (!this::mPlayer.isInitialized) return
        binding.playButton.visibility = View.GONE
        val helper = mPlayer
        val playerView = binding.playerView
        // The helper's session and tracker dependencies come from the application component; the
        // cast requires the application object to be of that class.
        val appComponent = (helper.context.applicationContext as DetikApp).appComponent
        helper.mDataManager = appComponent.sessionRepositoryProvider.get()
        helper.mTracker = appComponent.adProvider.get()
        helper.playerView = playerView
        // The new ExoPlayer is set on both the helper and the player view, then handed to the
        // helper's ads loader before the sources are built.
        val exoPlayer = ExoPlayer.Builder(helper.context).build()
        helper.player = exoPlayer
        helper.playerView?.player = exoPlayer
        val adsLoader = helper.mAdsLoader
        adsLoader.setPlayer(helper.player)
        // Content is always treated as HLS, fetched over HTTP with the app's user agent from the
        // helper's mContentUrl.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        dataSourceFactory.setUserAgent(UserAgentUtils.getUserAgent(helper.context))
        val contentSource = HlsMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(helper.mContentUrl)))
        helper.hlsMediaSource = contentSource
        // With a player view present, the ads source wraps the content source, takes the helper's
        // mAdsTag as the ad tag and uses the view as the ad view provider; otherwise only the HLS
        // source is stored.
        val adViewProvider = helper.playerView
        if (adViewProvider != null) {
            val adsTag = helper.mAdsTag
            val adTagDataSpec = DataSpec(Uri.parse(adsTag))
            val adMediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(helper.context))
            helper.adsMediaSource = AdsMediaSource(
                contentSource, adTagDataSpec, adsTag, adMediaSourceFactory, adsLoader, adViewProvider
            )
        }
        // Listeners are attached afresh because the earlier player and its listeners were released
        // in onPause.
        helper.player?.addAnalyticsListener(PlayerAnalyticsListener(helper))
        helper.player?.addListener(PlayerEventListener(helper))
        val loadedListener = PlayerAdsLoadedListener(helper)
        adsLoadedListener = loadedListener
        adsLoader.adsLoader?.addAdsLoadedListener(loadedListener)
        // Prepares before seeking so the seek targets the newly prepared player; a null saved
        // position seeks to 0, and any exception from the seek is ignored.
        helper.prepare()
        // Restore the position saved in onPause.
        try {
            helper.player?.seekTo(helper.lastSeekPosition ?: 0L)
        } catch (e: Exception) {
        }
        // Whether playback resumes by itself follows the helper's playWhenReady flag.
        helper.player?.playWhenReady = helper.playWhenReady
    }

    /**
     * Removes the ads listener added in onResume, stores the current position in the helper for
     * the next resume, then releases the player and nulls the reference so later checks see no
     * player.
     */
    override fun onPause() {
        super.onPause()
        if (!this::mPlayer.isInitialized) return
        val helper = mPlayer
        adsLoadedListener?.let { helper.mAdsLoader.adsLoader?.removeAdsLoadedListener(it) }
        adsLoadedListener = null
        helper.lastSeekPosition = helper.player?.currentPosition
        val exoPlayer = helper.player
        if (exoPlayer != null) {
            exoPlayer.release()
            helper.player = null
        }
    }

    /**
     * The ads loader is released only here, so it survives pause and resume cycles; the player is
     * released as well if it still exists.
     */
    override fun onDestroy() {
        if (!this::mPlayer.isInitialized) {
            super.onDestroy()
            return
        }
        val helper = mPlayer
        helper.mAdsLoader.release()
        val exoPlayer = helper.player
        if (exoPlayer != null) {
            exoPlayer.release()
            helper.player = null
        }
        super.onDestroy()
    }

    /**
     * Clears the presenter's back reference to this activity.
     */
    override fun releaseResources() {
        mPresenter.mvpView = null
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // For live streams only, stores whether playback was running under MAKE_BNEWS_PLAY and
        // sends a Back event labelled with the title; a released player counts as not playing.
        if (videoType == VIDEO_TYPE_LIVE_STREAMING_LIVE) {
            val exoPlayer = mPlayer.player
            val play = exoPlayer != null && exoPlayer.isPlaying
            mDataManager.preferences.putBoolean("MAKE_BNEWS_PLAY", play)
            mPresenter.tracker.sendEvent(
                this,
                "Live Streaming Breaking News",
                "Back",
                currentTitle
            )
        }
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_video_fullscreen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // First requests the opposite of the current orientation, then sets sensor when system
        // auto-rotate is on (setting value 1) and locked otherwise; the menu item is consumed
        // either way.
        if (item.itemId == R.id.action_rotate) {
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                Configuration.ORIENTATION_PORTRAIT -> this.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            if (Settings.System.getInt(
                    contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION, 0
                ) == 1
            ) {
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * After every configuration change the requested orientation follows the auto-rotate setting
     * again, with 0 assumed when the setting is absent.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Settings.System.getInt(
                contentResolver,
                Settings.System.ACCELEROMETER_ROTATION, 0
            ) == 1
        ) {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    /**
     * Requires back_img in the player view's layout; the !! throws if it is missing.
     */
    fun setupBackButton() {
        binding.playerView.findViewById<ImageButton>(R.id.back_img)!!
            .setOnClickListener { onBackPressed() }
    }

    /**
     * Called by the helper: true hides the progress spinner, false shows it.
     */
    override fun onPlayerReady(nowState: Boolean) {
        if (nowState) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Static starters for the embed and program types, both using FLAG_ACTIVITY_REORDER_TO_FRONT
     * so an instance already in the task is brought to the front.
     */
    object IntentLauncher {
        @JvmStatic
        fun startEmbedVideo(context: Context, videoUrl: String?) {
            val intent = Intent(context, VideoFullscreenActivity::class.java)
            intent.putExtra(ARG_FULLSCREEN_VIDEO_TYPE, VIDEO_TYPE_EMBED)
            intent.putExtra(ARG_VIDEO_EMBED_URL, videoUrl)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }

        /**
         * Puts every extra the program branch reads: the program id, the item and the box title.
         */
        @JvmStatic
        fun startProgramVideo(
            context: Context,
            video: NewsFeedVideoItem?,
            videoBoxTitle: String
        ) {
            val intent = Intent(context, VideoFullscreenActivity::class.java)
            intent.putExtra(ARG_ID_PROGRAM, video?.program_id)
            intent.putExtra(ARG_VIDEO_ITEM, video)
            intent.putExtra("VIDEO_BOX_TITLE", videoBoxTitle)
            intent.putExtra(ARG_FULLSCREEN_VIDEO_TYPE, VIDEO_TYPE_PROGRAM)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            context.startActivity(intent)
        }
    }

    /**
     * Extra keys and type values shared by the launchers and onCreate; the type values must stay
     * in step with the checks in onCreate and onBackPressed.
     */
    companion object {
        const val ARG_FULLSCREEN_VIDEO_TYPE = "ARG_FULLSCREEN_VIDEO_TYPE"
        const val ARG_VIDEO_EMBED_URL = "ARG_VIDEO_EMBED_URL"
        const val ARG_ID_PROGRAM = "ARG_ID_PROGRAM"
        const val ARG_ID_CHANNEL = "ARG_ID_CHANNEL"
        const val ARG_TITLE_CHANNEL = "ARG_TITLE_CHANNEL"
        const val ARG_VIDEO_POSITION = "ARG_VIDEO_POSITION"
        const val ARG_VIDEO_ITEM = "ARG_VIDEO_ITEM"
        const val ARG_IS_AUTO_PLAY = "ARG_IS_AUTO_PLAY"

        const val VIDEO_TYPE_EMBED = 1
        const val VIDEO_TYPE_CHANNEL = 2
        const val VIDEO_TYPE_PROGRAM = 3
        const val VIDEO_TYPE_LIVE_STREAMING_LIVE = 5
        const val VIDEO_TYPE_TV = 6
        const val VIDEO_TYPE_EVENT = 7
    }
}
