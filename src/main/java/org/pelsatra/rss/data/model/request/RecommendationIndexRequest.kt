package org.pelsatra.rss.data.model.request

/**
 * Request models for Recommendation API
 */
data class RecommendationIndexRequest(val reqId: String?, val user: DataUser?, val rec: DataRec?, val size: Int?)
