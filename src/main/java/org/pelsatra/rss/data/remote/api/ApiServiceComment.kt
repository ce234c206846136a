/*
 * Fetches a short comment preview for one article; applicationId is sent as the site query
 * parameter, next to article_id and channel_id.
 */
package org.pelsatra.rss.data.remote.api

import org.pelsatra.rss.data.model.pojo.SneakPeekResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiServiceComment {

    @GET("detail-article/sneak-peek")
    suspend fun getSneakPeekComment(
        @Query("article_id") articleId: String,
        @Query("channel_id") channelId: String,
        @Query("site") applicationId: String,
    ): SneakPeekResponse

}
