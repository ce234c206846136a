package org.pelsatra.rss.data.model.item.popular

/**
 * data class untuk model item Tag Terpopuler
 */
data class PopularTag(
    var items: ArrayList<String> = arrayListOf()
) : PopularPage
