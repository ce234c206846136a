/*
 * Models an event box that can be used as an ExplorePage, ForYouPage or IndexListPage, with
 * boxType defaulting to 2. Events are held three ways: a mutable items list, an optional single
 * item, and an optional Resource of the loaded list.
 */
package org.pelsatra.rss.data.model.item.explore

import app.util3.Resource
import org.pelsatra.rss.data.model.item.for_you.ForYouPage
import org.pelsatra.rss.data.model.item.index_list.IndexListPage
import org.pelsatra.rss.data.model.pojo.DataEvent

data class Event(
    var boxId: String = "",
    override var boxType: Int = 2,
    var titleBox: String = "",
    var placementBox: String = "",
    var eventType: Int = -1,
    var items : MutableList<DataEvent> = mutableListOf(),
    var item : DataEvent? = null,
    var typeChannelBox: Int = 3,
    var result: Resource<List<DataEvent>>? = null
) : ExplorePage, ForYouPage, IndexListPage {
}
