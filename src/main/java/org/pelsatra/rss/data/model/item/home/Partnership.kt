/*
 * Pairs day and night header images, a header link and an action-type code (default 0) with a
 * titled RssDaoItem list.
 */
package org.pelsatra.rss.data.model.item.home

import org.pelsatra.rss.data.model.item.RssDaoItem

data class Partnership(
    var title: String = "",
    var headerImage: String = "",
    var headerImageNight: String = "",
    var urlHeaderImage: String = "",
    var urlActionType: Int = 0,
    var items: List<RssDaoItem> = emptyList()
)
