/*
 * Page item wrapping mutable SneakPeekData, null until assigned.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.pojo.SneakPeekData

data class DetailComment (
    var data: SneakPeekData? = null
): DetailArticlePage
