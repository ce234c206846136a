/*
 * Groups search history with the top keyword list; unlike its neighbours, it declares no
 * SerializedName keys.
 */
package org.pelsatra.rss.data.model.pojo

import model.room.SearchHistory

data class SearchData(
    val searchHistory: List<SearchHistory>? = null,
    val topKeywordSearch: List<TrendingTopKeywordSearch>? = null
)
