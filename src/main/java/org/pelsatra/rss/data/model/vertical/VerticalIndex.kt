/*
 * Holds the parsed vertical tab entries, read from the JSON key index.
 */
package org.pelsatra.rss.data.model.vertical

data class VerticalIndex(
    val index: List<VerticalIndexItem>
)
