/*
 * Shows one live TV channel: it plays the channel's stream, lists other live channels, and offers
 * schedule, chat and interactive bottom sheets. onCreate inflates one layout and builds the nested
 * binding objects by hand from scoped lookups. It then wires the presenter, player controller,
 * sheets and WebViews, and asks the presenter to load the channel id taken from the intent. The
 * TvDetailView overrides, chiefly showTvDetail, fill the UI once a TvDetail arrives and store it
 * in tvDetail, which later analytics calls use. The watch-time fields are shared by the player
 * listener, onPause and onResume, which together turn play/pause toggles into resume, pause and
 * duration-milestone events.
 */
package org.pelsatra.rss.ui.watch.live.tv

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.media3.common.Player
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.article.adapter.ItemClickListener
import app.base.BaseActivity
import app.callback.CallbackWrapper
import app.channel.HomeClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.click.ImageUtils
import app.dao.SelectDaoOperation
import databinding.ActivityTvDetailBinding
import databinding.ChatSheetBinding
import databinding.InteraktiviSheetBinding
import databinding.LiveTvShimmerBinding
import databinding.ScheduleSheetBinding
import databinding.ScheduleShimmerBinding
import app.adapter2.DispatchClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import livetv.TvDetailAdapter
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.pojo.TvDetail
import org.pelsatra.rss.ui.custom.CropImageView
import app.cast.CastAwarePlayerController
import schedule.ScheduleDateAdapter
import schedule.ScheduleProgramAdapter
import tvdetail.ArticleFragment
import tvdetail.TvDetailActionListener
import app.tvdetail.click.TvDetailView
import tvdetail.TvMenuClickListener
import tvdetail.TvPanelClickListener
import tvdetail.TvPlayerEventListener
import tvdetail.TvScheduleDateListener
import app.tvdetail.click.TvShareListener
import app.tvdetail.click.TvSheetCollapseListener
import app.util3.AppUtils
import views.TvInfoBinding

class TvDetailActivity : BaseActivity(), TvDetailView {

    companion object {
        /**
         * Value used for the "tv" intent extra when none is given; with it, no channel is loaded.
         */
        const val UNSET = 0
    }

    lateinit var binding: ActivityTvDetailBinding
    private lateinit var presenter: ArticleFragment
    private lateinit var adapter: TvDetailAdapter
    private lateinit var scheduleProgramAdapter: ScheduleProgramAdapter
    lateinit var scheduleDateAdapter: ScheduleDateAdapter
    /**
     * The three sheet behaviours are taken from the roots of binding.chatSheet (the schedule
     * sheet), binding.sideMenu (the interactive sheet) and binding.footer (the chat sheet), in
     * that order.
     */
    lateinit var scheduleSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var interaktiviSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    lateinit var chatSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Created in onCreate and used by showTvDetail, onPause and onResume, so none of those may run
     * before onCreate finishes.
     */
    lateinit var playerHelper: CastAwarePlayerController
    /**
     * Null until showTvDetail runs; every analytics call that needs the channel name and id is
     * skipped while it is null.
     */
    private var tvDetail: TvDetail? = null

    /**
     * Start time of the current play stretch in epoch millis, where 0 means no stretch is open.
     */
    private var sessionStartMillis: Long = 0

    /**
     * Shared with the cast-aware controller, so it receives player events whether the stream plays
     * locally or on a cast device.
     */
    private val playerListener = object : Player.Listener {
        // Toggles the timer on any playWhenReady change without reading the new value, so it
        // relies on play and pause changes alternating.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateWatchTimer(false)
        }

        // The progress bar shows only in STATE_BUFFERING and is hidden in every other state;
        // ContentLoadingProgressBar may briefly delay its show and hide to avoid flicker.
        override fun onEvents(player: Player, events: Player.Events) {
            when (player.playbackState) {
                Player.STATE_BUFFERING -> binding.progressBar.show()
                else -> binding.progressBar.hide()
            }
        }
    }

    /**
     * Set from the "interaktif" intent extra; when true, showTvDetail expands the interactive
     * sheet after loading.
     */
    private var interaktifMode = false
    /**
     * One client instance of each kind is shared by the chat and interactive WebViews.
     */
    private val chromeClient = WebChromeClient()
    private val webClient = WebViewClient()

    /**
     * Total millis played since the last onResume, summed over closed stretches only.
     */
    private var accumulatedPlayMillis = 0L

    /**
     * Opens a stretch when none is open and closes it otherwise, so each call flips the state.
     * Example: a stretch opened at 10 000 ms and closed at 25 000 ms adds 15 000 ms to
     * accumulatedPlayMillis. A Resume event is sent only when an earlier stretch has already added
     * time. A Pause event is sent on close unless paused is true, which onPause passes.
     */
    private fun updateWatchTimer(paused: Boolean) {
        val now = Calendar.getInstance()
        if (sessionStartMillis == 0L) {
            sessionStartMillis = now.timeInMillis
            // The first open after onResume has zero accumulated time, so starting playback is not
            // reported as a resume.
            if (accumulatedPlayMillis > 0) {
                tvDetail?.let {
                    presenter.trackEvent(this, "Detail Live TV", "Resume", "${it.tv} / ${it.id}")
                }
            }
        } else {
            // A stretch is counted only when it is closed; time in a stretch that is still open is
            // not in the total.
            accumulatedPlayMillis += now.timeInMillis - sessionStartMillis
            sessionStartMillis = 0
            if (!paused) {
                tvDetail?.let {
                    presenter.trackEvent(this, "Detail Live TV", "Pause", "${it.tv} / ${it.id}")
                }
            }
        }
    }

    // Finds a required child view or fails with the missing view's resource name
    private fun requiredView(id: Int, parent: View): View =
        ViewBindings.findChildViewById<View>(parent, id)
            ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    /**
     * Adapters are created empty before any views exist, because showTvDetail later only replaces
     * their data. The bindings are then built from explicit lookups, so a missing ID fails here
     * with its resource name rather than later with a null view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityComponent = getActivityComponent()
        val appComponent = activityComponent.appComponent
        val pushManager = appComponent.getPushManager()
        ImageUtils.requireNonNull(pushManager)
        adManager = pushManager
        activityHelper = activityComponent.getActivityHelper()
        val dataManager = appComponent.getDataManager()
        ImageUtils.requireNonNull(dataManager)
        val preferencesHelper = appComponent.getPreferencesHelper()
        ImageUtils.requireNonNull(preferencesHelper)
        val presenterPushManager = appComponent.getPushManager()
        ImageUtils.requireNonNull(presenterPushManager)
        presenter = ArticleFragment(dataManager, preferencesHelper, presenterPushManager)
        adapter = TvDetailAdapter()
        adapter.items = emptyList()
        scheduleProgramAdapter = ScheduleProgramAdapter()
        scheduleProgramAdapter.selectedDate = ""
        scheduleProgramAdapter.fullSchedule = emptyList()
        scheduleProgramAdapter.programs = emptyList()
        scheduleDateAdapter = ScheduleDateAdapter()
        scheduleDateAdapter.dates = emptyList()
        // These two labels are the initial date items; showTvDetail later replaces the adapter's
        // dates with a full seven-day list.
        scheduleDateAdapter.items = listOf(
            ScheduleDateAdapter.ScheduleDateItem("Hari Ini", true),
            ScheduleDateAdapter.ScheduleDateItem("Besok", false)
        )

        // Inflated without a parent; setContentView later attaches the root.
        val view = layoutInflater.inflate(R.layout.activity_tv_detail, null, false)
        requiredView(R.id.tv_app_bar, view) as AppBarLayout
        val castControlView = requiredView(R.id.tv_cast_control, view) as PlayerControlView
        val castIndicator = requiredView(R.id.tv_cast_indicator, view) as TextView

        val footerView = requiredView(R.id.tv_chat_sheet, view)
        // The same IDs (tv_btn_close, tv_sheet_handle, webview) are looked up again under the side
        // menu and schedule sheet. Each lookup is scoped to its parent, so each sheet gets its own
        // child.
        val footerClose = requiredView(R.id.tv_btn_close, footerView) as ImageView
        val footerLayout = footerView as ConstraintLayout
        requiredView(R.id.tv_sheet_title, footerView) as TextView
        val footerHandle = requiredView(R.id.tv_sheet_handle, footerView)
        val footerWebView = requiredView(R.id.webview, footerView) as WebView
        val footerBinding = ChatSheetBinding(footerLayout, footerClose, footerLayout, footerHandle, footerWebView)

        requiredView(R.id.tv_collapsing_toolbar, view) as CollapsingToolbarLayout
        val drawerView = requiredView(R.id.tv_drawer, view)
        val btnInfo = requiredView(R.id.tv_btn_info, drawerView) as ImageView
        val btnShare = requiredView(R.id.tv_btn_share, drawerView) as ImageView
        val btnInteraktif = requiredView(R.id.tv_btn_interaktif, drawerView) as ImageView
        val btnMore = requiredView(R.id.tv_btn_more, drawerView) as ImageView
        val btnSchedule = requiredView(R.id.tv_btn_schedule, drawerView) as ImageView
        val placeholderView = requiredView(R.id.tv_drawer_placeholder, drawerView)
        requiredView(R.id.tv_live_label, drawerView) as TextView

        // The header shimmer's nine line views are looked up in order and passed to
        // LiveTvShimmerBinding by index, so the list order must match the constructor's parameter
        // order.
        val headerView = requiredView(R.id.tv_header_shimmer, drawerView)
        val headerLines = listOf(
            R.id.tv_line_1, R.id.tv_line_2, R.id.tv_line_3, R.id.tv_line_4, R.id.tv_line_5,
            R.id.tv_line_6, R.id.tv_line_7, R.id.tv_line_8, R.id.tv_line_9
        ).map { requiredView(it, headerView) }
        val headerLayout = headerView as ConstraintLayout
        requiredView(R.id.tv_header_shimmer_frame, headerView) as ShimmerFrameLayout
        val headerBinding = LiveTvShimmerBinding(
            headerLayout, headerLines[0], headerLines[1], headerLines[2], headerLines[3],
            headerLines[4], headerLines[5], headerLines[6], headerLines[7], headerLines[8],
            headerLayout
        )

        val liveTvList = requiredView(R.id.tv_live_list, drawerView) as RecyclerView
        requiredView(R.id.tv_drawer_label, drawerView) as TextView
        val description = requiredView(R.id.tv_description, drawerView) as TextView
        requiredView(R.id.tv_drawer_live_title, drawerView) as TextView
        requiredView(R.id.tv_drawer_schedule_title, drawerView) as TextView
        val sectionTitle = requiredView(R.id.tv_section_title, drawerView) as TextView
        val infoLayout = requiredView(R.id.tv_info_layout, drawerView) as ConstraintLayout

        val cardView = requiredView(R.id.tv_schedule_card, drawerView)
        // tv_line_2 and tv_line_4 also exist under the header, but this lookup is scoped to the
        // card, so it returns the card's own copies.
        val cardTopLines = listOf(R.id.tv_line_2, R.id.tv_line_4, R.id.tv_line_10).map { requiredView(it, cardView) }
        val cardLayout = cardView as ConstraintLayout
        val cardBottomLines = listOf(R.id.tv_line_11, R.id.tv_line_12, R.id.tv_line_13, R.id.tv_line_14, R.id.tv_line_15)
            .map { requiredView(it, cardView) }
        requiredView(R.id.tv_card_shimmer_frame, cardView) as ShimmerFrameLayout
        val cardItemBinding = ScheduleShimmerBinding(
            cardLayout, cardTopLines[0], cardTopLines[1], cardTopLines[2], cardLayout,
            cardBottomLines[0], cardBottomLines[1], cardBottomLines[2], cardBottomLines[3], cardBottomLines[4]
        )

        val channelImage = requiredView(R.id.tv_channel_image, drawerView) as ImageView
        val channelInfo = requiredView(R.id.tv_channel_info, drawerView) as LinearLayout
        val channelName = requiredView(R.id.tv_channel_name, drawerView) as TextView
        val noProgramText = requiredView(R.id.tv_no_program, drawerView) as TextView
        val programName = requiredView(R.id.tv_program_name, drawerView) as TextView
        val programTime = requiredView(R.id.tv_program_time, drawerView) as TextView
        val drawerLayout = drawerView as ConstraintLayout
        // TvInfoBinding is filled through properties rather than a constructor; each field set
        // here is read later, in showTvDetail and showContentPlaceholder.
        val drawerBinding = TvInfoBinding()
        drawerBinding.root = drawerLayout
        drawerBinding.btnInfo = btnInfo
        drawerBinding.btnShare = btnShare
        drawerBinding.btnInteraktif = btnInteraktif
        drawerBinding.btnMore = btnMore
        drawerBinding.btnSchedule = btnSchedule
        drawerBinding.placeholderView = placeholderView
        drawerBinding.headerBinding = headerBinding
        drawerBinding.liveTvList = liveTvList
        drawerBinding.sectionTitle = sectionTitle
        drawerBinding.description = description
        drawerBinding.infoLayout = infoLayout
        drawerBinding.cardItemBinding = cardItemBinding
        drawerBinding.channelImage = channelImage
        drawerBinding.channelInfo = channelInfo
        drawerBinding.channelName = channelName
        drawerBinding.noProgramText = noProgramText
        drawerBinding.programName = programName
        drawerBinding.programTime = programTime

        requiredView(R.id.tv_cover_image, view) as CropImageView
        // The interactive sheet repeats tv_btn_close, tv_sheet_title, tv_sheet_handle and webview,
        // which are resolved within this sheet only.
        val sideMenuView = requiredView(R.id.tv_interaktif_sheet, view)
        val interaktifEmpty = requiredView(R.id.tv_interaktif_empty, sideMenuView) as ConstraintLayout
        val interaktifClose = requiredView(R.id.tv_btn_close, sideMenuView) as ImageView
        val pollingButton = requiredView(R.id.tv_btn_polling, sideMenuView) as Button
        val surveyButton = requiredView(R.id.tv_btn_survey, sideMenuView) as Button
        val kuisChip = requiredView(R.id.tv_chip_kuis, sideMenuView) as Chip
        val polingChip = requiredView(R.id.tv_chip_poling, sideMenuView) as Chip
        val surveyChip = requiredView(R.id.tv_chip_survey, sideMenuView) as Chip
        val interaktifChips = requiredView(R.id.tv_interaktif_chips, sideMenuView) as ChipGroup
        val sideMenuLayout = sideMenuView as ConstraintLayout
        requiredView(R.id.tv_interaktif_title, sideMenuView) as TextView
        requiredView(R.id.tv_sheet_title, sideMenuView) as TextView
        val sideMenuHandle = requiredView(R.id.tv_sheet_handle, sideMenuView)
        val sideMenuWebView = requiredView(R.id.webview, sideMenuView) as WebView
        val sideMenuBinding = InteraktiviSheetBinding(
            sideMenuLayout, interaktifEmpty, interaktifClose, pollingButton, surveyButton,
            kuisChip, polingChip, surveyChip, interaktifChips, sideMenuLayout, sideMenuHandle, sideMenuWebView
        )

        val progressBar = requiredView(R.id.tv_progress, view) as ContentLoadingProgressBar
        val toolbar = requiredView(R.id.view_toolbar, view) as Toolbar
        val tvPlayer = requiredView(R.id.tv_player, view) as PlayerView

        val scheduleView = requiredView(R.id.tv_schedule_sheet, view)
        val scheduleClose = requiredView(R.id.tv_btn_close, scheduleView) as ImageView
        val scheduleRecycler = requiredView(R.id.tv_schedule_dates, scheduleView) as RecyclerView
        val scheduleDetailRecycler = requiredView(R.id.tv_schedule_programs, scheduleView) as RecyclerView
        val scheduleHandle = requiredView(R.id.tv_sheet_handle, scheduleView)
        val scheduleImage = requiredView(R.id.tv_channel_image, scheduleView) as ImageView
        val scheduleTitle = requiredView(R.id.tv_channel_name, scheduleView) as TextView
        val scheduleSubtitle = requiredView(R.id.tv_no_program, scheduleView) as TextView
        val scheduleLayout = scheduleView as ConstraintLayout
        // Built from the schedule sheet views and later exposed as binding.chatSheet; the schedule
        // lists and close handle are wired through that name.
        val chatSheetBinding = ScheduleSheetBinding(
            scheduleLayout, scheduleClose, scheduleRecycler, scheduleDetailRecycler, scheduleHandle,
            scheduleImage, scheduleTitle, scheduleSubtitle, scheduleLayout
        )

        val rootLayout = view as CoordinatorLayout
        // The slot order must match ActivityTvDetailBinding's constructor, since several slots
        // share the same types.
        binding = ActivityTvDetailBinding(
            rootLayout, castControlView, castIndicator, footerBinding, drawerBinding,
            sideMenuBinding, progressBar, toolbar, tvPlayer, chatSheetBinding
        )
        setContentView(binding.root)

        // The presenter holds this view until releaseResources clears it.
        presenter.view = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The shared CastContext lets the controller switch playback between local PlayerView and
        // a cast session, with the cast control and indicator views showing cast state.
        val googleCastContext = CastContext.getSharedInstance(this)
        playerHelper = CastAwarePlayerController(
            this,
            googleCastContext,
            binding.tvPlayer,
            binding.castControlView,
            binding.castIndicator,
            playerListener,
            TvPlayerEventListener()
        )

        scheduleSheetBehavior = BottomSheetBehavior.from(binding.chatSheet.root)
        interaktiviSheetBehavior = BottomSheetBehavior.from(binding.sideMenu.root)
        chatSheetBehavior = BottomSheetBehavior.from(binding.footer.root)

        // Empty click listeners make each sheet root clickable, so taps on a sheet's blank areas
        // are consumed by the sheet instead of reaching the views behind it.
        binding.chatSheet.root.setOnClickListener { }
        binding.sideMenu.root.setOnClickListener { }
        binding.footer.root.setOnClickListener { }

        with(binding.chatSheet) {
            // Programs scroll vertically, while the dates scroll as a horizontal strip above them.
            this.footerView.adapter = getScheduleProgramAdapter()
            this.footerView.layoutManager = LinearLayoutManager(this@TvDetailActivity)
            listView.adapter = scheduleDateAdapter
            listView.layoutManager = LinearLayoutManager(
                    this@TvDetailActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false)
            scheduleDateAdapter.listener = TvScheduleDateListener(this@TvDetailActivity)
            // The same collapse listener class is used with code 1 here and code 0 on the
            // interactive sheet's header.
            actionView.setOnClickListener(TvSheetCollapseListener(this@TvDetailActivity, 1))
        }

        with(binding.sideMenu) {
            headerView.setOnClickListener(TvSheetCollapseListener(this@TvDetailActivity, 0))
            btnSurvey.setOnClickListener(TvMenuClickListener(this@TvDetailActivity, 0))
            btnPolling.setOnClickListener(TvPanelClickListener(this@TvDetailActivity, 0))
        }

        // interaktifMode is read before loadLiveTv is called, so it is already set when
        // showTvDetail runs.
        intent.run {
            getIntExtra("tv", UNSET).let {
                interaktifMode = getBooleanExtra("interaktif", false)
                // With no "tv" extra the id is UNSET, nothing is requested, and the screen keeps
                // its empty adapters.
                if (it != UNSET) {
                    presenter.loadLiveTv(it)
                }
            }
        }

        // The chat and interactive WebViews get identical settings: JavaScript and DOM storage on,
        // no cache, pinch zoom without on-screen controls.
        with(binding.footer.overlay.settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            // Appends a fixed suffix and the app version name to the WebView's default user agent
            // instead of replacing it.
            userAgentString += String.format(
                    "/examplenet/exampleapp/android %s",
                    AppUtils.getVersionName(this@TvDetailActivity)
            )
        }
        binding.footer.overlay.webChromeClient = chromeClient
        binding.footer.overlay.webViewClient = webClient

        with(binding.sideMenu.webView.settings) {
            javaScriptEnabled = true
            allowFileAccess = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            userAgentString += String.format(
                    "/examplenet/exampleapp/android %s",
                    AppUtils.getVersionName(this@TvDetailActivity)
            )
        }
        binding.sideMenu.webView.webChromeClient = chromeClient
        binding.sideMenu.webView.webViewClient = webClient
    }

    fun getPresenter(): ArticleFragment {
        return presenter
    }

    fun getScheduleProgramAdapter(): ScheduleProgramAdapter {
        return scheduleProgramAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.tv_menu, menu)
        // Binds the Cast route button to the menu item with id cast, so casting can be started
        // from the toolbar.
        CastButtonFactory.setUpMediaRouteButton(applicationContext, menu,
                R.id.cast)
        return true
    }

    /**
     * Only the toolbar up arrow is handled here, and it acts like the back button; every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A stretch still open is closed with paused=true, so its time is counted but no Pause event
     * is sent.
     */
    override fun onPause() {
        super.onPause()

        if (sessionStartMillis != 0L) {
            updateWatchTimer(true)
        }

        // Playback stops whenever the activity leaves the foreground; onResume restarts it.
        playerHelper.stop()

        // One milestone event is sent per pause, based on total play since the last onResume, and
        // only when that total is at least 3 seconds. Thresholds are checked from largest down and
        // the first match wins. Example: 1 200 000 ms (20 minutes) fails the 60, 45 and 30 minute
        // checks but passes 900 000 ms, giving "Play 15 Minutes".
        accumulatedPlayMillis.let { accumulatedPlayMillis ->
            if (accumulatedPlayMillis >= 3 * 1000) {
                tvDetail?.run {
                    val milestone = when {
                        accumulatedPlayMillis >= 60 * 60 * 1000 -> "Play > 60 Minutes"
                        accumulatedPlayMillis >= 45 * 60 * 1000 -> "Play 45 Minutes"
                        accumulatedPlayMillis >= 30 * 60 * 1000 -> "Play 30 Minutes"
                        accumulatedPlayMillis >= 15 * 60 * 1000 -> "Play 15 Minutes"
                        accumulatedPlayMillis >= 10 * 60 * 1000 -> "Play 10 Minutes"
                        accumulatedPlayMillis >= 5 * 60 * 1000 -> "Play 5 Minutes"
                        accumulatedPlayMillis >= 60 * 1000 -> "Play 1 Minutes"
                        accumulatedPlayMillis >= 30 * 1000 -> "Play 30 Seconds"
                        accumulatedPlayMillis >= 3 * 1000 -> "Play 3 Seconds"
                        else -> ""
                    }
                    presenter.trackEvent(this@TvDetailActivity,
                            "Detail Live TV",
                            milestone,
                            "$tv / $id")
                }
            }
        }
    }

    /**
     * Counters restart from zero, so milestones describe one foreground visit and not the whole
     * lifetime of the activity.
     */
    override fun onResume() {
        super.onResume()
        presenter.refresh()

        sessionStartMillis = 0
        accumulatedPlayMillis = 0
        // The stream URL is empty until showTvDetail sets it, so playback does not start on a
        // resume that comes before the first load.
        if (playerHelper.hls.isNotEmpty()) {
            playerHelper.start()
        }
    }

    /**
     * Drops the presenter's reference to this activity so later presenter callbacks do not reach
     * it.
     */
    override fun releaseResources() {
        presenter.view = null
    }

    /**
     * The fragment is wrapped in a body tag and loaded with a fixed base URL, so relative links
     * and resources in it resolve against that host.
     */
    fun showInteraktifHtml(kuis: String) {
        val html = "<body>" + kuis + "</body>"
        binding.sideMenu.webView.loadDataWithBaseURL("https://portal.example", html, "text/html", "utf-8", null)
    }

    /**
     * Clears all three interactive chips; showTvDetail calls it before checking one, so at most
     * one chip stays checked.
     */
    fun resetInteraktifToggles() {
        binding.sideMenu.run {
            chipSurvey.isChecked = false
            chipPoling.isChecked = false
            chipKuis.isChecked = false
        }
    }

    /**
     * Fills every part of the screen from one TvDetail and starts playback; it can run again on
     * refresh, rebinding listeners and replacing adapter data each time.
     */
    override fun showTvDetail(tvDetail: TvDetail) {
        presenter.analyticsTracker.sendScreenView(this, String.format("Watch/Live TV/%s", tvDetail.tv))
        this.tvDetail = tvDetail
        // Spaces are removed and the name is lowercased for the ad placement key. Example: "My TV"
        // becomes "mytv", and the lookup uses "livestreamingmytv".
        var tvName = tvDetail.tv.replace(" ", "")
        tvName = tvName.lowercase(Locale.getDefault())
        // The ad unit changes only when a placement is found; otherwise any ad unit set earlier is
        // kept.
        presenter.adLoader.findPlacementItem("712", "livestreaming" + tvName)?.let {
            playerHelper.adUnitId = it.ad_id
        }

        // The share icon is looked up inside the player's own control layout, and it is optional
        // there, so nothing is bound if the layout lacks it.
        binding.tvPlayer.findViewById<ImageView>(R.id.share)?.setOnClickListener(TvShareListener(
                this,
                tvDetail,
                0))
        // hls and title must be set before start(), which plays whatever they hold.
        playerHelper.hls = tvDetail.video
        playerHelper.title = tvDetail.tv
        playerHelper.start()

        adapter.onItemClick = CallbackWrapper(this, 3)
        binding.drawer.run {
            liveTvList.adapter = adapter
            liveTvList.layoutManager = LinearLayoutManager(this@TvDetailActivity)
            btnSchedule.setOnClickListener(TvMenuClickListener(this@TvDetailActivity, 1))
            btnInteraktif.setOnClickListener(DispatchClickListener(this@TvDetailActivity, tvDetail, 19))
            btnShare.setOnClickListener(TvShareListener(this@TvDetailActivity, tvDetail, 1))
            btnInfo.setOnClickListener(TvDetailActionListener(this@TvDetailActivity, tvDetail, 1))
            binding.footer.topBar.setOnClickListener(TvPanelClickListener(this@TvDetailActivity, 1))
            ImageUtils.loadImageWithPlaceholder(binding.root.context, channelImage, tvDetail.image, R.drawable.ph_4x3)
            channelName.text = tvDetail.tv

            val context = binding.root.context
            // A null program name means nothing is on air: the "no program" text replaces the name
            // and time rows.
            if (tvDetail.schedule.programName != null) {
                programName.text = tvDetail.schedule.programName
                programTime.text = context.getString(R.string.live_tv_title, tvDetail.schedule.start, tvDetail.schedule.end)
                noProgramText.visibility = View.GONE
                programName.visibility = View.VISIBLE
                programTime.visibility = View.VISIBLE
            } else {
                noProgramText.visibility = View.VISIBLE
                programName.visibility = View.GONE
                programTime.visibility = View.GONE
            }

            sectionTitle.text = context.getString(R.string.live_tv_by, tvDetail.tv)

            // The current channel is removed by id, so the list only offers switching to other
            // live channels.
            adapter.items = tvDetail.liveTv.filter { it.id != tvDetail.id }
            adapter.notifyDataSetChanged()

            infoLayout.visibility = View.VISIBLE
            channelInfo.visibility = View.VISIBLE
        }

        // The chat page is addressed by the channel's chatId passed as a query parameter.
        binding.footer.overlay.loadUrl("https://chat.portal.example/build/" + "?idChannel=" + tvDetail.chatId)
        binding.chatSheet.run {
            ImageUtils.loadImageWithPlaceholder(binding.root.context, extraView, tvDetail.image, R.drawable.ph_4x3)
            titleView.text = tvDetail.tv
        }

        // selectedDate comes from the first program of the first day, and selectDay(0) runs only
        // when at least one day exists. An empty first day still selects day 0 but keeps the
        // previous selectedDate.
        getScheduleProgramAdapter().currentSchedule = tvDetail.schedule
        getScheduleProgramAdapter().onItemClick = SelectDaoOperation(this, 4)
        getScheduleProgramAdapter().run {
            fullSchedule = tvDetail.fullSchedule
            if (fullSchedule.isNotEmpty()) {
                if (fullSchedule[0].isNotEmpty()) {
                    selectedDate = fullSchedule[0][0].date
                }
                selectDay(0)
            }
        }

        // Builds seven date labels in GMT+7: the first two fixed labels stand for today and
        // tomorrow, and the rest are yyyy-MM-dd. The calendar moves one day on every pass,
        // including the labelled ones, so the third entry is two days after today. The first entry
        // is then selected.
        scheduleDateAdapter.run {
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            format.timeZone = TimeZone.getTimeZone("GMT+7")
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT+7")
            val days = ArrayList<String>()
            for (day in 0 until 7) {
                when (day) {
                    0 -> days.add("Hari Ini")
                    1 -> days.add("Besok")
                    else -> days.add(format.format(calendar.time))
                }
                calendar.add(Calendar.DATE, 1)
            }
            dates = days
            selectDate(0)
        }

        // Each of kuis, poling and survey that is non-empty shows its chip and binds its listener.
        // The last non-empty one in that order decides which chip ends up checked and which HTML
        // loads. Example: with kuis and survey both set and poling empty, the survey chip is
        // checked and the survey HTML is shown.
        val content = tvDetail.interaktivi.content
        var kuis: String?
        if (content != null) {
            if (content.kuis != "") {
                kuis = content.kuis
                binding.sideMenu.chipKuis.visibility = View.VISIBLE
                binding.sideMenu.chipKuis.setOnClickListener(HomeClickListener(this, content, 21))
                resetInteraktifToggles()
                binding.sideMenu.chipKuis.isChecked = true
            } else {
                kuis = null
            }

            if (content.poling != "") {
                kuis = content.poling
                binding.sideMenu.chipPoling.visibility = View.VISIBLE
                binding.sideMenu.chipPoling.setOnClickListener(ItemClickListener(this, content, 15))
                resetInteraktifToggles()
                binding.sideMenu.chipPoling.isChecked = true
            }
            if (content.survey != "") {
                kuis = content.survey
                binding.sideMenu.chipSurvey.visibility = View.VISIBLE
                binding.sideMenu.chipSurvey.setOnClickListener(DispatchClickListener(this, content, 18))
                resetInteraktifToggles()
                binding.sideMenu.chipSurvey.isChecked = true
            }
        } else {
            kuis = null
        }
        // When no interactive content exists, the WebView keeps whatever it showed before.
        if (kuis != null) {
            showInteraktifHtml(kuis)
        }
        // Expands the interactive sheet when the screen was opened for it, then asks the presenter
        // to refresh.
        if (interaktifMode) {
            interaktiviSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            presenter.refresh()
        }

        // The more button gets action code 0, and the info button above gets code 1 of the same
        // listener class.
        binding.drawer.btnMore.setOnClickListener(TvDetailActionListener(
                this@TvDetailActivity,
                tvDetail,
                0))
    }

    /**
     * Shows the interactive chips and WebView and hides the empty state; showSecondaryViews sets
     * the opposite visibilities.
     */
    override fun showWebLoading() {
        binding.sideMenu.run {
            emptyView.visibility = View.GONE
            chipGroup.visibility = View.VISIBLE
            webView.visibility = View.VISIBLE
        }
    }

    override fun showSecondaryViews() {
        binding.sideMenu.run {
            emptyView.visibility = View.VISIBLE
            chipGroup.visibility = View.GONE
            webView.visibility = View.GONE
        }
    }

    /**
     * Hides the shimmer content of both the header and the schedule card, and shows the drawer
     * placeholder in their place.
     */
    override fun showContentPlaceholder() {
        binding.drawer.run {
            headerBinding.contentLayout.visibility = View.GONE
            cardItemBinding.contentGroup.visibility = View.GONE
            placeholderView.visibility = View.VISIBLE
        }
    }
}
