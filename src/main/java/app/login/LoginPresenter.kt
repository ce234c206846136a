/*
 * Holds the repositories that the login jobs reach into. It also owns an IO-dispatched scope on a
 * SupervisorJob, so one failed launched coroutine does not cancel its siblings.
 */
package app.login

import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LoginPresenter (
    val dataManager: NewsRepository,
    val api: AnalyticsTracker3,
    val authInteractor: AccountRepository,
    val userRepository: NotificationRepository,
    val connectivity: SettingsRepository,
    val helper: CategoryRepository
): BasePresenter() {

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Returns "" whether the key is absent or holds null.
     */
    fun getAccessToken(): String {
        return dataManager.prefs.prefs.getString("accessToken", "") ?: ""
    }

}
