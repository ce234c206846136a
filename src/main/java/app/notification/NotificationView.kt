/*
 * Callbacks for receiving the notification list, an empty state and loading toggles.
 */
package app.notification

import app.base.MvpView

import org.pelsatra.rss.data.model.item.ListNotifItem

interface NotificationView : MvpView {

    fun showNotifications(notifications: List<ListNotifItem>)

    fun showEmptyState()

    fun showLoading()

    fun hideLoading()
}
