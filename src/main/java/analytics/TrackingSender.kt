package analytics

import android.os.Bundle
import app.analytics.AnalyticsTracker2

/** Sends one category/action/label event with the page fields of [TrackingParams.build]. */
object TrackingSender {
    @JvmStatic
    fun send(category: String, action: String, label: String?, params: Bundle) {
        params.putString("gaEventCategory", category)
        params.putString("gaEventAction", action.take(100))
        params.putString("gaEventLabel", label)
        AnalyticsTracker2.logEvent(params, category.replace(' ', '_'))
    }
}
