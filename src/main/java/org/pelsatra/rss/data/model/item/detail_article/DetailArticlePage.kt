package org.pelsatra.rss.data.model.item.detail_article

/**
 * Detail article multi view
 */
interface DetailArticlePage
