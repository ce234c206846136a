package presentation

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.repository.AccountRepository
import app.repository.ServiceRepository
import app.base.BasePresenter
import app.services.ui.ServicesView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.room.ServiceFavorite
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage

/**
 * Drives the services (layanan) screen: loads its sections from the repository off the main
 * thread, keeps the edited favourites, and reports the screen's clicks.
 */
class ServicesPresenter(
    val repository: ServiceRepository,
    val analytics: AnalyticsTracker2,
    val pageTracker: AccountRepository
) : BasePresenter() {

    /** The sections last shown, in the order the screen lists them. */
    var services: List<ServicesPage> = emptyList()

    /** SupervisorJob keeps one failed load from cancelling the others. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Loads the sections; [isShowTopButton] puts the favourites section in edit mode. The view
     * shows the loading state until the sections arrive.
     */
    fun loadServices(isShowTopButton: Boolean = false) {
        (view as ServicesView?)?.showLoading()
        scope.launch {
            val items = repository.getServices(isShowTopButton)
            withContext(Dispatchers.Main) {
                services = items
                val view = view as ServicesView? ?: return@withContext
                view.hideLoading()
                view.showServices(items)
            }
        }
    }

    /** Stores the favourites in the order given, then runs [onSaved] on the main thread. */
    suspend fun saveServices(items: List<ServicesPage>, onSaved: () -> Unit) {
        repository.saveFavorites(items)
        withContext(Dispatchers.Main) { onSaved() }
    }

    /**
     * Where a favourite came from: the id of its channel or service, and the index in [services]
     * of the section it was added from (the section titled as the favourite records). A favourite
     * whose section is no longer listed points at the favourites section, index 1.
     */
    fun getServiceOrigin(item: ServicesPage): Pair<String?, Int> {
        val favorite = item as ServiceFavorite
        val index = services.indexOfFirst { it is ServiceChannel && it.title == favorite.serviceTitle }
        return Pair(favorite.serviceItemId, if (index < 0) 1 else index)
    }

    /** Panel tracking of a click: the action and the destination title are cut to 100 characters. */
    fun sendClick(action: String, label: String?, destinationTitle: String?) {
        val bundle = android.os.Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", action.take(100))
        bundle.putString("gaEventLabel", label)
        bundle.putString("detikPtOriginPageType", "category")
        bundle.putString("detikPtOriginPageKanal", "2")
        if (destinationTitle != null) {
            bundle.putString("detikPtDestinationPageTitle", destinationTitle.take(100))
        }
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    fun sendEvent(category: String, action: String, label: String) {
        AnalyticsEvents.trackEvent(
            category, action, label,
            AnalyticsEvents.buildDefaultWpParams(null, pageTracker.getNgtmdc(), pageTracker.getCompletedDc())
        )
    }
}
