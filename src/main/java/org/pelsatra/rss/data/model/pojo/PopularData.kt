/*
 * Holds the four popular-content lists as RssDaoItem entries, with hashtags as plain strings, each
 * defaulting to null.
 */
package org.pelsatra.rss.data.model.pojo

import org.pelsatra.rss.data.model.item.RssDaoItem

data class PopularData(
    val mostPopular: List<RssDaoItem>? = null,
    val beritaUtama: List<RssDaoItem>? = null,
    val popularHashtag: ArrayList<String>? = null,
    val mostCommented: List<RssDaoItem>? = null
)
