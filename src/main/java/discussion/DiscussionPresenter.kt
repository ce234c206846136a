package discussion

import android.os.Bundle
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.EventParams
import app.base.BasePresenter
import app.repository.AccountRepository
import app.repository.ArticleRepository
import app.repository.CategoryRepository
import app.rss.dao.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * Drives the discussion tab: loads the most-commented articles and tracks what the reader opens.
 */
class DiscussionPresenter(
    val analytics: AnalyticsTracker2,
    val preferences: PreferenceStore,
    val accountRepository: AccountRepository,
    val repository: ArticleRepository,
    /** The channel store; the article list opens under its "most_comment" channel. */
    val remoteConfig: CategoryRepository
) : BasePresenter() {

    /** Work starts on IO; results go to the view on Main. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The most-commented articles, numbered from 1, reach the view; a failure leaves it as it is. */
    suspend fun loadItems() {
        try {
            val items = repository.getMostCommented(10)
            if (items.isEmpty()) return
            withContext(Dispatchers.Main) {
                (view as ArticleFragment?)?.showItems(items)
            }
        } catch (e: Exception) {
            // nothing to show
        }
    }

    /** The articles other than the one numbered [itemNumber]. */
    fun filterItems(itemNumber: Int, items: List<RssDaoItem>): List<RssDaoItem> =
        items.filter { it.itemNumber != itemNumber }

    /** A panel-tracking event: [action] on [label], with the opened article's title when known. */
    fun trackEvent(action: String, label: String, title: String?) {
        val bundle = Bundle()
        bundle.putString("gaEventCategory", "panel_tracking")
        bundle.putString("gaEventAction", action.take(100))
        bundle.putString("gaEventLabel", label)
        bundle.putString("detikPtOriginPageType", "wp diskusi")
        bundle.putString("detikPtOriginPageKanal", "")
        if (title != null) {
            bundle.putString("detikPtDestinationPageTitle", title.take(100))
        }
        AnalyticsTracker2.logEvent(bundle, "panel_tracking")
    }

    /** A click event of the discussion tab: [action] on [label], with the article's title. */
    fun trackClick(action: String, label: String, title: String?) {
        val params = EventParams()
        params.title = title
        params.pageType = "wp diskusi"
        AnalyticsEvents.trackEvent("wp diskusi", action, label, params.build())
    }
}
