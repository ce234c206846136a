/*
 * Groups a section's title, subtitle, optional link and tags with its RssDaoItem list; type has no
 * default, so every construction must pass it.
 */
package org.pelsatra.rss.data.model.item.home

import org.pelsatra.rss.data.model.item.RssDaoItem

data class BeritaUtama(
    var title: String = "",
    var subtitle: String = "",
    var isUsingCta: Boolean = false,
    var url: String? = null,
    var tags: String? = null,
    var type: Int,
    var items: List<RssDaoItem> = emptyList()
)
