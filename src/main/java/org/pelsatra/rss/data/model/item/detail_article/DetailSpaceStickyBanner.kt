/*
 * Detail-page entry holding only a placement string, which is empty by default.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailSpaceStickyBanner (
    var placement: String = "",
        ): DetailArticlePage
