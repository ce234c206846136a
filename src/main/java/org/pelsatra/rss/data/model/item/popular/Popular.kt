package org.pelsatra.rss.data.model.item.popular

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * data class kombinasi untuk model item Terpopuler
 */
data class Popular(
    var item: RssDaoItem? = null,
    var position: Int = 0
) : PopularPage
