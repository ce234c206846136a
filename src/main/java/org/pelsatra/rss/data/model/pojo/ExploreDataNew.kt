/*
 * Groups the same sections as ExploreData, but pairs each list with an ExploreContentRoom record
 * and an Int rather than an Int and a String.
 */
package org.pelsatra.rss.data.model.pojo

import model.room.ExploreContentRoom
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * Every Triple slot and both list fields default to null, so an unset section shows a null first
 * element.
 */
data class ExploreDataNew(
    val shortsVideo: Triple<List<DataShorts>?, ExploreContentRoom?, Int?> = Triple(null, null, null),
    val mostPopular: Triple<List<RssDaoItem>?, ExploreContentRoom?, Int?> = Triple(null, null, null),
    val kolom : Triple<List<RssDaoItem>?, ExploreContentRoom?, Int?> = Triple(null, null, null),
    val events : Triple<List<DataEvent>?, ExploreContentRoom?, Int?> = Triple(null, null, null),
    val beritaUtama : List<Triple<List<DataBeritaUtama>, ExploreContentRoom, Int>>? = null,
    val eventsService : List<Services>? = null
)
