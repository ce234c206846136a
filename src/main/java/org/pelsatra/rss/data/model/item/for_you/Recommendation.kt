/*
 * Pairs a for-you item, possibly null, with its position; equality needs both to match.
 */
package org.pelsatra.rss.data.model.item.for_you

import org.pelsatra.rss.data.model.item.RssDaoItem

data class Recommendation(
    var item: RssDaoItem? = null,
    var position: Int = 0
) : ForYouPage {
    override fun hashCode(): Int {
        // A null item hashes as 0, so a null item at position 3 gives 31*0+3 = 3.
        var result = item?.hashCode() ?: 0
        result = 31 * result + position.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recommendation) return false

        if (item != other.item) return false
        if (position != other.position) return false

        return true
    }
}
