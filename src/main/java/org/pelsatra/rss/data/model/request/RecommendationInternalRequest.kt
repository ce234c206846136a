/*
 * Request body for internal recommendations; Gson writes the visited URLs under the JSON key
 * excludeDocs.
 */
package org.pelsatra.rss.data.model.request

import com.google.gson.annotations.SerializedName

data class RecommendationInternalRequest(
    @SerializedName("excludeDocs") val listUrlVisited: List<String>,
    val page: Int
)
