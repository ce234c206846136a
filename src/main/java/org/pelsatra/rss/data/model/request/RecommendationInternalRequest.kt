package org.pelsatra.rss.data.model.request

/**
 * Sent as the JSON body of ApiServiceRecInternal.getListRecommendation, and both fields are
 * non-null.
 */
data class RecommendationInternalRequest(
    val excludeDocs: List<String>,
    val size: Int
)
