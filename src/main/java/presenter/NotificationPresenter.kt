package presenter

import app.analytics.AnalyticsTracker2
import app.base.BasePresenter
import app.notification.DeleteNotificationItemAction
import app.notification.GetNotificationListAction
import app.repository.AccountRepository
import app.repository.NotificationRepository
import app.rss.dao.PreferenceStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.pelsatra.rss.data.model.item.ListNotifItem

/**
 * Drives the notification list: loads the stored list into the view and deletes an opened item.
 */
class NotificationPresenter(
    val notificationRepository: NotificationRepository,
    val prefs: PreferenceStore,
    val analytics: AnalyticsTracker2,
    val accountRepository: AccountRepository
) : BasePresenter() {

    /** Work starts on IO; the actions switch to Main for the view. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun loadNotifications() = GetNotificationListAction(this).invoke()

    /** Removes the item from the given list itself (the screen's own list), then stores the rest. */
    suspend fun deleteNotification(notifications: List<ListNotifItem>, position: Int) =
        DeleteNotificationItemAction(notifications as MutableList<ListNotifItem>, position, this).invoke()
}
