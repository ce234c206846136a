/*
 * Mirrors RecommendationIndexRequest but takes the detail user and rec types, all nullable.
 */
package org.pelsatra.rss.data.model.request

data class RecommendationDetailRequest(val reqId: String?, val user: DataUserDetail?, val rec: DataRecDetail?, val size: Int?)
