package app.login

import app.analytics.AnalyticsTracker3
import app.dao.EventRepository
import app.repository.AccountRepository
import app.repository.CategoryRepository
import app.repository.NotificationRepository
import app.repository.SettingsRepository
import app.util3.EventDetailPresenterBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class LoginPresenter (
    val dataManager: EventRepository,
    val api: AnalyticsTracker3,
    val authInteractor: AccountRepository,
    val userRepository: NotificationRepository,
    val connectivity: SettingsRepository,
    val helper: CategoryRepository
): EventDetailPresenterBase() {

    /**
     * SupervisorJob keeps one failed child, such as a logout, from cancelling the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Falls back to empty when no token is stored. Callers compare against empty to pick the
     * loading state.
     */
    fun getAccessToken(): String {
        return dataManager.preferencesHelper.preferences.getString("accessToken", "")
    }

}
