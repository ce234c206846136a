/*
 * Video header entry with DetailTitle's four nullable text fields but no rating or profile flag.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailTitleVideo(
    var subtitle: String? = null,
    var title: String? = null,
    var writer: String? = null,
    var date: String? = null,
) : DetailArticlePage
