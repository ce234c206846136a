/*
 * Holds the filter labels and the selected index, which defaults to mainFilter with the first
 * label chosen.
 */
package org.pelsatra.rss.data.model.item.index_list

val mainFilter: List<String> = listOf("Featured", "Terbaru", "Terpopuler")

data class FilterShorts(
    val listType: List<String> = mainFilter,
    val selectedPosition: Int = 0
): IndexListPage
