/*
 * Declares the Retrofit endpoints of the main content backend. Relative paths resolve against the
 * Retrofit instance's base URL, while @Url methods take their address from the caller. All graphql
 * methods POST to one path and differ only in the response type the converter parses the reply
 * into. Suspend methods return the parsed body and throw when the response is not successful. Call
 * methods leave it to the caller to enqueue or execute the request.
 */
package org.pelsatra.rss.data.remote.api

import java.util.ArrayList

import org.pelsatra.rss.data.model.item.podcast.ListPodcastResponse
import org.pelsatra.rss.data.model.item.podcast.PodcastResponse
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.ExploreResponse
import org.pelsatra.rss.data.model.pojo.InteraktiviResponse
import org.pelsatra.rss.data.model.pojo.LiveResponse
import org.pelsatra.rss.data.model.pojo.LocationListResponse
import org.pelsatra.rss.data.model.pojo.MoreEventResponse
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse
import org.pelsatra.rss.data.model.pojo.NewsFeedLipsus
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse
import org.pelsatra.rss.data.model.pojo.PopularResponse
import org.pelsatra.rss.data.model.pojo.RssResponse
import org.pelsatra.rss.data.model.pojo.ServicesResponse
import org.pelsatra.rss.data.model.pojo.TvDetail
import org.pelsatra.rss.data.model.pojo.UpdaterLayananResponse
import org.pelsatra.rss.data.model.pojo.UpdaterResponse
import org.pelsatra.rss.data.model.pojo.VideoNewResponse
import org.pelsatra.rss.data.model.pojo.VideoResponse
import org.pelsatra.rss.data.model.pojo.WhitelistResponse
import org.pelsatra.rss.data.model.request.GraphQLRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {
    //GRAPHQL
    @POST("graphql")
    suspend fun getVideos(@Body body: GraphQLRequest): VideoNewResponse

    @POST("graphql")
    suspend fun getPodcast(@Body body: GraphQLRequest): PodcastResponse

    @POST("graphql")
    suspend fun getListPodcast(@Body body: GraphQLRequest): ListPodcastResponse

    @POST("graphql")
    suspend fun getPopular(@Body body: GraphQLRequest): PopularResponse

    @POST("graphql")
    suspend fun getServices(@Body body: GraphQLRequest): ServicesResponse

    @POST("graphql")
    suspend fun getExplore(@Body body: GraphQLRequest): ExploreResponse

    @GET("berita_utama")
    suspend fun getBeritaUtama(): NewsFeedResponse

    @GET("lifestyle")
    suspend fun getLifeStyle(@Query("page") page: Int): NewsFeedResponse

    @GET("most_comment/pelsatra")
    suspend fun getMostComment(): NewsFeedResponse

    /**
     * The kanal and compress values are fixed in the path, so callers cannot change them.
     */
    @GET("most_popular?kanal=2&compress=1")
    suspend fun getMostPopular(): NewsFeedResponse

    /**
     * Each map entry becomes one query parameter, so the caller chooses both the parameter names
     * and their values.
     */
    @GET("search")
    suspend fun searchNewsFeed2(
        @QueryMap id: Map<String, String>
    ): NewsFeedResponse

    @GET("lipsus_detail")
    suspend fun getLiputanKhusus(
        @QueryMap id: Map<String, String>
    ): NewsFeedResponse

    /**
     * Uses the same endpoint as getVideo, but as a suspend function instead of a Call.
     */
    @GET("video")
    suspend fun getVideo2(@Query("page") page: Int): VideoResponse

    @GET
    fun getRss(@Url url: String): Call<RssResponse>

    @GET("watch_live")
    fun getWatchLive(): Call<LiveResponse>

    @GET("video")
    fun getVideo(@Query("page") page: Int): Call<VideoResponse>

    @GET("list_interaktivi")
    fun getInteraktivi(@Query("status") status: String): Call<InteraktiviResponse>

    /**
     * The id fills {tv}, so 5 requests live_tv/detail/5.
     */
    @GET("live_tv/detail/{tv}")
    fun getTvDetail(@Path("tv") id: Int): Call<TvDetail>

    @GET("updater/whitelist")
    fun getWhitelist(): Call<WhitelistResponse>

    @GET("updater/android")
    fun getUpdater(@Query("v") version: String): Call<UpdaterResponse>

    @GET("updater/services")
    fun getMenuLayanan(): Call<UpdaterLayananResponse>

    /**
     * The reply is a bare JSON array, which is why the return type is an ArrayList and not a
     * wrapper object.
     */
    @GET("lipsus2")
    fun getLipsusKey(@Query("idkanal") idkanal: String, @Query("idprog") idprog: String): Call<ArrayList<NewsFeedLipsus>>

    @GET("v2/news_detail")
    fun getNewsDetail(@Query("url") url: String): Call<NewsDetailResponse>

    /**
     * Retrofit appends the method's parameters after the fixed ones, so kanal a, page 2 and date d
     * give newsfeed?compress=1&min=1&kanal=a&page=2&date=d.
     */
    @GET("newsfeed?compress=1&min=1")
    fun getNewsFeed(@Query("kanal") kanal: String, @Query("page") page: Int, @Query("date") date: String): Call<NewsFeedResponse>

    /**
     * Suspend twin of getNewsFeed, with the same URL and parameters.
     */
    @GET("newsfeed?compress=1&min=1")
    suspend fun getNewsFeed2(@Query("kanal") kanal: String, @Query("page") page: Int, @Query("date") date: String): NewsFeedResponse

    @GET
    fun searchNewsFeed(@Url url: String): Call<NewsFeedResponse>

    @GET("event/detail/{eventId}")
    fun getEventDetail(@Path("eventId") id: Int): Call<DetikEvent>

    @GET("events")
    fun getMoreEvent(@Query("status") status: String): Call<MoreEventResponse>

    @GET("location_list")
    fun getLocationList(): Call<LocationListResponse>
}
