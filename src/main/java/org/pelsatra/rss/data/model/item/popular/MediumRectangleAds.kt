package org.pelsatra.rss.data.model.item.popular

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * data class untuk model Medium Rectangle Ads
 */
data class MediumRectangleAds(
    var item: RssDaoItem? = null
) : PopularPage
