/*
 * Plays one vertical short inside a pager page. The fragment reads a DataShorts from its arguments
 * and fills a PlayerBinding that onCreateView builds by hand. bindShorts creates an ExoPlayer for
 * the short's HLS stream and fills the caption, link row, date and seek bar. playerListener reacts
 * to playback state changes: it hides the placeholder, posts a UiActionTask on the main handler,
 * loops the video at its end and sends play and finish analytics events. The presenter from
 * onCreate must exist before onViewCreated runs. loadShorts swaps the shown short by releasing the
 * old player before bindShorts builds the next one.
 */
package app.shorts

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.article.adapter.ExtraReaders
import app.base.BaseActivity
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ImageUtils
import app.databinding.PlayerBinding
import navigation.IntentHelper
import app.component.AppComponent
import app.tasks.UiActionTask
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import comment.CommentSheetFragment
import comment.ContentTouchListener
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.ui.custom.DetikTextView

class ShortsFragment2 : Fragment(), ShortsView, CommentSheetFragment.DismissListener {
    
    /**
     * Assigned in onCreate only when the host is a BaseActivity whose getAdLoader() is non-null.
     * onViewCreated, onDestroyView and trackVideoEvent read it without a check, so a fragment
     * hosted any other way throws on first access.
     */
    lateinit var presenter: ShortsPresenter2
    
    /**
     * Non-null from onCreateView until onDestroyView; every binding!! in bindShorts and in the
     * player listener relies on that window.
     */
    var binding: PlayerBinding? = null
    /**
     * Null after loadShorts or onDestroy releases it, and it stays null until bindShorts builds a
     * player for a short with a smil URL.
     */
    var player: ExoPlayer? = null
    var shorts: DataShorts? = null
    /**
     * Set only in onViewCreated, so it keeps the first short shown even after loadShorts replaces
     * shorts.
     */
    var currentShorts: DataShorts? = null
    var rssItem: RssDaoItem? = null
    /**
     * Bound to the main looper, so posted tasks touch views on the UI thread; onDestroy and
     * onDestroyView both clear all of its callbacks.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced by a new task each time playback becomes ready or ends, and removed from the
     * handler on any other state.
     */
    var progressRunnable: UiActionTask? = null
    /** The progress milestones (3 s, 25/50/75 %) already reported for this short. */
    @JvmField var is3Sec = false
    @JvmField var isQuarter = false
    @JvmField var isHalf = false
    @JvmField var isThreeQuarter = false
    var listener: OnShortsListener? = null
    /**
     * Set after the first "play" event so the event is not sent again while the flag stays true;
     * hasReportedFinish does the same for "finish".
     */
    var hasReportedPlay = false
    val stateHolder = TimeAgoFormatter()
    val gestureHelper = CommentSheetFragment()
    var isPlaybackReady = false
    var isTracking = false
    var isPageVisible = false
    /**
     * Set by ShortsPagerAdapter; loadShorts passes it the navigateToOlder flag after each swap.
     */
    var navigateListener: ShortsNavigateListener? = null
    var isLooping = false
    var hasReportedFinish = false
    
    /**
     * The host context must implement this; onAttach enforces it, and reportEvent sends finish
     * events through trackEvent.
     */
    interface OnShortsListener {
        fun onShortsClicked(text: String)
        fun trackEvent(event: String, label: String)
    }
    
    interface ShortsNavigateListener {
        fun onShortsChanged(fromUser: Boolean)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = activity as BaseActivity?
        if (activity != null) {
            val component = activity.getAdLoader()
            if (component != null) {
                val appComponent = component.primary as AppComponent
                // Casts component.primary to AppComponent, which throws if it is any other type.
                presenter = ShortsPresenter2(appComponent.newsRepository, component.buildSecond(), appComponent.commentRepository)
            }
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558606, container, false)
        // Id of the first required child view that could not be found
        var missingId = 2131362131
        // Each lookup first records its id in missingId and then leaves run if the view is absent,
        // so the exception below names the first missing view. For example, if 2131362131 is found
        // but 2131362458 is not, missingId still holds 2131362458.
        run {
            // This id and 2131363128 are only checked to exist; the binding does not keep them.
            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362131) == null) return@run
            missingId = 2131362458
            val linkLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362458) ?: return@run
            missingId = 2131362459
            val actionsLayout = ViewBindings.findChildViewById<DetikTextView>(view, 2131362459) ?: return@run
            missingId = 2131362472
            val panel = ViewBindings.findChildViewById<ImageView>(view, 2131362472) ?: return@run
            missingId = 2131363105
            val appBar = ViewBindings.findChildViewById<SeekBar>(view, 2131363105) ?: return@run
            missingId = 2131363127
            val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363127) ?: return@run
            missingId = 2131363128
            if (ViewBindings.findChildViewById<DetikTextView>(view, 2131363128) == null) return@run
            missingId = 2131363129
            val titleText = ViewBindings.findChildViewById<DetikTextView>(view, 2131363129) ?: return@run
            missingId = 2131363130
            val coverImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363130) ?: return@run
            missingId = 2131363131
            val playerView = ViewBindings.findChildViewById<PlayerView>(view, 2131363131) ?: return@run
            missingId = 2131363132
            val nextButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363132) ?: return@run
            missingId = 2131363133
            val subtitleText = ViewBindings.findChildViewById<DetikTextView>(view, 2131363133) ?: return@run
            missingId = 2131363134
            val captionText = ViewBindings.findChildViewById<TextView>(view, 2131363134) ?: return@run
            val root = view as ConstraintLayout
            binding = PlayerBinding(
                root,
                linkLayout,
                actionsLayout,
                panel,
                appBar,
                backButton,
                titleText,
                coverImage,
                playerView,
                nextButton,
                subtitleText,
                captionText
            )
            // A non-local return out of onCreateView, reached only when every lookup succeeded, so
            // the throw below runs only for a missing view.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the presenter; onDestroyView clears it again.
        presenter.view = this
        
        // Reads the parcel through ExtraReaders on API 33 and above and through the older
        // getParcelable otherwise. A missing bundle, missing key or wrong type gives null, and
        // bindShorts then runs with null and builds no player.
        val shortsData = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ExtraReaders.getShortsData(args) as Parcelable? as DataShorts?
            } else {
                args.getParcelable<Parcelable>("shorts_data") as? DataShorts
            }
        }
        this.shorts = shortsData
        this.rssItem = shortsData?.toRssDaoItem()
        currentShorts = this.shorts
        bindShorts(currentShorts)
        binding!!.backButton.setOnClickListener(ClickDispatcher(this, 16))
        binding!!.nextButton.setOnClickListener(ClickDispatchListener(this, 26))
        binding!!.linkLayout.setOnClickListener(ClickDispatcher2(this, 25))
    }
    
    @SuppressLint("ClickableViewAccessibility")
    fun bindShorts(shorts: DataShorts?) {
        val imageUrl = shorts?.image
        // The placeholder stays in panel until playerListener hides it once playback is ready.
        ImageUtils.loadImageWithPlaceholder(
            requireContext(),
            binding!!.panel,
            imageUrl,
            2131231696
        )
        binding!!.playerView.controllerAutoShow = false
        binding!!.playerView.hideController()
        binding!!.playerView.setOnTouchListener(ContentTouchListener(this, 1))
        
        val smilUrl = shorts?.smil
        // Only a short with a smil URL gets a player. The old one is released first, and the new
        // one loads the URL as an HLS stream over HTTP with the app's user agent. With a null
        // smil, player is left as it was, which after loadShorts means null.
        if (smilUrl != null) {
            player?.release()
            val exoPlayer = ExoPlayer.Builder(requireContext()).build()
            val userAgent = IntentHelper.getUserAgent(requireContext())
            val mediaItem = MediaItem.fromUri(smilUrl)
            val httpFactory = DefaultHttpDataSource.Factory().apply {
                setUserAgent(userAgent)
            }
            val mediaSource = HlsMediaSource.Factory(httpFactory).createMediaSource(mediaItem)
            exoPlayer.setMediaSource(mediaSource)
            exoPlayer.prepare()
            exoPlayer.addListener(playerListener)
            player = exoPlayer
        }
        
        // Runs whether or not a new player was built, so the view always shows the current player
        // field, which may be null.
        binding!!.playerView.setPlayer(player)
        binding!!.playerView.controllerShowTimeoutMs = 500
        binding!!.titleText.text = " • "
        binding!!.captionText.text = shorts?.title
        binding!!.coverImage.setColorFilter(-1)
        
        // The caption's bottom margin depends on whether the link row is visible; reassigning
        // layoutParams after the branch applies the change.
        val captionParams = binding!!.captionText.layoutParams as ConstraintLayout.LayoutParams
        val videosTitleUrl = shorts?.videosTitleUrl
        // The link row appears only when both videosTitleUrl and videosCustomUrl are non-empty,
        // and its text is videosTitleUrl. If either field is empty, the row is hidden and the
        // other margin dimension is used.
        if (videosTitleUrl.isNullOrEmpty()) {
            binding!!.linkLayout.visibility = View.GONE
            captionParams.bottomMargin = resources.getDimensionPixelSize(2131165617)
        } else {
            val videoLabel = shorts?.videosCustomUrl
            if (videoLabel.isNullOrEmpty()) {
                binding!!.linkLayout.visibility = View.GONE
                captionParams.bottomMargin = resources.getDimensionPixelSize(2131165617)
            } else {
                binding!!.linkLayout.visibility = View.VISIBLE
                captionParams.bottomMargin = resources.getDimensionPixelSize(2131165614)
                binding!!.actionsLayout.text = shorts?.videosTitleUrl
            }
        }
        binding!!.captionText.layoutParams = captionParams
        
        val publishDate = shorts?.datePublished
        // With no publish date, the subtitle is left as it was. Otherwise the date is reformatted
        // from yyyy-MM-dd HH:mm:ss to dd MMMM yyyy. If a timestamp string exists, toLong parses it
        // (and throws on non-numeric text) and formatRelativeTime receives it together with the
        // formatted date.
        if (!publishDate.isNullOrEmpty()) {
            val formattedDate = TextUtils2.reformatDate(shorts?.datePublished, "yyyy-MM-dd HH:mm:ss", "dd MMMM yyyy")
            val publishTimestamp = shorts?.datePublishedTimestamp
            if (publishTimestamp.isNullOrEmpty()) {
                binding!!.subtitleText.text = formattedDate
            } else {
                val timestamp = shorts?.datePublishedTimestamp?.toLong()
                val relativeTime = stateHolder.formatRelativeTime(formattedDate, timestamp)
                binding!!.subtitleText.text = relativeTime
            }
        }
        
        binding!!.appBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek; setting progress from code, as the end-of-playback branch
                // does, does not. Progress is read as a percentage: progress 40 with a 30000 ms
                // duration seeks to 40*30000/100 = 12000 ms.
                if (fromUser) {
                    val duration = player?.duration ?: 0L
                    val seekPosition = (progress * duration) / 100
                    player?.seekTo(seekPosition)
                }
            }
            
            // Playback pauses while the thumb is dragged and resumes on release, whatever its
            // state was before the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                player?.playWhenReady = false
            }
            
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                player?.playWhenReady = true
            }
        })
    }
    
    /**
     * Created with the fragment and added to every player that bindShorts builds.
     */
    val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                2 -> {
                    // Buffering
                }
                // Returns early once the view is gone. Otherwise it hides the placeholder, posts a
                // fresh progress task and sends the play event only the first time.
                3 -> {
                    val currentBinding = binding ?: return
                    currentBinding.panel.visibility = View.GONE
                    progressRunnable = UiActionTask(this@ShortsFragment2, 20)
                    handler.post(progressRunnable!!)
                    if (!hasReportedPlay) {
                        trackVideoEvent("play")
                        hasReportedPlay = true
                    }
                }
                // Loops the short: it seeks back to the start and keeps playing, resets the seek
                // bar and restarts the progress task. Finish is reported once to both the listener
                // and analytics.
                4 -> {
                    player?.apply {
                        seekTo(0L)
                        playWhenReady = true
                    }
                    binding!!.appBar.progress = 0
                    progressRunnable = UiActionTask(this@ShortsFragment2, 20)
                    handler.post(progressRunnable!!)
                    if (!hasReportedFinish) {
                        reportEvent("finish")
                        trackVideoEvent("finish")
                        hasReportedFinish = true
                    }
                }
                else -> {
                    // Any other state stops the pending progress task.
                    progressRunnable?.let { handler.removeCallbacks(it) }
                }
            }
        }
        
        // Only shows a toast; the player is neither released nor rebuilt here.
        override fun onPlayerError(error: PlaybackException) {
            Toast.makeText(requireContext(), "Cannot play this video", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * A replacement driven by the presenter always passes false as the navigation flag.
     */
    override fun showShorts(shorts: DataShorts) {
        loadShorts(false, shorts)
    }
    
    /**
     * The old player is paused, released and cleared first, so bindShorts does not release it
     * again. The new player, if the short has a smil URL, is then set to start, and
     * navigateListener receives the flag last.
     */
    fun loadShorts(navigateToOlder: Boolean, shorts: DataShorts?) {
        player?.apply {
            playWhenReady = false
            release()
        }
        player = null
        
        this.shorts = shorts
        this.rssItem = shorts?.toRssDaoItem()
        bindShorts(this.shorts)
        
        player?.playWhenReady = true
        navigateListener?.onShortsChanged(navigateToOlder)
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that does not implement OnShortsListener throws, so the fragment can attach
        // only to such a host.
        if (context is OnShortsListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnShortsListener")
        }
    }
    
    override fun onDetach() {
        super.onDetach()
        listener = null
    }
    
    /**
     * Maps the action to a listener label: "3" becomes "3 seconds", "finish" stays "finish", and
     * anything else, e.g. "25", becomes "25 play". The label is the short's title or an empty
     * string.
     */
    fun reportEvent(action: String) {
        val event = when (action) {
            "3" -> "3 seconds"
            "finish" -> "finish"
            else -> "$action play"
        }
        listener?.trackEvent(event, shorts?.title ?: "")
    }
    
    /**
     * Maps the action to an event name, e.g. "play" becomes "video play" and "50" becomes "50
     * played". It then sends the name under a fixed category, with the title and with params built
     * from the short and two presenter.deviceInfo fields.
     */
    fun trackVideoEvent(action: String) {
        val event = when (action) {
            "finish" -> "video finished"
            "play" -> "video play"
            "3" -> "3 seconds"
            else -> "$action played"
        }
        
        val presenter = this.presenter
        val title = shorts?.title
        val params = AnalyticsEvents.buildShortsParams(shorts, presenter.deviceInfo.ngtmdc, presenter.deviceInfo.completedDc)
        AnalyticsEvents.trackEvent("detikvideo vod vertikal", event, title, params)
    }
    
    override fun onResume() {
        player?.playWhenReady = true
        super.onResume()
    }
    
    override fun onPause() {
        player?.playWhenReady = false
        super.onPause()
    }
    
    /**
     * The player outlives the view and is freed only here; handler callbacks are cleared after
     * super.
     */
    override fun onDestroy() {
        player?.apply {
            playWhenReady = false
            release()
        }
        player = null
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
    
    /**
     * Clears the presenter's view and the binding, and removes handler callbacks so no queued task
     * runs against a null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        binding = null
        handler.removeCallbacksAndMessages(null)
    }
    
    override fun onLinkClicked(event: String?, url: String?) {
        // Opens nothing unless both event and url are non-null.
        if (url != null && event != null) {
            val context = requireContext()
            IntentHelper.openLink(context, url, event)
        }
    }
    
    override fun onDismissed() {
        // Resumes playback when the comment sheet closes.
        player?.playWhenReady = true
    }
}
