/*
 * Page item with one non-null title, empty unless given.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailCardKolom (
    val title: String = ""
): DetailArticlePage
