/*
 * Detail-page entry holding an optional featured related item, a mutable list of related items and
 * a count.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.RelatedNewsItem

data class DetailRelatedArticle(
    val relatedNews: RelatedNewsItem? = null,
    val listRelatedNews: MutableList<RelatedNewsItem> = mutableListOf(),
    val totalNews: Int = 0,
) : DetailArticlePage
