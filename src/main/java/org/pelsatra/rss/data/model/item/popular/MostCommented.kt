package org.pelsatra.rss.data.model.item.popular

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * data class untuk model item Artikel Terkomentar
 */
data class MostCommented(
    var items: List<RssDaoItem> = arrayListOf()
) : PopularPage
