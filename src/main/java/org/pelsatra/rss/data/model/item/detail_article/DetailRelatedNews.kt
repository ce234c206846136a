/*
 * Detail-page entry pairing a box title, which has a fixed default caption, with a list of related
 * news items.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.RelatedNewsItem

data class DetailRelatedNews(
    var boxTitle: String = "Berita Terkait",
    var listRelatedNews: MutableList<RelatedNewsItem>,
) : DetailArticlePage
