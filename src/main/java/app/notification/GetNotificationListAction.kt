/*
 * Fetches notifications through the presenter's repository and moves the view through loading,
 * list and empty states, with every view call run on the main dispatcher.
 */
package app.notification

import presenter.NotificationPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNotificationListAction(val presenter: NotificationPresenter) {
    suspend operator fun invoke() {

        // A null view makes every view call a no-op.
        withContext(Dispatchers.Main) { (presenter.view as NotificationView?)?.showLoading()  }

        try {
            val notifications = presenter.notificationRepository.getNotificationList()
            withContext(Dispatchers.Main) {
                val view = presenter.view as NotificationView?

                if (notifications.isNotEmpty()) {
                    view?.showNotifications(notifications)
                } else {
                    view?.showEmptyState()
                }
            }
        } catch (error: Exception) {
            // Any Exception from the fetch is caught here, so hideLoading below still runs.
            withContext(Dispatchers.Main) { (presenter.view as NotificationView?)?.showEmptyState() }
        }
        withContext(Dispatchers.Main) { (presenter.view as NotificationView?)?.hideLoading() }
    }
}
