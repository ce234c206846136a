/*
 * Lets an adapter bind any DetailArticlePage to a holder without knowing its type parameter.
 */
package org.pelsatra.rss.data.model.item.detail_article

interface HolderDetailBind {
    fun bind(d: DetailArticlePage)
}
