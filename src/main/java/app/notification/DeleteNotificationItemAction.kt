package app.notification

import app.analytics.AnalyticsTracker
import app.repository.NotificationRepository

import org.pelsatra.rss.data.model.item.ListNotifItem

class DeleteNotificationItemAction(
    val notifications: MutableList<ListNotifItem>,
    val position: Int,
    val presenter: AnalyticsTracker
) {
    suspend operator fun invoke() {
        // position must be within the list's bounds, else removeAt throws before the store is
        // touched.
        notifications.removeAt(position)
        (presenter.notificationRepository as NotificationRepository).database.notificationDao().deleteAll()
        (presenter.notificationRepository as NotificationRepository).database.notificationDao().insertAll(notifications)
    }
}
