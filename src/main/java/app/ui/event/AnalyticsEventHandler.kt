/*
 * Presenter built on EventDetailPresenterBase that hands event and screen tracking straight to its
 * AnalyticsTracker3, passing every argument through unchanged.
 */
package app.ui.event

import android.content.Context
import app.analytics.AnalyticsTracker3
import app.base.MvpView
import app.dao.NewsRepository
import app.util3.EventDetailPresenterBase

class AnalyticsEventHandler(val repository: NewsRepository,
                            val analytics: AnalyticsTracker3
) : EventDetailPresenterBase<MvpView>() {
    /**
     * Only label must be non-null; context, category and action may be null and reach sendEvent as
     * they are.
     */
    fun trackEvent(context: Context?, category: String?, action: String?, label: String) {
        return analytics.sendEvent(context, category, action, label)
    }

    /** The event page reads its screen tracking through this name. */
    val tracker: AnalyticsEventHandler get() = this

    fun trackScreen(context: Context, screenName: String) {
        analytics.sendScreenView(context, screenName)
    }
}
