/*
 * Recommendation request body where every field is nullable, and Gson by default leaves null
 * fields out of the JSON.
 */
package org.pelsatra.rss.data.model.request

data class RecommendationWpRequest(
    val reqId: String?,
    val user: DataUserWp?,
    val rec: DataRecWp?,
    val size: Int?
)
