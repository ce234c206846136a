/*
 * Carries the nullable reqId, appkey, nonce and sign values as one immutable value.
 */
package org.pelsatra.rss.data.model.request

data class RecommendationHeaderRequest(
    val reqId: String?,
    val appkey: String?,
    val nonce: Long?,
    val sign: String?
)
