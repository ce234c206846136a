package org.pelsatra.rss.data.model.item.video

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * VideoPage entry wrapping one RSS item with its position and first/last flags.
 */
data class NonheadlineVideo(
    var item: RssDaoItem? =null,
    var position: Int = 0,
    var isFirstItem: Boolean = false,
    var isLastItem: Boolean = false
) : VideoPage
