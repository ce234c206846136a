/*
 * Detail-page entry with two nullable lists of video items and an integer type that defaults to 1.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.RssDaoItem

data class DetailRelatedVideo(
    var listVideoRelated: ArrayList<RssDaoItem>? = null,
    var listVideoRecommendation: ArrayList<RssDaoItem>? = null,
    var typeRelatedVideo: Int = 1,
) : DetailArticlePage
