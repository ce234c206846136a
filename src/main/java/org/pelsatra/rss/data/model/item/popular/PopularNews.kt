package org.pelsatra.rss.data.model.item.popular

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * data class untuk model item Terpopuler
 */
data class PopularNews(
    var items: List<RssDaoItem> = arrayListOf()
) : PopularPage
