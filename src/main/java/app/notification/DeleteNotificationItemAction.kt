/*
 * Removes one notification from the caller's list, then clears the stored notifications and
 * inserts the remaining list.
 */
package app.notification

import presenter.NotificationPresenter

import org.pelsatra.rss.data.model.item.ListNotifItem

class DeleteNotificationItemAction(
    val notifications: MutableList<ListNotifItem>,
    val position: Int,
    val presenter: NotificationPresenter
) {
    suspend operator fun invoke() {
        // A position outside 0 until size throws here, before anything in the database is touched.
        notifications.removeAt(position)
        presenter.notificationRepository.database.getNotifDao().clear()
        presenter.notificationRepository.database.getNotifDao().insertAll(notifications)
    }
}
