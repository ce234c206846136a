/*
 * Mutable data class for one polling page of a detail article.
 */
package org.pelsatra.rss.data.model.item.detail_article

/**
 * timestamp is nullable, but it defaults to 0 rather than null.
 */
data class DetailPolling(var baseUrl: String? = null,
                         var embedUrl: String? = null,
                         var articleUrl: String? = null,
                         var timestamp: Long? = 0): DetailArticlePage
