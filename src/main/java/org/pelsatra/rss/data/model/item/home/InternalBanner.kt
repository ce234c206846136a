/*
 * Wraps one required RssDaoItem, which can be reassigned after construction.
 */
package org.pelsatra.rss.data.model.item.home

import org.pelsatra.rss.data.model.item.RssDaoItem

data class InternalBanner(
    var item: RssDaoItem
)
