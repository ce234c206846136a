/*
 * Groups several content sections into one immutable value, each pairing an optional item list
 * with an Int and a String.
 */
package org.pelsatra.rss.data.model.pojo

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * By default every section is empty (null list, null Int, empty String) and both list-valued
 * fields are null, so callers can fill sections one at a time with copy().
 */
data class ExploreData(
    val shortsVideo: Triple<List<DataShorts>?, Int?, String> = Triple(null, null, ""),
    val mostPopular: Triple<List<RssDaoItem>?, Int?, String> = Triple(null, null, ""),
    val kolom : Triple<List<RssDaoItem>?, Int?, String> = Triple(null, null, ""),
    val events : Triple<List<DataEvent>?, Int?, String> = Triple(null, null, ""),
    val beritaUtama : List<Triple<List<DataBeritaUtama>, Int, Pair<String,String>>>? = null,
    val eventsService : List<Services>? = null
)
