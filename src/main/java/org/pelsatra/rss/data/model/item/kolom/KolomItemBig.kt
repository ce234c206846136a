/*
 * Has the same fields as KolomItem but is a separate KolomPage type.
 */
package org.pelsatra.rss.data.model.item.kolom

import org.pelsatra.rss.data.model.item.RssDaoItem

data class KolomItemBig(
    val item: RssDaoItem? = null,
    val isLastItem: Boolean = false,
    val position: Int = 0
): KolomPage
