/*
 * Backs an index listing screen by holding repositories, paging and loading flags, and the loaded
 * popular and event items. Each fetch is handed to a loader object that receives the presenter
 * itself and reads or writes these fields. For example, PopularItemsLoader stores its result in
 * popularItems and pushes rows to the view. The presenter also builds event rows and sends two
 * kinds of analytics events.
 */
package app.listing

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.EventParams
import app.analytics.dispatch.BundleBuilder
import app.base.BasePresenter
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import android.os.Parcelable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.pojo.DataEvent

class IndexListPresenter(
    val repository: ArticleRepository,
    val dataManager: CategoryRepository,
    val analyticsHelper: AnalyticsTracker2,
    val trackingManager: AccountRepository
) : BasePresenter() {

    /**
     * SupervisorJob stops one failed child coroutine from cancelling the others in this scope.
     * Work here runs on the IO dispatcher, so any view call made from it must switch to Main.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val pageSize = 15

    var currentPage = 1
    var loadedPage = 1

    var isLoading = false
    var isRefreshing = false

    var eventItems: List<RssDaoItem> = ArrayList()
    var popularItems: List<RssDaoItem> = ArrayList()

    suspend fun fetchPopularItems(title: String?) = PopularItemsLoader(this, title)()

    suspend fun fetchKolomItems(title: String?) = KolomListLoader(this, title).load()

    /**
     * Entries in events that are not DataEvent are dropped before loading, and a null title
     * becomes an empty string.
     */
    suspend fun fetchEventWorkshop(title: String?, events: List<Parcelable>) =
        EventWorkshopLoader(this, title ?: "", events.filterIsInstance<DataEvent>()).load()

    // ---- Event list ----

    companion object {
        // Only the first page gets a title header, so page 1 with three events yields four rows
        // and page 2 yields three. Every event row uses boxType 2, and a null title falls back to
        // the default heading.
        fun buildEventList(
            presenter: IndexListPresenter,
            items: List<DataEvent>,
            title: String?
        ): ArrayList<Any> {
            val mixed = ArrayList<Any>()

            if (presenter.currentPage == 1) {
                mixed.add(0, TitlePage(title ?: "Event & Workshop"))
            }

            for (item in items) {
                mixed.add(
                    Event(
                        boxType = 2,
                        item = item
                    )
                )
            }

            return mixed
        }
    }

    // ---- Tracking ----

    fun trackEvent(gaEventCategory: String?, action: String, gaEventLabel: String?, sourceUrl: String?) {
        // Client id and version are read from trackingManager on each call, while section key,
        // content type and channel are the same for every event.
        val ctmdc = trackingManager.getNgtmdc()
        val clientVersion = trackingManager.getCompletedDc()
        val params = EventParams()
        params.sectionKey = "2"
        params.sourceUrl = sourceUrl
        params.contentType = "index"
        params.clientId = ctmdc
        params.clientVersion = clientVersion
        params.channelName = "samplenews"
        AnalyticsEvents.trackEvent(gaEventCategory, action, gaEventLabel, params.build())
    }

    fun trackPanelEvent(
        eventAction: String,
        eventLabel: String?,
        originPageType: String?,
        originPageKanal: String?,
        destinationPageTitle: String?,
    ) {
        // The builder is seeded with analyticsHelper and the panel_tracking category. Action and
        // destination title are cut to at most 100 characters; the other values, including nulls,
        // pass through as given.
        val bundle = BundleBuilder.create(analyticsHelper, "gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", eventLabel)
        bundle.putString("detikPtOriginPageType", originPageType)
        bundle.putString("detikPtOriginPageKanal", originPageKanal)
        bundle.putString("detikPtDestinationPageTitle", destinationPageTitle?.take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }
}
