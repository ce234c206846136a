/*
 * Reports an opened push notification with its ids and the FCM token, ignoring any exception.
 */
package app.newsdetail

suspend fun NewsDetailPagerPresenter.trackOpenPushNotification(articleId: String?, pushNotificationId: String?) {
    try {
        val token = trackingLoader.session.getFcmRegistrationId()
        trackingLoader.apiService.trackOpenPushNotif(pushNotificationId, articleId, token, 1)
    } catch (ignore: Exception) {
    }
}
