/*
 * Wraps an optional list of RssDaoItem recommendations as a detail article page. The list is null
 * by default.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.RssDaoItem

data class DetailRecommendation(var listRecommendation: ArrayList<RssDaoItem>? = null): DetailArticlePage
