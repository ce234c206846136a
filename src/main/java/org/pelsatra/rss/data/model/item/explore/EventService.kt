package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.index_list.IndexListPage

/**
 * The services (layanan) box: on the explore page the service section (its layout type in type,
 * its items in data, maxItem of them shown) with its load result, on the index list one service
 * row (itemEventPromo at position).
 */
data class EventService(
    var boxId: String = "",
    override var boxType: Int = 8,
    var title: String = "",
    var type: String = "",
    var layoutTypeId: Int = 1,
    var data: List<LayananItem> = emptyList(),
    var maxItem: Int = 0,
    var result: Resource<List<LayananItem>>? = null,
    var itemEventPromo: LayananItem? = null,
    var position: Int = 0
) : ExplorePage, IndexListPage
