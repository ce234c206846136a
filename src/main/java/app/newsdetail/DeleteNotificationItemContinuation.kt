/*
 * Deletes one stored notification row by id through the presenter's notification DAO.
 */
package app.newsdetail

object DeleteNotificationItemContinuation {
  suspend fun deleteNotificationItemContinuation(notificationPresenter: NewsDetailPagerPresenter, idVolatile: String) {
    notificationPresenter.contentDatabase.getNotifDao().deleteById(idVolatile)
  }
}
