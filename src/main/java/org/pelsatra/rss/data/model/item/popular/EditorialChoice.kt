package org.pelsatra.rss.data.model.item.popular

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * data class untuk model item Pilihan Redaksi
 */
data class EditorialChoice(
    var items: List<RssDaoItem> = arrayListOf()
) : PopularPage
