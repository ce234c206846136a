/*
 * Loads the short-video list and records the shorts screen's analytics for ShortsFragment. Loads
 * run on an IO coroutine and return results on the main thread through value, which the fragment
 * sets in onViewCreated and clears in onDestroyView, so results arriving after that are dropped.
 * The tracking methods build an analytics payload from their arguments and send it straight away.
 */
package app.shorts

import app.analytics.AnalyticsTracker2
import app.analytics.FirebaseScreenDetailParam
import app.analytics.dispatch.BundleBuilder
import app.repository.AccountRepository
import app.repository.VideoRepository
import app.rss.dao.PreferenceStore
import app.util3.EventDetailPresenterBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.pojo.DataShorts
import java.util.Locale

class ShortsPresenter(
    val repository: VideoRepository,
    val analytics: AnalyticsTracker2,
    val preferences  : PreferenceStore,
    val shortsInfo: AccountRepository

) : EventDetailPresenterBase<ArticleFragment>()  {

    /**
     * SupervisorJob keeps one failed load from cancelling the scope, so later loads still start.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The screen, under the name the shorts screen hands itself over by. */
    var value: ArticleFragment?
        get() = view
        set(screen) {
            view = screen
        }

    /**
     * id goes straight to the repository, and the fragment passes null; a missing data or
     * shortsVideo field yields an empty list, which is still shown.
     */
    fun getShortsVideo(id: Int?) {
        scope.launch {
            try {
                val response = repository.getShortsVideo(id)
                val list = response.data?.shortsVideo?.toMutableList() ?: ArrayList()
                val video = VerticalVideo(items = list)
                // Switches to Main before touching the screen and reads value there, so a screen
                // cleared in the meantime gets nothing.
                withContext(Dispatchers.Main) {
                    value?.showVideo(video)
                }
            } catch (e: Exception) {
                // Load failures are ignored.
            }
        }
    }

    /**
     * event and title are cut to 100 characters, label fills the origin channel, and the
     * destination title is left out when title is null.
     */
    fun trackShortsEvent(event: String, label: String, title: String?) {
        val origin = "Shorts".lowercase(Locale.ROOT)

        val pageDetails = BundleBuilder.createBundle(analytics, "gaEventCategory", "panel_tracking").apply {
            putString("gaEventAction", event.take(100))
            putString("gaEventLabel", origin)
            putString(
                "detikPtOriginPageType",
                "video ${"Shorts".lowercase(Locale.ROOT)}",
            )
            putString(
                "detikPtOriginPageKanal",
                label
            )
            if(title != null) {
                putString(
                    "detikPtDestinationPageTitle",
                    title.take(100)
                )

            }
        }
        AnalyticsTracker2.logEvent(pageDetails, "panel_tracking")
    }

    /**
     * Does nothing for null; otherwise maps the short's fields into a screen-view record with
     * fixed video category, detail content type, empty source and logged-out status.
     */
    fun trackVideoView(data: DataShorts?) {
        if (data != null) {
            val track = FirebaseScreenDetailParam(
                id = data.programId,
                idDetail = data.id,
                category = "video",
                publishDateFull = data.dateCreated,
                publishDate = data.datePublished,
                tag = data.keyword,
                source = "",
                statusLoggedIn = "tidak",
                detail = data.reporter,
                title = data.title,
                channel = data.categoryName,
                contentType = "detail"
            )

            analytics.trackArticleScreen(track)
        }
    }
}
