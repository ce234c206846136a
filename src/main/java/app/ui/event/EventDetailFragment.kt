/*
 * Shows the detail screen for one event, in one of two modes chosen by the "live" argument. An
 * upcoming event shows its cover, date and description with a list of other events; a live event
 * plays its stream with a cast button and a list of popular videos. onCreate builds the adapters
 * and presenter and reads the arguments, onCreateView binds the layout by hand, and onViewCreated
 * attaches the presenter and builds the player controller. onResume either restarts a loaded live
 * stream or sends network requests, whose callbacks are given the presenter; the EventView methods
 * here then fill the screen. Time spent watching a live stream is added up over play/pause changes
 * and reported through the presenter when the fragment pauses.
 */
package app.ui.event

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.DispatchClickListener
import app.article.adapter.ItemClickListener
import app.view.ViewFinder
import app.cast.CastAwarePlayerController
import app.channel.HomeClickListener
import app.click.ClickDispatcher
import app.click.ImageUtils
import app.component.AppComponent
import app.helper.AppConstants
import images.ImageUrls
import app.dao.BodyCheckCallback
import app.dao.FallbackCallback
import app.dao.SuccessCheckCallback
import animation.Holder
import app.databinding.NewsItemBinding
import app.ui.ListItemBinding
import app.databinding.EventListShimmerBinding
import app.databinding.EventSectionShimmerBinding
import app.databinding.EventShimmerBinding
import app.databinding.PlayerBinding2
import app.net.ApiFactory
import app.room.blocking.DbQueryOrAnalyticsTask
import app.newsfeed.EventAdapter
import app.newsfeed.NewsFeedVideoAdapter
import app.tasks.UiActionTask
import app.util3.DataHolder
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import androidx.media3.common.Player
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.MoreEventResponse
import org.pelsatra.rss.data.model.pojo.VideoResponse
import retrofit2.Callback
import app.base.BaseActivity
import org.pelsatra.rss.ui.custom.CropImageView

class EventDetailFragment : Fragment(), EventView {

    /**
     * Built in onCreate; its view is set in onViewCreated and cleared in onDestroyView, and its
     * tracker, trackEvent and repository are used throughout.
     */
    lateinit var presenter: AnalyticsEventHandler

    lateinit var popularAdapter: NewsFeedVideoAdapter
    lateinit var adapter: EventAdapter
    /**
     * Assigned only in onViewCreated, and only when a context exists; openEvent (live), onPause
     * and onResume all use it.
     */
    lateinit var playerHelper: CastAwarePlayerController
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class depends
     * on that window.
     */
    var binding: PlayerBinding2? = null

    /**
     * Set only by openEvent; once it is non-null, onResume stops fetching and only resumes
     * playback.
     */
    var event: DetikEvent? = null
    /**
     * Read from the "live" argument, false by default; it selects the layout in openEvent, the
     * cast menu, and which list onResume requests.
     */
    var isLive: Boolean = false
    /**
     * Holds the moment the current timing session began; 0 means no session is open.
     */
    var pausedAtMillis: Long = 0
    /**
     * Total milliseconds of closed sessions; it only grows and is never reset here.
     */
    var watchedMillis: Long = 0
    /**
     * Read from the "event" argument; 0 means onResume makes no request.
     */
    var eventId: Int = 0

    /**
     * take(3) keeps at most the first three items: five items keep indices 0 to 2, two items keep
     * both; then the popular container is shown.
     */
    override fun showEventList(events: ArrayList<NewsFeedVideoItem>) {
        this.popularAdapter.items = events.take(3)
        this.popularAdapter.notifyDataSetChanged()
        this.binding!!.emptyLayout.visibility = View.VISIBLE
    }

    /**
     * Replaces the adapter's whole list rather than adding to it, then reveals the more-events
     * container.
     */
    override fun appendEvents(events: ArrayList<DetikEvent>) {
        this.adapter.events = events
        this.adapter.notifyDataSetChanged()
        this.binding!!.containerLayout.visibility = View.VISIBLE
    }

    /**
     * Sets iconView of the nested presenter binding to GONE; it needs a live binding, so it must
     * only run while the view exists.
     */
    override fun showLoading() {
        val binding = this.binding!!
        binding.presenter.iconView.visibility = View.GONE
    }

    /**
     * Hides listener.flag, which onResume makes visible before requesting more events in non-live
     * mode.
     */
    override fun hideLoading() {
        val binding = this.binding!!
        binding.listener.flag.visibility = View.GONE
    }

    /**
     * Hides viewModel.secondary, which onResume makes visible before the live video request.
     */
    override fun showError() {
        val binding = this.binding!!
        binding.viewModel.secondary.visibility = View.GONE
    }

    /**
     * Fills the whole screen from one event. The isLive branch picks between the upcoming layout
     * (player hidden, footer shown) and the live layout (schedule line and stream playback). Both
     * branches then share the date, title, cover, description and click wiring.
     */
    override fun openEvent(event: DetikEvent) {
        this.event = event
        this.binding!!.contentLayout.visibility = View.VISIBLE

        // The tracked screen path ends with the event's title and id, separated by slashes.
        if (!this.isLive) {
            val context = this.context
            if (context != null) {
                presenter.tracker.trackScreen(context, "Watch/Akan Datang/" + event.title + "/" + event.id)
            }

            this.binding!!.playerView.visibility = View.GONE
            this.binding!!.footerLayout.visibility = View.VISIBLE

            val startDate = event.schedule.startDateTimestamp.toLong()

            val monthNames = AppConstants.monthNames
            try {
                val format = SimpleDateFormat("yyyy-MM-dd", Locale("ID"))
                format.timeZone = TimeZone.getTimeZone("GMT+7")
                val startCalendar = Calendar.getInstance()
                startCalendar.setTime(Date(startDate * 1000))
                val endCalendar = Calendar.getInstance()
                val startTime = format.parse(format.format(startCalendar.getTime()))
                val endTime = format.parse(format.format(endCalendar.getTime()))

                if (startTime != null && endTime != null) {
                    val diff = startTime.time - endTime.time
                    val diffDays = (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS))
                }

            } catch (e: Exception) {
            }

            // The upcoming layout uses the event_watch string as subtitle and hides the schedule
            // line that only live events show.
            val w = getString(R.string.event_watch)
            this.binding!!.subtitleView.text = w
            this.binding!!.retryView.visibility = View.GONE
        } else {
            this.binding!!.retryView.visibility = View.VISIBLE
            // The schedule timestamp is in seconds, which is why it is multiplied by 1000 to build
            // a Date.
            val startDate = event.schedule.startDateTimestamp.toLong()

            // Built in GMT+7 from four parts. The day name is uppercased from dayNames, indexed by
            // DAY_OF_WEEK − 1, so Sunday (value 1) reads index 0. Then comes the day of month,
            // then the month name from ImageUrls.months indexed by the 0-based MONTH, then sdf's
            // year and 24-hour time, giving "<DAY>, 5 <month> <yyyy> 19:30 WIB". Any exception,
            // such as an index past a list's end, leaves the line empty.
            var dateString = ""
            try {
                val sdf = SimpleDateFormat("yyyy HH:mm", Locale("ID"))
                sdf.timeZone = TimeZone.getTimeZone("GMT+7")
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"))
                calendar.setTime(Date(startDate * 1000))
                val day = AppConstants.dayNames.get(calendar.get(Calendar.DAY_OF_WEEK) - 1).uppercase()

                val date = calendar.get(Calendar.DATE)
                val month = ImageUrls.months.get(calendar.get(Calendar.MONTH))
                val time = sdf.format(calendar.time)

                dateString = "$day, $date $month $time WIB"
            } catch (e: Exception) {
                dateString = ""
            }
            this.binding!!.retryView.text = dateString
            val context = this.context
            if (context != null) {
                presenter.tracker.trackScreen(context, "Watch/Sedang Tayang/" + event.title + "/" + event.id)
            }
            this.binding!!.playerView.visibility = View.VISIBLE
            // findViewById returns null when the controller layout has no exo_fullscreen view; the
            // safe call then skips the listener.
            val fullScreenButton = this.binding!!.playerView.findViewById<ImageView>(R.id.exo_fullscreen)
            fullScreenButton?.setOnClickListener(
                HomeClickListener(this, event, 20)
            )

            // The URL and title are stored on the controller before startPlayback; onResume later
            // reads this stored videoUrl to restart playback.
            val hlsUrl = event.video.hlsCombine
            val title = event.title
            this.playerHelper.videoUrl = hlsUrl
            this.playerHelper.title = title
            playerHelper.startPlayback()
        }

        // Unlike the live schedule, this text uses AppConstants.monthNames, keeps the day name's
        // case and ends with the year, e.g. "<day>, 5 <month> <year>"; a failure leaves it empty.
        val eventDate = event.schedule.startDateTimestamp.toLong()
        var dateText = ""

        try {
            val startCalendar = Calendar.getInstance()
            startCalendar.time = Date(eventDate * 1000)
            // Setting the zone after the time keeps the same instant, so the fields read below are
            // computed in GMT+7.
            startCalendar.timeZone = TimeZone.getTimeZone("GMT+7")
            val day = AppConstants.dayNames[startCalendar.get(Calendar.DAY_OF_WEEK) - 1]
            val date = startCalendar.get(Calendar.DATE)
            val month = AppConstants.monthNames[startCalendar.get(Calendar.MONTH)]
            val year = startCalendar.get(Calendar.YEAR)

            dateText = day + ", " + date + " " + month + " " + year
        } catch (e: Exception) {
        }

        this.binding!!.dateView.text = dateText
        this.binding!!.emptyView.text = event.title


        // The cover loads into cropView with a placeholder drawable, using the root layout's
        // context.
        ImageUtils.loadImageWithPlaceholder(this.binding!!.rootLayout.context, this.binding!!.cropView, event.image, R.drawable.profile_image_placeholder)
        this.binding!!.imageView.setOnClickListener(
            ItemClickListener(event, this, 14)
        )

        // FROM_HTML_MODE_COMPACT turns the description's HTML into styled text, with block
        // elements separated by single line breaks.
        val description = Html.fromHtml(event.description, Html.FROM_HTML_MODE_COMPACT)
        this.binding!!.errorView.text = description


        this.binding!!.cropView.setOnClickListener(
            DispatchClickListener(this, event, 16))
    }

    /**
     * Passed to the player controller in onViewCreated; it drives both the loading bar and the
     * watch-time sessions.
     */
    val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // Playback state 2 shows the loading bar, any other state hides it
            if (player.playbackState == 2) {
                // Showing the bar is posted to its message queue as a UiActionTask, while hiding
                // it happens at once.
                val bar = (binding!!).loadingBar
                bar.post(UiActionTask(bar, 15))
            } else {
                binding!!.loadingBar.hide()
            }
        }

        // Each play-when-ready change flips the timing session, whatever the new value is: one
        // change opens a session and the next closes it and adds its length.
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            updateWatchTime(false)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must be a BaseActivity whose getAdLoader().primary is an AppComponent;
        // otherwise these casts throw ClassCastException.
        val appComponent = (this.activity as BaseActivity).getAdLoader().primary as AppComponent

        // The event list starts empty and stays so until appendEvents replaces it.
        adapter = EventAdapter()
        adapter.events = emptyList()

        // Each dependency taken from the component is passed through checkNotNullFromComponent
        // before use.
        val adManager = appComponent.getAdManager()
        ImageUtils.checkNotNullFromComponent(adManager)
        this.popularAdapter = NewsFeedVideoAdapter(adManager)

        val session = appComponent.getSession()
        ImageUtils.checkNotNullFromComponent(session)
        // The ad manager is fetched a second time for the presenter, separately from the one given
        // to the popular adapter.
        val presenterAdManager = appComponent.getAdManager()
        ImageUtils.checkNotNullFromComponent(presenterAdManager)
        presenter = AnalyticsEventHandler(session, presenterAdManager)

        this.setHasOptionsMenu(true)

        // Without arguments, or with the keys missing, isLive stays false and eventId stays 0, so
        // onResume makes no request.
        val bundle = this.arguments

        bundle?.let {
            this.isLive = bundle.getBoolean("live")
            this.eventId = bundle.getInt("event")
        }
    }

    /**
     * Only live events get the cast menu; its action_cast item is wired as the media route button.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (this.isLive) {
            inflater.inflate(R.menu.menu_cast, menu)
            super.onCreateOptionsMenu(menu, inflater)
            CastButtonFactory.setUpMediaRouteButton(requireContext(), menu, R.id.action_cast)!!
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstance: Bundle?): View? {
        val view = inflater.inflate(R.layout.layout_event_detail, parent, false)
        // Resolve every view of the layout; the first missing one is reported by its resource name
        var missingId = R.id.tv_btn_more
        // missingId is updated before every lookup, so an early return@lookup leaves the failing
        // id. A full pass returns from onCreateView inside the inline run, so the throw at the end
        // runs only when a view is missing. A view that is present but of the wrong type raises
        // ClassCastException instead.
        run lookup@{
            val imageView = ViewFinder.findChildViewById(R.id.tv_btn_more, view) as ImageView? ?: return@lookup
            missingId = R.id.tv_cast_control
            val controlView = ViewFinder.findChildViewById(R.id.tv_cast_control, view) as PlayerControlView? ?: return@lookup
            missingId = R.id.tv_cast_indicator
            val titleView = ViewFinder.findChildViewById(R.id.tv_cast_indicator, view) as TextView? ?: return@lookup
            missingId = R.id.event_subtitle
            val subtitleView = ViewFinder.findChildViewById(R.id.event_subtitle, view) as TextView? ?: return@lookup
            missingId = R.id.event_divider
            val dividerView = ViewFinder.findChildViewById(R.id.event_divider, view) ?: return@lookup
            missingId = R.id.event_date
            val dateView = ViewFinder.findChildViewById(R.id.event_date, view) as TextView? ?: return@lookup
            missingId = R.id.event_header
            // Some views, such as the header, caption row and label, are looked up only to check
            // that they exist and are not stored.
            ViewFinder.findChildViewById(R.id.event_header, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.event_content
            val contentLayout = ViewFinder.findChildViewById(R.id.event_content, view) as ConstraintLayout? ?: return@lookup
            missingId = R.id.tv_cover_image
            val cropView = ViewFinder.findChildViewById(R.id.tv_cover_image, view) as CropImageView? ?: return@lookup
            missingId = R.id.event_icon
            val iconView = ViewFinder.findChildViewById(R.id.event_icon, view) as ImageView? ?: return@lookup
            missingId = R.id.event_caption
            val captionView = ViewFinder.findChildViewById(R.id.event_caption, view) as TextView? ?: return@lookup
            missingId = R.id.event_caption_row
            ViewFinder.findChildViewById(R.id.event_caption_row, view) as LinearLayout? ?: return@lookup
            missingId = R.id.event_shimmer
            val shimmerView = ViewFinder.findChildViewById(R.id.event_shimmer, view) ?: return@lookup

            // The nested shimmer layouts search inside their own view and keep their own id
            // variable, so a missing child is thrown straight away instead of exiting the outer
            // lookup.
            var shimmerMissingId = R.id.tv_line_1
            val presenterBinding = run shimmer@{
                val firstView = ViewFinder.findChildViewById(R.id.tv_line_1, shimmerView) ?: return@shimmer null
                shimmerMissingId = R.id.tv_line_2
                val secondView = ViewFinder.findChildViewById(R.id.tv_line_2, shimmerView) ?: return@shimmer null
                shimmerMissingId = R.id.tv_line_4
                val thirdView = ViewFinder.findChildViewById(R.id.tv_line_4, shimmerView) ?: return@shimmer null
                // The shimmer root must be a ConstraintLayout and is passed to the binding twice.
                val shimmerLayout = shimmerView as ConstraintLayout
                shimmerMissingId = R.id.tv_line_11
                val fourthView = ViewFinder.findChildViewById(R.id.tv_line_11, shimmerView) ?: return@shimmer null
                shimmerMissingId = R.id.tv_line_12
                val fifthView = ViewFinder.findChildViewById(R.id.tv_line_12, shimmerView) ?: return@shimmer null
                shimmerMissingId = R.id.tv_line_13
                val sixthView = ViewFinder.findChildViewById(R.id.tv_line_13, shimmerView) ?: return@shimmer null
                shimmerMissingId = R.id.tv_card_shimmer_frame
                ViewFinder.findChildViewById(R.id.tv_card_shimmer_frame, shimmerView) as ShimmerFrameLayout? ?: return@shimmer null
                EventShimmerBinding(shimmerLayout, firstView, secondView, thirdView, shimmerLayout, fourthView, fifthView, sixthView)
            } ?: throw NullPointerException("Missing required view with ID: " + shimmerView.resources.getResourceName(shimmerMissingId))

            missingId = R.id.event_list_shimmer
            val listenerView = ViewFinder.findChildViewById(R.id.event_list_shimmer, view) ?: return@lookup

            var listenerMissingId = R.id.tv_line_1
            val listenerBinding = run list@{
                val headerView = ViewFinder.findChildViewById(R.id.tv_line_1, listenerView) ?: return@list null
                listenerMissingId = R.id.tv_line_2
                ViewFinder.findChildViewById(R.id.tv_line_2, listenerView) as LinearLayout? ?: return@list null
                listenerMissingId = R.id.tv_line_4
                ViewFinder.findChildViewById(R.id.tv_line_4, listenerView) as LinearLayout? ?: return@list null
                val listenerLayout = listenerView as ConstraintLayout
                listenerMissingId = R.id.tv_card_shimmer_frame
                ViewFinder.findChildViewById(R.id.tv_card_shimmer_frame, listenerView) as ShimmerFrameLayout? ?: return@list null
                EventListShimmerBinding(listenerLayout, headerView, listenerLayout)
            } ?: throw NullPointerException("Missing required view with ID: " + listenerView.resources.getResourceName(listenerMissingId))

            missingId = R.id.event_section_shimmer
            val viewModelView = ViewFinder.findChildViewById(R.id.event_section_shimmer, view) ?: return@lookup
            val viewModelLayout = viewModelView as ConstraintLayout
            // The section shimmer needs only its shimmer frame to exist; its root serves as both
            // binding arguments.
            if (ViewFinder.findChildViewById(R.id.tv_card_shimmer_frame, viewModelView) as ShimmerFrameLayout? == null) {
                throw NullPointerException("Missing required view with ID: " + viewModelView.resources.getResourceName(R.id.tv_card_shimmer_frame))
            }
            val viewModelBinding = EventSectionShimmerBinding(viewModelLayout, viewModelLayout)

            missingId = R.id.event_more_container
            val containerLayout = ViewFinder.findChildViewById(R.id.event_more_container, view) as LinearLayout? ?: return@lookup
            missingId = R.id.tv_progress
            val loadingBar = ViewFinder.findChildViewById(R.id.tv_progress, view) as ContentLoadingProgressBar? ?: return@lookup
            missingId = R.id.event_popular_container
            val emptyLayout = ViewFinder.findChildViewById(R.id.event_popular_container, view) as LinearLayout? ?: return@lookup
            missingId = R.id.event_more_list
            val listView = ViewFinder.findChildViewById(R.id.event_more_list, view) as RecyclerView? ?: return@lookup
            missingId = R.id.event_popular_list
            val secondListView = ViewFinder.findChildViewById(R.id.event_popular_list, view) as RecyclerView? ?: return@lookup
            missingId = R.id.event_footer
            val footerLayout = ViewFinder.findChildViewById(R.id.event_footer, view) as LinearLayout? ?: return@lookup
            missingId = R.id.event_label
            ViewFinder.findChildViewById(R.id.event_label, view) as TextView? ?: return@lookup
            missingId = R.id.event_description
            val errorView = ViewFinder.findChildViewById(R.id.event_description, view) as TextView? ?: return@lookup
            missingId = R.id.event_title
            val emptyView = ViewFinder.findChildViewById(R.id.event_title, view) as TextView? ?: return@lookup
            missingId = R.id.event_schedule
            val retryView = ViewFinder.findChildViewById(R.id.event_schedule, view) as TextView? ?: return@lookup
            missingId = R.id.tv_player
            val playerView = ViewFinder.findChildViewById(R.id.tv_player, view) as PlayerView? ?: return@lookup

            // The inflated root must be a FrameLayout, and it becomes both the binding's root and
            // the returned view.
            val rootLayout = view as FrameLayout
            this.binding = PlayerBinding2(
                rootLayout, imageView, controlView, titleView, subtitleView, dividerView, dateView,
                contentLayout, cropView, iconView, captionView, presenterBinding, listenerBinding,
                viewModelBinding, containerLayout, loadingBar, emptyLayout, listView, secondListView,
                footerLayout, errorView, emptyView, retryView, playerView
            )
            return rootLayout
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Detaches the fragment from presenter.view and drops the binding; onViewCreated attaches the
     * view again after the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.presenter.view = null
        this.binding = null
    }

    override fun onPause() {
        super.onPause()

        if (this.isLive) {
            // Closes any open session with isPaused true, which adds its time without sending a
            // Pause event.
            if (this.pausedAtMillis != 0L) {
                this.updateWatchTime(true)
            }
            this.playerHelper.stopPlayback()

            // watchedMillis is never reset, so once it passes 3000 every later live pause sends
            // this event again. For example, sessions of 1200 and 2100 ms total 3300 and trigger
            // it.
            if (this.watchedMillis >= 3000) {
                val event = this.event
                if (event != null) {
                    val actionTime = if (this.watchedMillis >= 3000) "Play 3 Seconds" else ""

                    this.presenter.trackEvent(this.requireContext(), "Detail Sedang Tayang", actionTime, "${event.id} / ${event.title}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A loaded live event hides the cover and restarts playback when a URL is stored; a loaded
        // upcoming event needs nothing here.
        if (this.event != null) {
            if (this.isLive) {
                this.binding!!.cropView.visibility = View.GONE
                if (this.playerHelper.videoUrl != "") {
                    playerHelper.startPlayback()
                }
            }
        } else if (this.eventId != 0) {
            // Until openEvent stores an event, each resume with a nonzero id requests the detail
            // again, plus one list request.
            val presenter = this.presenter
            val eventId = this.eventId

            val callback = EventDetailCallback(presenter)

            val repository = presenter.repository
            // The Java callbacks are raw Callbacks; each answers for its call's type.
            ApiFactory.create(repository.client, repository.baseUrl, null).getEventDetail(eventId).enqueue(
                @Suppress("UNCHECKED_CAST") (SuccessCheckCallback(repository, callback, 0) as Callback<DetikEvent>)
            )

            // Live mode shows viewModel.secondary and requests the video list; upcoming mode shows
            // listener.flag and requests the first page of more events.
            if (this.isLive) {
                this.binding!!.viewModel.secondary.visibility = View.VISIBLE
                val presenter = this.presenter
                val callback = DataHolder(presenter, 14)

                val repository = presenter.repository
                ApiFactory.create(repository.client, repository.baseUrl, null).getVideo(1).enqueue(
                    @Suppress("UNCHECKED_CAST") (FallbackCallback(repository, callback, 1) as Callback<VideoResponse>)
                )
            } else {
                this.binding!!.listener.flag.visibility = View.VISIBLE
                val presenter = this.presenter
                val eventId = this.eventId
                // After construction, the callback's values and size are set to the presenter and
                // the current event id.
                val callback = MoreEventCallback(0, 0).let {
                    it.values = presenter
                    it.size = eventId
                    it
                }

                val repository = presenter.repository
                ApiFactory.create(repository.client, repository.baseUrl, null).getMoreEvent("0").enqueue(
                    @Suppress("UNCHECKED_CAST") (BodyCheckCallback(repository, callback, 0) as Callback<MoreEventResponse>)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        (this.presenter).view = this
        // The more-events list scrolls horizontally and the popular list vertically.
        this.binding!!.listView.adapter = this.adapter
        this.binding!!.listView.layoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)

        this.binding!!.secondListView.adapter = popularAdapter
        this.binding!!.secondListView.layoutManager = LinearLayoutManager(this.requireContext())

        val context = this.context
        if (context != null) {
            // When context is null, playerHelper stays unassigned.
            val cattContext = CastContext.getSharedInstance(context)

            this.playerHelper =
                CastAwarePlayerController(
                    context,
                    cattContext,
                    this.binding!!.playerView,
                    this.binding!!.controlView,
                    this.binding!!.titleView,
                    this.playerListener,
                    DbQueryOrAnalyticsTask(this, context, 1)
                )
        }

        // The caption view's clicks go to a ClickDispatcher built with this fragment.
        this.binding!!.captionView.setOnClickListener(
            ClickDispatcher(this, 24))
    }

    /**
     * Opens a timing session when none is open and closes the open one otherwise, so the calls
     * must alternate to match real play and pause.
     */
    fun updateWatchTime(isPaused: Boolean) {
        val currentCalendar: Calendar = Calendar.getInstance()
        if (this.pausedAtMillis == 0L) {
            // Start timing a playback session
            this.pausedAtMillis = currentCalendar.getTimeInMillis()
            // Resume is reported only for sessions after the first, because watchedMillis is still
            // 0 until a session has closed.
            if (this.watchedMillis > 0) {
                val event = this.event
                if (event != null) {
                    this.presenter.trackEvent(this.requireContext(), "Detail Sedang Tayang", "Resume", "${event.id} / ${event.title}")
                }
            }
        } else {
            // Closing adds the session's length: a session opened at 10,000 and closed at 14,500
            // adds 4,500 ms. Pause is reported only when the player closes the session, not when
            // onPause does (isPaused true).
            val diff: Long = currentCalendar.getTimeInMillis() - this.pausedAtMillis
            this.watchedMillis += diff
            this.pausedAtMillis = 0
            if (!isPaused) {
                val event = this.event
                if (event != null) {
                    this.presenter.trackEvent(this.requireContext(), "Detail Sedang Tayang", "Pause", "${event.id} / ${event.title}")
                }
            }
        }
    }
}
