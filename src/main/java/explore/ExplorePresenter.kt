/*
 * Builds the ordered list of sections for the explore screen and sends analytics events for it. A
 * refresh shows loading, asks the article repository to fetch the explore channel box, then reads
 * every stored row from its AB-testing table. Rows are sorted by position, and each row is mapped
 * to one section kind, keeping at most one section of each kind. The new list is swapped into the
 * shared items on the main thread and handed to the view.
 */
package explore

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.EventParams
import app.analytics.dispatch.BundleBuilder
import app.base.BasePresenter
import app.rss.dao.PreferenceStore
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.util3.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.BeritaUtama
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.ExplorePage
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.explore.Popular
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import kotlin.coroutines.CoroutineContext

class ExplorePresenter(
    val analytics: AnalyticsTracker2,
    val prefs: PreferenceStore,
    val accountRepository: AccountRepository,
    val repository: ArticleRepository,
    val categoryRepository: CategoryRepository
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope or its other
     * children. IO keeps the repository and database work off the main thread.
     */
    val context: CoroutineContext = SupervisorJob() + Dispatchers.IO
    val scope: CoroutineScope = CoroutineScope(context)

    /**
     * Built on an IO thread, copied in on the main thread and then passed to the view, so the view holds this same list.
     */
    val items: ArrayList<ExplorePage> = ArrayList<ExplorePage>()

    /**
     * Builds its parameters with a fixed content type and channel name, and sends them under a
     * fixed category with the given action and label.
     */
    fun trackEvent(screenName: String?, action: String, label: String?, sourceUrl: String?) {

        val builder = EventParams()
        builder.sourceUrl = sourceUrl
        builder.contentType = "other"
        builder.channelName = "examplenews"

        AnalyticsEvents.trackEvent("wp examplenews", action, label, builder.build())
    }

    fun trackPanelEvent(eventAction: String, eventLabel: String, destinationPageTitle: String) {

        val bundle = BundleBuilder.createBundle(analytics, "gaEventCategory", "panel_tracking")
        // Action and destination title are cut to their first 100 characters, but the label is
        // sent whole.
        bundle.putString("gaEventAction", eventAction.take(100))
        bundle.putString("gaEventLabel", eventLabel)
        bundle.putString("detikPtOriginPageType", "explore")
        bundle.putString("detikPtOriginPageKanal", "")
        bundle.putString("detikPtDestinationPageTitle", destinationPageTitle.take(100))
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")


    }

    /**
     * Each view call casts to a nullable ExploreView, so when no view is attached the call is
     * skipped instead of failing.
     */
    fun refreshExplore() {

        scope.launch {
            withContext(Dispatchers.Main) {
                (view as ExploreView?)?.showLoading()
            }

            try {
                repository.getDynamicChannelBoxExplore()
            } catch (e: Exception) {
                // A failed refresh still shows the stored content below
            }

            scope.launch {
                withContext(Dispatchers.Main) {
                    (view as ExploreView?)?.showLoading()
                }

                val list = repository.contentDatabase.getAbTestingDao().getAll()
                // Built fresh on each refresh so repeated refreshes don't stack sections; the shared
                // list is only updated on the main thread.
                val items = ArrayList<ExplorePage>()
                items.add(TitlePage())

                // Sorting ascending by position means that when two rows map to the same section
                // kind, the later row's section is the one that stays.
                val sorted = list.sortedWith(ExploreItemOrderComparator())
                sorted.forEach {
                    val s_type = it.contentType
                    val item_type = it.sort
                    val t_layout = it.layout
                    // Rules are checked in order and compared in lower case, and a null field
                    // never matches. Video and event content win over any layout, and teks with
                    // terpopuler becomes Popular even on a kolom layout. A default layout gives 4
                    // only for teks with terbaru. Anything else stays 0 and adds no section.
                    var position = 0
                    if ((s_type?.lowercase()) == "video"){
                        position = 1
                    }else if((s_type?.lowercase() == "event")){
                        position = 2
                    }else if((s_type?.lowercase() == "teks") && (item_type?.lowercase() == "terpopuler")){
                        position = 5
                    }else if((t_layout?.lowercase() == "kolom")){
                        position = 6
                    }else if(t_layout?.lowercase() == "default"){
                        if((s_type?.lowercase() == "teks") && (item_type?.lowercase() == "terbaru")){
                            position = 4
                        }
                    }

                    // Drops any earlier section of the same kind before adding the new one
                    val sameType: (ExplorePage) -> Boolean = { item -> item.boxType == position }
                    // For sorted rows video A, event B, video C, the list grows to [Title, A],
                    // then [Title, A, B], then [Title, B, C]. The replacement moves to the end
                    // rather than taking the old slot. A row left at position 0 still removes any
                    // entry whose boxType is 0.
                    items.removeIf(sameType)
                    val title = it.title ?: ""
                    val itemId = it.itemId ?: ""
                    val descrip = it.description ?: ""
                    when (position){
                        1 -> {
                            items.add(VerticalVideo(itemId, 1, titleBox = title, result = Resource.LoadingResult))
                        }
                        2 -> {
                            items.add(Event(itemId, 2, title, "ExploreFragment", 2, typeChannelBox = 3, result = Resource.LoadingResult))
                        }
                        4 -> {
                            // The flag is true only when ctaText is non-empty, and a missing
                            // actionType becomes 0.
                            items.add(BeritaUtama(itemId, 4, title, descrip, !it.ctaText.isNullOrEmpty(), it.url, it.tags,
                                it.actionType ?: 0, result = Resource.LoadingResult))
                        }
                        5 -> {
                            items.add(Popular(itemId, 5, 1, titleBox = title, result = Resource.LoadingResult))
                        }
                        6 -> {
                            // Unlike the other sections, a missing title falls back to "Kolom"
                            // rather than an empty string.
                            items.add(Kolom(itemId, 6, 2, titleBox = it.title ?: "Kolom", subtitle = descrip, result = Resource.LoadingResult))
                        }
                    }
                }

                // This section is added after every row, so it is always the last entry.
                items.add(EventService(boxType = 8, result = Resource.LoadingResult))


                withContext(Dispatchers.Main) {
                    // Clearing and refilling keeps the same list instance that the view already
                    // holds.
                    this@ExplorePresenter.items.clear()
                    this@ExplorePresenter.items.addAll(items)
                    (view as ExploreView?)?.hideLoading()
                    (view as ExploreView?)?.showExploreItems(this@ExplorePresenter.items)
                }
            }

            withContext(Dispatchers.Main) {
                (view as ExploreView?)?.hideLoading()
            }
        }
    }
}
