/*
 * Pairs a for-you item, possibly null, with its position, like Recommendation but as a separate
 * type.
 */
package org.pelsatra.rss.data.model.item.for_you

import org.pelsatra.rss.data.model.item.RssDaoItem

data class RecommendationBig(
    var item: RssDaoItem? = null,
    var position: Int = 0
) : ForYouPage {
    override fun hashCode(): Int {
        var result = item?.hashCode() ?: 0
        result = 31 * result + position.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check rejects a Recommendation, so one with the same item and position is unequal
        // here even though both hash identically.
        if (other !is RecommendationBig) return false

        if (item != other.item) return false
        if (position != other.position) return false

        return true
    }
}
