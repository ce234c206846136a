/*
 * Plays a video full screen, taking its URL, title, start position, article type and article item
 * from the launching intent. onCreate binds the layout and wires the presenter with the account
 * and analytics dependencies. It then loads the URL into a CastVideoPlayer, attaches that player's
 * current player to the PlayerView and seeks to the passed position. The options menu flips
 * between portrait and landscape and reports each flip through the presenter, while lifecycle
 * callbacks pause, resume and release playback. On back, the current playback position goes back
 * to the caller as the activity result.
 */
package org.pelsatra.rss.ui.video.fullscreen_video

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import app.base.BaseActivity
import databinding.ActivityFullscreenBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import app.cast.CastVideoPlayer
import androidx.viewbinding.ViewBindings
import app.click.ViewHelpers
import dagger.internal.Preconditions
import video.FullscreenVideoPresenter

class FullscreenVideoActivity : BaseActivity() {

    // Views and presenter
    lateinit var binding: ActivityFullscreenBinding
    lateinit var presenter: FullscreenVideoPresenter

    // Class members
    private var videoUrl: String? = ""
    private var videoTitle: String? = ""
    private var durationPosition: Long? = 0L
    private var articleType: Int = 1
    private var articleItem: RssDaoItem? = null

    // Video player
    private lateinit var videoPlayerManager: CastVideoPlayer

    /*
     * On create
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set binding
        val view = layoutInflater.inflate(R.layout.activity_fullscreen, null, false)
        // Each required child view is looked up by ID, and a missing one throws with the resource
        // name, so a layout edit that drops or renames any of these IDs fails at startup.
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.fullscreen_progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fullscreen_progress)
            )
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.view_toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.view_toolbar)
            )
        val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.fullscreen_player_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.fullscreen_player_view)
            )
        // The layout root is cast to ConstraintLayout, so changing the root's type in the layout
        // makes this cast throw.
        val layout = view as ConstraintLayout
        binding = ActivityFullscreenBinding(layout, progressBar, toolbar, playerView)
        setContentView(layout)

        // Inject dependencies
        val component = activityComponent()
        val applicationComponent = component.applicationComponent
        val dataManager = applicationComponent.dataManager()
        Preconditions.checkNotNullFromComponent(dataManager)
        activityDependency = component.activityDependency()
        applicationComponent.videoRepository()
        val accountRepository = applicationComponent.accountRepository()
        val analyticsTracker = component.analyticsTracker()
        val fullscreenPresenter = FullscreenVideoPresenter(7, '\u0000')
        fullscreenPresenter.accountRepository = accountRepository
        fullscreenPresenter.analyticsTracker = analyticsTracker
        presenter = fullscreenPresenter

        // Subscribe view to presenter
        presenter.view = this

        // Get intent parameters
        videoUrl = intent.getStringExtra("video_url")
        videoTitle = intent.getStringExtra("video_title")
        // getLongExtra falls back to 0, so without a "duration_position" extra playback starts
        // from the beginning.
        durationPosition = intent?.getLongExtra("duration_position", 0L)
        // Article type defaults to 1 when the extra is absent, and only the presenter's
        // validateKanal calls read it.
        articleType = intent.getIntExtra("article_type", 1)
        articleItem = intent.getParcelableExtra("article_item")

        // Set toolbar title
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        // The title is null when no "video_title" extra was passed.
        supportActionBar?.title = videoTitle

        // Create cast player
        videoPlayerManager = CastVideoPlayer(this)
        videoPlayerManager.release()

        // Progress bar
        binding.progressBar.apply { videoPlayerManager.progressBar = this }
        // Playback is set up only when a URL was passed; with no "video_url" extra the player view
        // never gets a player.
        videoUrl?.let { url ->
            videoPlayerManager.load(url, null, null, videoPlayerManager.loadConfig)

            // Play video
            binding.playerView.player = videoPlayerManager.currentPlayer
            videoPlayerManager.currentPlayer
                ?.seekTo(durationPosition ?: 0L)
            videoPlayerManager.currentPlayer
                ?.playWhenReady = true
        }

        // The toolbar takes the controller's visibility value, so it shows and hides together with
        // the playback controls.
        binding.playerView.setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener { visibility ->
                binding.toolbar.visibility = visibility
            }
        )
    }

    /*
     * On create options menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_fullscreen_video, menu)
        return true
    }

    /*
     * On options item selected
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_settings) {
            // Landscape switches to portrait and portrait to landscape, each reported with a label
            // naming the tap; any other orientation value skips the switch, though
            // autoRotateToggle still runs afterwards and sets requestedOrientation again.
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    presenter.validateKanal(articleType, articleItem, "tap portrait")
                }

                Configuration.ORIENTATION_PORTRAIT -> {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    presenter.validateKanal(articleType, articleItem, "tap landscape")
                }
            }

            // Toggle auto rotate
            autoRotateToggle()
            return true
        } else if (id == android.R.id.home) {
            // The Up arrow goes through onBackPressed, so it also returns the last playback
            // position.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /*
     * Auto rotate toggle
     */
    private fun autoRotateToggle() {
        // Reads the system auto-rotate setting, defaulting to 0 when it is absent; 1 lets the
        // sensor drive rotation, and anything else locks the current rotation.
        val orientation = Settings.System.getInt(
            contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0
        )
        val newOrientation = if (orientation == 1) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }

        requestedOrientation = newOrientation
    }

    /*
     * Release resource
     */
    override fun releaseResources() {
        // Detaches this activity from the presenter so the presenter keeps no reference to it.
        presenter.view = null
    }

    /*
     * On pause state
     */
    override fun onPause() {
        // Pausing only stops playback and keeps the player, so onResume can continue from the same
        // position.
        videoPlayerManager.currentPlayer?.playWhenReady = false
        super.onPause()
    }

    /*
     * On resume state
     */
    public override fun onResume() {
        // Playback restarts on every return to the foreground, including the first onResume right
        // after onCreate.
        videoPlayerManager.currentPlayer?.playWhenReady = true
        super.onResume()

        // Tracking callback
        ViewHelpers.sendPanelTracking(
            presenter.accountRepository,
            presenter.accountRepository.ngtmdc,
            6,
            "pelsatra/other"
        )
    }

    /*
     * On destroy
     */
    override fun onDestroy() {
        // The player is released before the base class tears down the activity.
        videoPlayerManager.release()

        super.onDestroy()
    }

    /*
     * On back pressed
     */
    override fun onBackPressed() {
        // The result carries the player position in milliseconds, or 0 without a player; for
        // example, leaving after 95 seconds of playback returns 95000.
        val intent = Intent()
        intent.putExtra(
            "last_duration_position",
            videoPlayerManager.currentPlayer?.currentPosition ?: 0L
        )
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }
}
