package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.index_list.IndexListPage

/**
 * The column (kolom) box: on the explore page the whole box with its subtitle and load result, on
 * the index list one column row (item at position, isLastItem on the last row).
 */
data class Kolom(
    var boxId: String = "",
    override var boxType: Int = 6,
    var typeChannelBox: Int = 2,
    var titleBox: String = "",
    var subtitle: String = "",
    var items: MutableList<RssDaoItem> = mutableListOf(),
    var result: Resource<List<RssDaoItem>>? = null,
    var item: RssDaoItem? = null,
    var position: Int = 0,
    var isLastItem: Boolean = false
) : ExplorePage, IndexListPage
