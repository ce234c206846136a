package app.presenter

import android.app.Activity
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.repository.AccountRepository
import app.repository.CategoryRepository

/**
 * Presenter of the landing list screen (tag, trending, video box, most popular, editor's picks):
 * the channel store the screen reads its channels from, and its trackers.
 */
class ServicesPresenter(
    val screenTracker: AnalyticsTracker3,
    val repository: CategoryRepository,
    val eventTracker: AnalyticsTracker2,
    val commentRepository: AccountRepository
) : BasePresenter() {

    fun sendScreenView(activity: Activity, screenName: String) {
        screenTracker.sendScreenView(activity, screenName)
    }
}
