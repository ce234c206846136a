package org.pelsatra.rss.data.model.item.explore

/**
 * One box of the explore page (headline list, event slider, title, vertical videos, ...).
 */
interface ExplorePage {
    /** The box kind (the explore section it is); a page that is no box, the title, has none. */
    val boxType: Int get() = -1
}
