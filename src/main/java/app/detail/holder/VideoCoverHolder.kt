/*
 * Shows the cover of a video article in one of three modes chosen by videoType. Mode 0 plays the
 * video URL in a native player driven by CastVideoPlayer, mode 1 loads an embedded iframe page
 * into a WebView, and any other value shows only the info layout. The holder registers itself as
 * the player helper's progress listener and forwards play, progress and volume events to the
 * article listener. In native mode it installs a kind 0 CallbackDispatcher, so fullscreen changes
 * in the player swap the source and action views. The inner chrome client moves WebView fullscreen
 * content onto the activity window and restores the window afterwards.
 */
package app.detail.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.media3.ui.PlayerView
import android.widget.FrameLayout
import androidx.mediarouter.app.MediaRouteButton
import app.R
import app.article.adapter.DetailArticleAdapter
import app.cast.CastVideoPlayer
import app.click.ClickDispatchListener
import app.click.ClickDispatcher
import app.click.ImageUtils
import app.databinding.DetailPlayerBinding
import images.ImageUrls
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.framework.CastButtonFactory
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverVideo
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

class VideoCoverHolder(
    override val binding: DetailPlayerBinding,
    val playerHelper: CastVideoPlayer?,
    private val mediaRouter: MediaRouter,
    @JvmField val controlListener: DetailArticleAdapter.OnDetailArticleListener
) : HolderDetail<DetailCoverVideo>(binding), CastVideoPlayer.ProgressListener {

    /**
     * Holds the URL last loaded in native mode, and is written only when an item has a video URL.
     */
    var videoUrl: String = ""
    private var htmlData: String = ""
    private var videoTitle: String = ""

    /**
     * Runs once per holder. When the helper is null, every helper call below is skipped.
     */
    init {
        playerHelper?.let { it.listener = this }
    }

    override fun onBind() {
        // The cast button is set up on every bind, before the mode is chosen, so it is wired in
        // all three modes.
        CastButtonFactory.setUpMediaRouteButton(itemView.context, binding.dateView as MediaRouteButton)
        this.videoTitle = data.videoTitle ?: ""

        // htmlData is cleared on each bind and rebuilt only when embedUrl is non-null. Otherwise
        // type 1 loads "".
        this.htmlData = ""
        data.embedUrl?.let {
            val urls = ImageUrls.getUrls()
            // the URL goes into an HTML attribute, so it is escaped first
            val safeUrl = TextUtils.htmlEncode(it)
            // Zero margin and padding, together with 100% iframe width and height, make the embed
            // fill the WebView.
            this.htmlData = "<html><body style='margin: 0; padding: 0'>" +
                    "<iframe width=\"100%\" height=\"100%\" src=\"$safeUrl\"" +
                    "title=\"YouTube video player\" frameborder=\"0\" allow=\"accelerometer;autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture;web-share\" referrerpolicy=\"strict-origin-when-cross-origin\" allowfullscreen></iframe>" +
                    "</body></html>"
        }

        val type = data.videoType
        val infoLayout = binding.contentLayout as View
        val videoInfo = binding.actionButton
        val engagementRow = binding.titleView
        val rightPanelView = binding.infoLayout
        // Binding fields are used under other roles and cast to the view types the modes need;
        // backButton must be a WebView.
        val webView = binding.backButton as WebView

        when (type) {
            0 -> {
                val cover = data.imageCover
                ImageUtils.loadImageWithPlaceholder(itemView.context, binding.heroView, cover, R.drawable.ic_shorts_holder)

                // Example: with one route the media-route panel is hidden, and with two or more it
                // is shown.
                if (mediaRouter.routes.size < 2) {
                    rightPanelView.visibility = View.GONE
                } else {
                    rightPanelView.visibility = View.VISIBLE
                }

                webView.visibility = View.GONE
                infoLayout.visibility = View.GONE
                videoInfo.visibility = View.VISIBLE
                engagementRow.visibility = View.VISIBLE

                // Release is called before the progress bar and poster view are reassigned to this
                // row's views, because a recycled holder reuses the same helper.
                playerHelper?.release()
                playerHelper?.progressBar = binding.infoView as ProgressBar
                playerHelper?.posterView = binding.heroView
                data.videoUrl?.let {
                    // The dispatcher and the stored URL are set only when the item has a video
                    // URL; without one the player view is left untouched.
                    playerHelper?.playerChangedCallback = CallbackDispatcher(this, 0)
                    videoUrl = it
                    playerHelper?.load(it, data.videoTitle, data.imageCover, playerHelper.playerListener)
                    (binding.sourceView as PlayerView).apply {
                        this.setControllerAutoShow(false)
                        this.player = playerHelper?.currentPlayer
                        // Controls stay hidden until tapped and fade after 500 ms, and
                        // playWhenReady false keeps the video paused until the user starts it.
                        this.controllerShowTimeoutMs = 500
                        playerHelper?.currentPlayer?.playWhenReady = false
                    }
                }
            }
            1 -> {
                webView.visibility = View.VISIBLE
                infoLayout.visibility = View.GONE
                videoInfo.visibility = View.GONE
                engagementRow.visibility = View.GONE
                webView.let {
                    it.settings.apply {
                        // JavaScript and DOM storage let the embedded player run, no-cache reloads
                        // the page each time, and dropping the user-gesture requirement lets the
                        // iframe start media on its own.
                        javaScriptEnabled = true
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        domStorageEnabled = true
                        mediaPlaybackRequiresUserGesture = false
                    }
                    it.webViewClient = WebViewClient()
                    // fullscreenClient handles the iframe's fullscreen requests, while a plain
                    // WebViewClient keeps navigation inside this WebView.
                    it.webChromeClient = fullscreenClient
                    it.loadData(htmlData, "text/html", "utf-8")
                }
                rightPanelView.visibility = View.GONE
            }
            else -> {
                rightPanelView.visibility = View.GONE
                webView.visibility = View.GONE
                infoLayout.visibility = View.VISIBLE
                videoInfo.visibility = View.GONE
                engagementRow.visibility = View.GONE
            }
        }

        // Click listeners are set on every bind with this holder as owner, and the number picks
        // the action in each dispatcher.
        binding.iconView.setOnClickListener(NewsController(this, 0))
        binding.titleView.setOnClickListener(ClickDispatcher(this, 4))
        binding.badgeView.setOnClickListener(ClickDispatchListener(this, 6))
        binding.dateView.setOnClickListener(NewsController(this, 1))
    }

    /**
     * Player events map to the article listener: play goes to onUrlClicked, progress goes to
     * onTagClicked along with the stored title, mute goes to onOpenComments and unmute to onRetry.
     */
    override fun onPlayEvent(action: String) {
        controlListener.onUrlClicked(action)
    }

    override fun onProgressEvent(durationLabel: String) {
        // videoTitle is the value from the last bind, and is empty when that item had none.
        controlListener.onTagClicked(durationLabel, videoTitle)
    }

    override fun onVolumeChanged(mute: Boolean) {
        if (mute) {
            controlListener.onOpenComments()
        } else {
            controlListener.onRetry()
        }
    }

    /**
     * Shows WebView fullscreen content over the whole activity window and puts the window back
     * afterwards. itemView's context must be an Activity whose decor view is a FrameLayout.
     */
    inner class FullscreenChromeClient : WebChromeClient() {

        private var originalOrientation: Int = 0
        private var originalSystemUiVisibility: Int = 0
        private var customView: View? = null
        private var customViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(view: View?, callback: CustomViewCallback) {
            // A second show request while a view is already up hides the current view instead of
            // showing the new one.
            if (customView != null) {
                onHideCustomView()
                return
            }

            customView = view

            // The system UI flags and the orientation are saved before the window is changed, so
            // onHideCustomView can restore them.
            originalSystemUiVisibility = (itemView.context as Activity).window.decorView.systemUiVisibility
            originalOrientation = (itemView.context as Activity).requestedOrientation
            customViewCallback = callback

            ((itemView.context as Activity).window.decorView as FrameLayout).addView(customView, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            (itemView.context as Activity).window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
        }

        override fun onHideCustomView() {
            ((itemView.context as Activity).window.decorView as FrameLayout).removeView(customView)
            customView = null

            (itemView.context as Activity).window.decorView.systemUiVisibility = originalSystemUiVisibility
            (itemView.context as Activity).requestedOrientation = originalOrientation

            // The saved callback tells the WebView the custom view is gone. It is then cleared, so
            // a later hide does not call it again.
            customViewCallback?.onCustomViewHidden()
            customViewCallback = null
        }
    }

    /**
     * Although declared after the init block, it is initialized during construction, so it exists
     * before any onBind uses it in mode 1.
     */
    private val fullscreenClient = FullscreenChromeClient()

    /** The cover's next/previous buttons (NavButtonClickListener, action 0 next, else previous). */
    interface NavigationListener {
        fun onNext()
        fun onPrevious()
    }

    /** Set by a screen that pages through videos before it wires the cover's buttons. */
    @JvmField
    var listener: NavigationListener? = null
}
