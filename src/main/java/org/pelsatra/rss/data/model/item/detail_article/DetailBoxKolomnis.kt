/*
 * Page item of optional text fields defaulting to empty, plus a finance-channel flag.
 */
package org.pelsatra.rss.data.model.item.detail_article

data class DetailBoxKolomnis(
    val name: String? = "",
    val photo: String? = "",
    val description: String? = "",
    val isFinanceChannel: Boolean = false
): DetailArticlePage
