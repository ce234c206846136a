/*
 * Bundles a list of InnerPageItem with a cover photo and article content as one detail article
 * page.
 */
package org.pelsatra.rss.data.model.item.detail_article

import org.pelsatra.rss.data.model.item.InnerPageItem

/**
 * No field has a default, so all three values must be supplied when it is constructed.
 */
data class DetailPagination(var data: ArrayList<InnerPageItem>,
                            var coverPhoto: DetailCoverPhoto,
                            var contentArticle: DetailContent): DetailArticlePage
