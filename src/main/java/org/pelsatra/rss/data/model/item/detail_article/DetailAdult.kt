/*
 * Page item with mutable user-status flags, all false by default, and a zero timestamp.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailAdult(
    var isUserLoggedIn: Boolean = false,
    var isUserNotVerified: Boolean = false,
    var isUserRestricted: Boolean = false,
    var timestamp: Long? = 0L
): DetailArticlePage
