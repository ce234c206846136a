package org.pelsatra.rss.data.model.item.search

import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch

/**
 * Class yang digunakan untuk item list top search keywords
 */
data class TopKeywordSearchData(
    var title: String = "",
    var items: List<TrendingTopKeywordSearch> = emptyList()
) : SearchHistoryPage
