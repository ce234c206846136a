package org.pelsatra.rss.data.model.item.search

import model.room.SearchHistory

/**
 * Class yang digunakan untuk item list search histories
 */
data class SearchHistoryData(
    var title: String = "",
    var items: List<SearchHistory> = emptyList()
) : SearchHistoryPage
