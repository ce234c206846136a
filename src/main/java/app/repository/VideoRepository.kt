/*
 * Builds GraphQL query strings for video detail, video lists and shorts, sends each through
 * apiService.getVideos and returns the VideoNewResponse to the caller. String arguments pass
 * through escapeGraphQl before they are put into a quoted literal, while Int arguments are
 * inserted as they are. Three fetches (detikupdate, latest and special) also write the returned
 * list into the RssStore under the caller's channel and category, and getChannelItems later reads
 * those rows back. Recommendations come from a separate service, are converted to RssDaoItem, and
 * fall back to an empty list on any exception.
 */
package app.repository

import app.rss.dao.RssStore
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.RecommendationDataBodyVideo
import org.pelsatra.rss.data.model.pojo.VideoNewResponse
import org.pelsatra.rss.data.model.request.GraphQLRequest
import org.pelsatra.rss.data.remote.api.ApiService
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternalVideo

/**
 * apiService carries every GraphQL query here, dbRssHelper is written by the three caching fetches
 * and read by getChannelItems, and apiServiceRecInternalVideo is used only by
 * getRecommendationVideos.
 */
class VideoRepository constructor(
    private val apiService: ApiService,
    private val dbRssHelper: RssStore,
    private val apiServiceRecInternalVideo: ApiServiceRecInternalVideo
) {

    /**
     * Converts element by element with toRssDaoItem and keeps the source order, so an empty input
     * yields a new, empty ArrayList rather than null.
     */
    private fun List<RecommendationDataBodyVideo>.toRssDaoItems(): ArrayList<RssDaoItem> {
        val list = ArrayList<RssDaoItem>()
        forEach { list.add(it.toRssDaoItem()) }
        return list
    }

    // Escapes a value for use inside a quoted GraphQL string literal
    private fun escapeGraphQl(value: String): String =
        value.replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * Fetches one video with its related list and does not touch the store. The id goes through
     * escapeGraphQl, which doubles backslashes before it escapes quotes. If the order were
     * reversed, the backslash added in front of a quote would be doubled too. For example, a"b
     * becomes a\"b and a\b becomes a\\b inside the literal.
     */
    suspend fun getVideoDetail(id: String): VideoNewResponse {
        val rawQuery = """
            {
                video_detail(id: "${escapeGraphQl(id)}") {
                    id
                    title
                    image
                    url
                    smil
                    duration_pretty
                    date_created
                    date_updated
                    status_video
                    program_id
                    program_name
                    category_id
                    category_name
                    resume
                    reporter
                    kameramen
                    duration
                    date_published
                    date_published_timestamp
                    embed
                    is_vertical_video
                    keyword
                    videos_title_url
                    videos_custom_url
                    related {
                        id
                        url
                        smil
                        date_created
                        date_updated
                        duration_pretty
                        image
                        program_id
                        title
                        program_name
                        date_published_timestamp
                        date_published
                        reporter
                        kameramen
                        duration
                        resume
                        category_id
                        category_name
                        status_video
                        embed
                    }
                }
            }
        """.trimIndent()
        // trimIndent strips the shared leading indentation of the raw string before it is wrapped.
        val request = GraphQLRequest(rawQuery)
        return apiService.getVideos(request)
    }

    /**
     * The sub_category argument is added only when subCategory is non-null. With limit 10 and
     * "news" the call reads detikupdate_video(limit: 10, sub_category: "news"), and with null it
     * reads detikupdate_video(limit: 10). The same query also asks for list_subcategory_video,
     * which is returned in the response but not stored.
     */
    suspend fun getDetikUpdateVideo(subCategory: String?, channel: String, category: String, limit: Int): VideoNewResponse {
        val rawQuery = """
            {
                detikupdate_video(limit: $limit${subCategory?.let { ", sub_category: \"${escapeGraphQl(it)}\"" } ?: ""}) {
                    id
                    url
                    smil
                    date_created
                    date_updated
                    duration_pretty
                    image
                    program_id
                    title
                    program_name
                    date_published_timestamp
                    date_published
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    status_video
                    embed
                }
                list_subcategory_video {
                    id
                    name
                    keyword
                    is_hide
                    slug
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        val response = apiService.getVideos(request)
        // The store is written only when both data and detikUpdateVideo are non-null. A missing
        // list leaves the previously stored rows for the channel untouched and still returns the
        // response.
        response.data?.detikUpdateVideo?.let { videos ->
            dbRssHelper.deleteChannelPage(1, channel)
            // deleteChannelPage runs before insertVideos, so the delete call never sees the rows
            // inserted by this call.
            dbRssHelper.insertVideos(channel, category, videos)
        }
        return response
    }

    /**
     * Same fetch-then-store flow as getDetikUpdateVideo, but the query has only the limit argument
     * and no second list.
     */
    suspend fun getLatestVideo(channel: String, limit: Int, category: String): VideoNewResponse {
        val rawQuery = """
            {
                latest_video(limit: $limit) {
                    id
                    url
                    smil
                    date_created
                    date_updated
                    duration_pretty
                    image
                    program_id
                    title
                    program_name
                    date_published_timestamp
                    date_published
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    status_video
                    embed
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        val response = apiService.getVideos(request)
        // The store is skipped when latestVideo is null, so a failed or empty response does not
        // clear the channel.
        response.data?.latestVideo?.let { videos ->
            dbRssHelper.deleteChannelPage(1, channel)
            dbRssHelper.insertVideos(channel, category, videos)
        }
        return response
    }

    /**
     * The only method that uses the recommendation service. It returns RssDaoItem objects directly
     * instead of a VideoNewResponse.
     */
    suspend fun getRecommendationVideos(id: String): ArrayList<RssDaoItem> {
        // Starts as an empty list, so any path that does not assign a body still returns an empty
        // result.
        var body: List<RecommendationDataBodyVideo> = ArrayList()
        try {
            // A null body keeps the empty default, and any Exception thrown by the call is caught
            // below with the same result. Callers therefore cannot tell a failure from an empty
            // recommendation set.
            apiServiceRecInternalVideo.getListRecommendationVideo(id).body?.let { body = it }
        } catch (ex: Exception) {
            // fall back to the empty list
        }
        return body.toRssDaoItems()
    }

    /**
     * Searches by keyword, with is_vertical_video and page fixed in the query, so callers vary
     * only keyword and limit and always get the first page. Nothing is stored.
     */
    suspend fun getShortsByKeyword(keyword: String, limit: Int): VideoNewResponse {
        val rawQuery = """
            {
                video_search(keyword:"${escapeGraphQl(keyword)}", is_vertical_video:1,limit:$limit,page:1) {
                    id
                    url
                    duration_pretty
                    program_id
                    program_name
                    title
                    image
                    smil
                    date_published_timestamp
                    date_published
                    date_created
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    embed
                    keyword
                    is_vertical_video
                    videos_title_url
                    videos_custom_url
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        return apiService.getVideos(request)
    }

    /**
     * Both page and limit are Ints, so they go into the query without escaping. The result is
     * returned without caching.
     */
    suspend fun getShortsNewest(page: Int, limit: Int): VideoNewResponse {
        val rawQuery = """
            {
                shorts_video(page: $page, limit: $limit) {
                    id
                    url
                    duration_pretty
                    program_id
                    program_name
                    title
                    image
                    smil
                    date_published_timestamp
                    date_published
                    date_created
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    embed
                    keyword
                    is_vertical_video
                    videos_title_url
                    videos_custom_url
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        return apiService.getVideos(request)
    }

    /**
     * typeView is passed to video_mostview as type_view without any range check, and the response
     * is returned uncached.
     */
    suspend fun getShortsPopular(typeView: Int, limit: Int): VideoNewResponse {
        val rawQuery = """
            {
                video_mostview(limit: $limit, type_view: $typeView) {
                    id
                    url
                    duration_pretty
                    program_id
                    program_name
                    title
                    image
                    smil
                    date_published_timestamp
                    date_published
                    date_created
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    embed
                    keyword
                    is_vertical_video
                    videos_title_url
                    videos_custom_url
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        return apiService.getVideos(request)
    }

    /**
     * A null limit drops the parentheses completely. For example, 5 gives shorts_video(limit: 5)
     * and null gives shorts_video with no argument list.
     */
    suspend fun getShortsVideo(limit: Int?): VideoNewResponse {
        val rawQuery = """
            {
                shorts_video${limit?.let { "(limit: $limit)" } ?: ""} {
                    id
                    url
                    duration_pretty
                    program_id
                    program_name
                    title
                    image
                    smil
                    date_published_timestamp
                    date_published
                    date_created
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    embed
                    keyword
                    is_vertical_video
                    videos_title_url
                    videos_custom_url
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        return apiService.getVideos(request)
    }

    /**
     * programid is added only when programId is non-null. For example, limit 8 with 3 gives
     * special_video(limit: 8, programid: 3). list_program_video comes back in the response but
     * only specialVideo is stored.
     */
    suspend fun getSpecialVideos(limit: Int, programId: Int?, channel: String, category: String): VideoNewResponse {
        val rawQuery = """
            {
                special_video(limit: $limit${programId?.let { ", programid: $it" } ?: ""}) {
                    id
                    url
                    smil
                    date_created
                    date_updated
                    duration_pretty
                    image
                    program_id
                    title
                    program_name
                    date_published_timestamp
                    date_published
                    reporter
                    kameramen
                    duration
                    resume
                    category_id
                    category_name
                    status_video
                    embed
                }
                list_program_video {
                    id
                    keyword
                    int_categories_id
                    name
                    domain_name
                    tab_showed
                }
            }
        """.trimIndent()
        val request = GraphQLRequest(rawQuery)
        val response = apiService.getVideos(request)
        // Writes to the store only when specialVideo is non-null, the same rule as the other two
        // caching fetches.
        response.data?.specialVideo?.let { videos ->
            dbRssHelper.deleteChannelPage(1, channel)
            dbRssHelper.insertVideos(channel, category, videos)
        }
        return response
    }

    /**
     * Not suspending, so it reads the store on the caller's thread. Each channel item whose URL
     * equals the URL of any item stored under "bookmark" has isBookmarked set to true.
     */
    fun getChannelItems(channelId: String): ArrayList<RssDaoItem> {
        // The bookmark list is read once up front rather than once per channel item.
        val bookmarkedItems = dbRssHelper.getItemsByChannel("bookmark")
        val channelItems = dbRssHelper.getItemsByChannel(channelId)
        // Each channel item is checked against the whole bookmark list, so the work grows with
        // channel size times bookmark count.
        return ArrayList(channelItems.map { item ->
            val isBookmarked = bookmarkedItems.any { it.URL == item.URL }
            // The flag is only ever set to true and never reset to false, and the item objects
            // returned by getItemsByChannel are the ones changed.
            if (isBookmarked) item.isBookmarked = true
            item
        })
    }
}
