package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.index_list.IndexListPage

/**
 * The most-popular box: on the explore page the whole box (its items and load result), on the
 * index list one ranked row (item at position, 0 for the first).
 */
data class Popular(
    var boxId: String = "",
    override var boxType: Int = 5,
    var typeChannelBox: Int = 1,
    var titleBox: String = "",
    var items: MutableList<RssDaoItem> = mutableListOf(),
    var result: Resource<List<RssDaoItem>>? = null,
    var item: RssDaoItem? = null,
    var position: Int = 0
) : ExplorePage, IndexListPage
