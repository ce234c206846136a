/*
 * Models one explore-page box of RSS items, implementing ExplorePage with boxType defaulting to 4;
 * it keeps a plain items list and an optional Resource wrapping the loaded list.
 */
package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.RssDaoItem

data class BeritaUtama(
    var boxId: String = "",
    override var boxType: Int = 4,
    var title: String = "",
    var subtitle: String = "",
    var isUsingCta: Boolean = false,
    var url: String? = null,
    var tags: String? = null,
    var actionType: Int,
    var items: List<RssDaoItem> = emptyList(),
    var result: Resource<List<RssDaoItem>>? = null,
    ) : ExplorePage
