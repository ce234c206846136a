/*
 * Page item carrying one non-null title, empty by default.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailBoxTitle(
    val title: String = ""
): DetailArticlePage
