/*
 * Mutable data class for one cover-photo page of a detail article. Every field has a default, so
 * it can be built with no arguments.
 */
package org.pelsatra.rss.data.model.item.detail_article

/**
 * The text fields may be null, but photoCount defaults to 0 and idContentType to an empty string.
 */
data class DetailCoverPhoto(var imageUrl: String? = null,
                           var cover: String? = null,
                           var caption: String? = null,
                           var photoCount: Int = 0,
                           var idContentType: String = ""): DetailArticlePage
