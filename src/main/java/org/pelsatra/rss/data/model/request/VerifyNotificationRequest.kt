/*
 * Body for the push verify call; Gson uses the property names as JSON keys, so notif_id is sent as
 * written.
 */
package org.pelsatra.rss.data.model.request

data class VerifyNotificationRequest(
    val token : String?,
    val application: String?,
    val device: String?,
    val notif_id: String?
)
