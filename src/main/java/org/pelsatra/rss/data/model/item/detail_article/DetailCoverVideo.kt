/*
 * Mutable data class for one cover-video page of a detail article. Implementing DetailArticlePage
 * lets it be handled alongside the other page kinds.
 */
package org.pelsatra.rss.data.model.item.detail_article

/**
 * Only videoUrl, embedUrl and imageCover may be null. The title, article URL and resume default to
 * empty strings, and videoType defaults to 0.
 */
data class DetailCoverVideo(  var videoUrl: String? = null,
                              var embedUrl: String? = null,
                              var videoType: Int = 0,
                              var videoTitle: String = "",
                              var articleUrl: String = "",
                              var articleResume: String = "",
                              var imageCover: String? = null): DetailArticlePage
