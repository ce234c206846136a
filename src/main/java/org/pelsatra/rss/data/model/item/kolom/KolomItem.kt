/*
 * A KolomPage entry holding an optional RssDaoItem, its position and a last-item flag.
 */
package org.pelsatra.rss.data.model.item.kolom

import org.pelsatra.rss.data.model.item.RssDaoItem

data class KolomItem(
    val item: RssDaoItem? = null,
    val isLastItem: Boolean = false,
    val position: Int = 0
): KolomPage
