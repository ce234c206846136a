/*
 * Detail-page header entry with nullable text fields, a rating defaulting to 0 and a profile-box
 * flag.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailTitle(
    var subtitle: String? = null,
    var title: String? = null,
    var writer: String? = null,
    var date: String? = null,
    var rating: Int = 0,
    var isIncludeBoxProfile: Boolean = false,
) : DetailArticlePage
