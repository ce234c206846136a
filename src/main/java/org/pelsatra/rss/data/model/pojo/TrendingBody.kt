/*
 * Holds the two optional trending lists; a missing JSON key leaves its list null.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class TrendingBody(
    @SerializedName("profileCategories")
    val profileCategories: List<TrendingProfileCategories>? = null,
    @SerializedName("topKeywordSearch")
    val topKeywordSearch: List<TrendingTopKeywordSearch>? = null
)
