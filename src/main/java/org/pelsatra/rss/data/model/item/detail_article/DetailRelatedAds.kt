/*
 * Wraps one optional RelatedNewsItem as a detail article page. The field is val, so it cannot be
 * reassigned, and it is null by default.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.RelatedNewsItem

data class DetailRelatedAds(val relatedNews: RelatedNewsItem? = null): DetailArticlePage
