/*
 * Posts the SummaryItems body to feeds and parses the reply into an ArticleRepository.
 */
package org.pelsatra.rss.data.remote.api

import app.summary.ArticleRepository
import app.summary.SummaryItems

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiServiceMiliDetik {

    @POST("feeds")
    suspend fun getMiliDetikFeeds(
        @Body body: SummaryItems,
    ): ArticleRepository

}
