/*
 * Detail-page entry carrying tag strings, compared as a whole list by data-class equality.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailRelatedTopic(
    var listTag: List<String>,
) : DetailArticlePage
