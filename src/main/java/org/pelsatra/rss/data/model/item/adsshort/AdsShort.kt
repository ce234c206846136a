/*
 * Data holder with one optional title, typed as a ShortVideoInterface.
 */
package org.pelsatra.rss.data.model.item.adsshort

data class AdsShort(
    val title: String? = null
): ShortVideoInterface
