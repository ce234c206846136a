/*
 * Loads the video tab's feed and records its analytics. getVideos runs on a background coroutine
 * scope and picks a fetch by currentTab. Then, on the main thread, it turns the channel items into
 * an ordered list of page rows for the view, with showLoading before and hideLoading after. The
 * tracking methods build parameter sets and hand them to the analytics helpers; they share no
 * state with loading.
 */
package ui.video

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.EventParams
import app.analytics.dispatch.BundleBuilder
import app.rss.dao.PreferenceStore
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.SettingsRepository
import app.repository.VideoRepository
import app.util3.DataHolder
import app.util3.EventDetailPresenterBase
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.video.NonheadlineVideo
import org.pelsatra.rss.data.model.item.video.SliderVideo
import org.pelsatra.rss.data.model.item.video.TitleVideoPage
import org.pelsatra.rss.data.model.item.video.VideoPage
import org.pelsatra.rss.data.model.pojo.VideoNewResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.text.StringTruncator

class VideoPresenter(
    val videoRepository: CategoryRepository,
    val apiService: VideoRepository,
    val localStore: AccountRepository,
    val analyticsHelper: AnalyticsTracker2,
    val settingsRepository: PreferenceStore,
    private val featureFlags: SettingsRepository
) : EventDetailPresenterBase<VideoView>() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later getVideos and
     * getShortsVideo calls still run; IO carries the network calls, and view work is switched to
     * Main.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var pageNumber: Int = 0
    /**
     * Chooses both the fetch and the row layout in getVideos, so set it before calling; only
     * "Terkini" and "detikUpdate" get their own fetch, and every other value takes the
     * special-program path.
     */
    var currentTab: String = "Terkini"

    fun getVideos(
        featuredChannel: String? = null,
        programId: Int? = null,
        isRefresh: Boolean = false,
        tabPosition: Int
    ) {
        scope.launch {
            // Show loading on view
            withContext(Dispatchers.Main) {
                view?.showLoading()
            }

            // Any exception from the fetches or the row building is caught and dropped, so no
            // error reaches the view from here, but hideLoading still runs.
            try {
                // Fetch video data and channel items
                val videoResponse: VideoNewResponse = when (currentTab) {
                    "Terkini" -> {
                        apiService.getLatestVideo("Terkini", 50, "video_page")
                    }
                    "detikUpdate" -> {
                        // featuredChannel is used only on this path, and programId only on the
                        // special path below.
                        apiService.getDetikUpdateVideo(featuredChannel, "detikUpdate", "video_page", 50)
                    }
                    else -> {
                        apiService.getSpecialVideos(50, programId, "Special", "video_page")
                    }
                }

                // These items become the rows; the tab response above only feeds the title row's
                // subcategories and programs.
                val channelItems = apiService.getChannelItems(currentTab)

                withContext(Dispatchers.Main) {
                    // If the view has been detached by now, the fetched data is discarded.
                    view?.let { videoView ->
                        val subCategories = videoResponse.data?.listSubCategoryVideo
                        val programVideos = videoResponse.data?.listProgramVideo

                        val metadata = listOf("Terkini", "Flash", "detikUpdate", "Special")

                        val isLoginTvEnabled = featureFlags.isLoginTvEnabled("login_tv_video")

                        val sliderVideo = SliderVideo(
                            "Video", metadata, tabPosition, isLoginTvEnabled
                        )

                        val isNotTerkini = currentTab != "Terkini"

                        val titleVideoPage = TitleVideoPage(
                            currentTab, isNotTerkini, subCategories, programVideos
                        )

                        // counter counts rows added, while position counts channel items only. For
                        // "Terkini" with three items the rows are: slider, title, item 0, and
                        // then, with counter at 3, a vertical video, followed by items 1 and 2.
                        // Other tabs never get the vertical row, and a single item leaves it out
                        // too.
                        var counter = 0
                        var position = 0
                        val items = ArrayList<VideoPage>()

                        // With no channel items the loop never runs, so even the slider and title
                        // rows are missing and the view gets an empty list.
                        for (channelItem in channelItems) {
                            if (counter == 0) {
                                items.add(sliderVideo)
                                counter++
                            }

                            if (counter == 1) {
                                items.add(titleVideoPage)
                                counter++
                            }

                            if (counter == 3 && currentTab == "Terkini") {
                                val verticalVideo = VerticalVideo()
                                verticalVideo.items = ArrayList()
                                items.add(verticalVideo)
                                counter++
                            }

                            val nonheadlineVideo = NonheadlineVideo()
                            nonheadlineVideo.item = channelItem
                            nonheadlineVideo.position = position
                            nonheadlineVideo.isFirstItem = position == 0
                            // First and last are judged against channel items, not against all
                            // rows.
                            nonheadlineVideo.isLastItem = channelItems.size - 1 == position

                            items.add(nonheadlineVideo)
                            position++
                            counter++
                        }

                        // isRefresh arrives at the view as its preserveTitleCategory flag.
                        videoView.showVideos(items, channelItems, isRefresh)
                    }
                }

                // Fetch Shorts video separately
                if (currentTab == "Terkini") {
                    // Launches its own coroutine, so loading is hidden without waiting for the
                    // shorts.
                    getShortsVideo(null)
                }
            } catch (e: Exception) {
                // Errors are ignored; loading is hidden below
            }

            // Hide loading
            withContext(Dispatchers.Main) {
                // Reached after both success and a caught failure.
                view?.hideLoading()
            }
        }
    }

    /** The video tab's form of getVideos, under the names of what each value chooses. */
    fun loadVideos(
        categoryValue: String? = null,
        programId: Int? = null,
        preserveTitleCategory: Boolean = false,
        page: Int
    ) = getVideos(categoryValue, programId, preserveTitleCategory, page)

    /** Fetches the shorts row on its own; see fetchShortsVideo. */
    fun getShortsVideo(categoryReferral: Int?) {
        scope.launch { fetchShortsVideo(categoryReferral) }
    }

    fun trackVideoEvent(
        category: String?,
        action: String,
        label: String?,
        position: String?
    ) {
        val params = EventParams()
        params.sourceUrl = position
        params.contentType = "video"
        params.channelName = "pelsatra"
        // A null category falls back to a fixed default, and position is stored in the source URL
        // field.
        AnalyticsEvents.trackEvent(category ?: "wp 20detik", action, label, params.build())
    }

    fun trackPanelEvent(
        eventAction: String,
        eventLabel: String,
        originPageType: String,
        pageChannel: String?,
        pageTitle: String?
    ) {
        val bundleBuilder = BundleBuilder.create(analyticsHelper, "gaEventCategory", "panel_tracking")
        // Action and title are passed through StringTruncator with a limit of 100; the label and
        // page values go in as given.
        bundleBuilder.putString("gaEventAction", StringTruncator.truncate(100, eventAction))
        bundleBuilder.putString("gaEventLabel", eventLabel)
        bundleBuilder.putString("detikPtOriginPageType", originPageType)
        bundleBuilder.putString("detikPtOriginPageKanal", pageChannel)
        // The title key is added only when a title exists, whereas a null channel is still put.
        if (pageTitle != null) {
            bundleBuilder.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, pageTitle))
        }
        AnalyticsTracker2.logEvent(bundleBuilder, "panel_tracking")
    }


    /**
     * The video tab builds the presenter with its dependencies named by what it calls them; the
     * types say which is which.
     */
    constructor(
        analyticsHelper: AnalyticsTracker2,
        fileStore: CategoryRepository,
        videoRepository: VideoRepository,
        commentRepository: AccountRepository,
        localStore: PreferenceStore,
        apiService: SettingsRepository
    ) : this(fileStore, videoRepository, commentRepository, analyticsHelper, localStore, apiService)

    /**
     * Forwards the title and page type unchanged to the analytics helper.
     */
    fun trackPageView(originalTitle: String, pageType: String?) {
        analyticsHelper.trackPageView(originalTitle, pageType)
    }
}
