/*
 * Page item holding article body, styling and URLs; only videoRegex has no default.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailContent(
    var baseUrl: String? = null,
    var editor: String? = null,
    var content: String? = null,
    var cssStyle: String? = null,
    var fontSize: Int? = 1,
    var videoRegex: String,
    var timestamp: Long? = 0L,
    var title: String? = null,
    var articleUrl: String? = null
): DetailArticlePage
