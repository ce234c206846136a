/*
 * Heading entry usable in both explore and index lists, defaulting to "Explore"; two instances are
 * equal exactly when their titlePage strings match.
 */
package org.pelsatra.rss.data.model.item.explore

import org.pelsatra.rss.data.model.item.index_list.IndexListPage

data class TitlePage(
    var titlePage: String = "Explore"
) : ExplorePage, IndexListPage {
    override fun hashCode(): Int {
        return titlePage.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitlePage) return false

        if (titlePage != other.titlePage) return false

        return true
    }


}
