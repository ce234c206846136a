/*
 * Fetches news content from several remote services, caches it in the article store and returns
 * either the fresh response or the cached rows. Most fetch methods follow the same path: call the
 * API, delete the cached rows for that channel id and page, insert the new rows, then for the main
 * feed parse extra sections into the preference store and the content database. Cached lists are
 * keyed by channel ids, some of them fixed ("999", "9993", "9994", "most_comment", "UTAMA").
 * Reading methods mark each row as bookmarked by matching its URL against the rows stored under
 * the "bookmark" channel. Some methods log a failure to the error log and rethrow it, some log and
 * fall back to the cache, and a few let errors propagate without logging.
 */
package app.repository

import android.text.TextUtils
import app.click.ImageUtils
import app.constant.Constants
import images.ImageUrls
import app.rss.dao.ChannelDao
import app.rss.dao.ErrorLogDao
import app.rss.dao.PreferenceStore
import app.rss.dao.RssStore
import app.rss.dao.UserSession
import app.ui.tagpopular.TagPopularModel
import app.util3.LinkStore
import app.view.ViewFinder
import com.google.gson.Gson
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.LayananPromoWpBoxItem
import org.pelsatra.rss.data.model.item.LipsusKeyword
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxitem
import org.pelsatra.rss.data.model.item.NewsFeedMiniItem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.SearchParameter
import org.pelsatra.rss.data.model.pojo.ChannelDynamicExplore
import org.pelsatra.rss.data.model.pojo.DataBeritaUtama
import org.pelsatra.rss.data.model.pojo.ErrorLog
import org.pelsatra.rss.data.model.pojo.ExploreResponse
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse
import org.pelsatra.rss.data.model.pojo.PopularResponse
import org.pelsatra.rss.data.model.pojo.ProgramResponse
import org.pelsatra.rss.data.model.pojo.RecommendationDataBody
import org.pelsatra.rss.data.model.request.GraphQLRequest
import org.pelsatra.rss.data.model.request.RecommendationInternalRequest
import org.pelsatra.rss.data.remote.api.ApiService
import org.pelsatra.rss.data.remote.api.ApiServiceComment
import org.pelsatra.rss.data.remote.api.ApiServiceMiliDetik
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternal
import model.room.ExploreContentRoom
import org.json.JSONArray
import org.json.JSONException
import retrofit2.HttpException

/**
 * Holds the stores and API clients that every method here uses; there is no other state, so calls
 * can come in any order, but methods that share a cache id replace each other's rows.
 */
class ArticleRepository(
    val rssDb: RssStore,
    val apiService: ApiService,
    val apiServiceRecInternal: ApiServiceRecInternal,
    val apiServiceComment: ApiServiceComment,
    val logDb: ErrorLogDao,
    val sharedPref: PreferenceStore,
    val contentDatabase: ContentDatabase,
    detikIdPreferences: UserSession,
    val channelDb: ChannelDao,
    val apiServiceMiliDetik: ApiServiceMiliDetik
) {

    /** The article store, under the name the photo screens' bookmark clicks read it by. */
    @JvmField
    val dao: RssStore = rssDb

    /**
     * Picks the endpoint from the channel id. The four special ids go to dedicated endpoints, and
     * of those only "lifestyle" gets the page. Any other id goes to getNewsFeed2 with the page and
     * trackers; for example, channel "5" and page 2 call getNewsFeed2("5", 2, trackers).
     */
    suspend fun getNewsList(channel: ChannelItem, page: Int, trackers: String): NewsFeedResponse {
        try {
            val newsfeed = when (channel.id) {
                "most_comment" -> apiService.getMostComment()
                "lifestyle" -> apiService.getLifeStyle(page)
                "999" -> apiService.getMostPopular()
                "UTAMA" -> apiService.getBeritaUtama()
                else -> apiService.getNewsFeed2(channel.id, page, trackers)

            }

            // Deleting first makes a refetch replace the cached rows for this channel and page
            // instead of adding to them; other pages of the channel are left as they are.
            rssDb.deleteChannelPage(page, channel.id)
            rssDb.insertNewsFeed(channel.id, page, newsfeed)

            // The feed can also carry a most-commented list. Page 1 of "most_comment" is refreshed
            // only when that list has entries, so an absent or empty list keeps the earlier cache.
            val listmostpopular = newsfeed.most_commented
            if (listmostpopular != null && listmostpopular.size > 0) {
                rssDb.deleteChannelPage(1, "most_comment")
                rssDb.insertMostCommented(listmostpopular)
            }

            // These run after the feed rows are stored. If one of them throws, the catch blocks
            // below log the error and rethrow it, even though the new feed rows are already
            // cached.
            saveVideoRecommendation(channel, newsfeed)
            saveChannelBox(channel, newsfeed)
            saveLayananPromo(channel, newsfeed)
            savePopularHashtag(channel, newsfeed)
            savePrograms(channel, newsfeed, page)
            return newsfeed
        } catch (e: HttpException) {
            val responseCode = e.response()?.code()
            val errorBody = e.response()?.headers().toString()
            val errorMessage = e.response()?.message().toString()
            val errorLog = ErrorLog(
                responseCode, "newsfeed", errorBody, channel.id, errorMessage, null
            )
            logDb.insertLog(errorLog)

            // The log row is written before rethrowing, so callers still see the failure.
            throw e
        } catch (e: Exception) {
            // Errors that are not HTTP errors, such as parse or storage errors, are logged with
            // code 0 and the text "failure".
            val errorLog = ErrorLog(
                0,
                "newsfeed", "failure", channel.id,
                e.message.toString(), null
            )
            logDb.insertLog(errorLog)

            throw e
        }
    }

    /**
     * When the feed has popular hashtags, they are converted and saved as a TagPopularModel for
     * this channel; a null list writes nothing and keeps what was saved before. toInt needs a
     * numeric channel id: a non-numeric id with hashtags present throws NumberFormatException,
     * which getNewsList then logs and rethrows.
     */
    private fun savePopularHashtag(channel: ChannelItem, newsfeed: NewsFeedResponse?) {
        val tags = newsfeed?.popular_hashtag
        tags?.let {
            val response = ViewFinder.toTagPopular(it)
            contentDatabase.getExploreContentDao()
                .saveExploreContent(
                    TagPopularModel(
                        channel.id.toInt(),
                        channel.id,
                        response.sectionId,
                        response.tagList
                    )
                )
        }
    }


    /**
     * Stores the program list as JSON under "multiple_program", which getMultiplePrograms reads
     * back. It only writes when the preference store reports that the list changed, which avoids
     * redundant writes.
     */
    private fun savePrograms(
        channel: ChannelItem,
        newsfeed: NewsFeedResponse?,
        page: Int
    ) {
        // Programs are kept only for channel "2" when it has no parent; every other channel
        // returns here.
        if (channel.id != "2" || channel.parentId != null)
            return

        // Only page 1 updates the programs; later pages leave the stored value alone.
        if (page == 1) {
            val programs = newsfeed?.programs
            if (programs != null) {
                if (!sharedPref.isMultipleProgramUnchanged(programs)) {
                    with(sharedPref.prefs.edit()) {
                        val gson = Gson().toJson(programs)
                        putString("multiple_program", gson)
                        apply()
                    }
                }
            } else {
                // A missing programs section is stored as an empty JSON array rather than removing
                // the key, so getMultiplePrograms then returns an empty list.
                val newPrograms = emptyList<ProgramResponse>()
                if (!sharedPref.isMultipleProgramUnchanged(newPrograms)) {
                    with(sharedPref.prefs.edit()) {
                        val gson = Gson().toJson(newPrograms)
                        putString("multiple_program", gson)
                        apply()
                    }
                }
            }
        }
    }

    /**
     * Turns the feed's multi_layanan_promo entries into LayananPromoWpBoxItem objects and saves
     * them under this channel id. A null or empty section saves null for the channel.
     */
    private fun saveLayananPromo(channel: ChannelItem, newsfeed: NewsFeedResponse?) {
        // save layanan + promo
        val custom = newsfeed?.multi_layanan_promo
        if (custom != null) {
            if (custom.size > 0) {
                val tempHeader = ArrayList<LayananPromoWpBoxItem>()
                // A null entry still adds a blank LayananPromoWpBoxItem, so the saved list has one
                // element for each server entry.
                for (header in custom) {
                    val headerItem = LayananPromoWpBoxItem()

                    if (header != null) {
                        // Only non-empty strings are copied, so empty or null fields keep the new
                        // item's defaults.
                        if (!TextUtils.isEmpty(header.image)) {
                            headerItem.image = header.image
                        }
                        if (!TextUtils.isEmpty(header.image_night)) {
                            headerItem.image_night = header.image_night
                        }
                        if (!TextUtils.isEmpty(header.label)) {
                            headerItem.label = header.label
                        }
                        // Label falls back to the call-to-action text. For example, label "" with
                        // cta_text "Buka" gives the label "Buka"; a non-empty label is always
                        // kept.
                        if (TextUtils.isEmpty(headerItem.label) && !TextUtils.isEmpty(header.cta_text)) {
                            headerItem.label = header.cta_text
                        }
                        if (!TextUtils.isEmpty(header.title)) {
                            headerItem.title = header.title
                        }
                        if (!TextUtils.isEmpty(header.url)) {
                            headerItem.url = header.url
                        }
                        headerItem.position = header.position
                        headerItem.type_id = header.type_id
                        headerItem.type = header.type

                        val categoryItemTemp = ArrayList<LayananItem>()

                        // The item field is parsed again from its string form as a JSON array.
                        // Text that does not parse gives an empty array, so that header ends up
                        // with an empty item list instead of failing the whole save.
                        val jSONArray = try {
                            JSONArray(header.item.toString())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            JSONArray()
                        }
                        // Each element is parsed on its own: an element that is not a JSON object
                        // throws JSONException, is skipped, and the rest are kept. Missing keys
                        // give "" from optString, false from optBoolean and 0 from optInt; the
                        // "primary_image" key fills icon.
                        for (l in 0 until jSONArray!!.length()) {
                            try {
                                val `object` = jSONArray.getJSONObject(l)
                                val categoryItem = LayananItem()
                                categoryItem.cta_text = `object`.optString("cta_text")
                                categoryItem.description = `object`.optString("description")
                                categoryItem.enable_item = `object`.optBoolean("enable_item")
                                categoryItem.headerImage = `object`.optString("header_image")
                                categoryItem.icon = `object`.optString("primary_image")
                                categoryItem.id = `object`.optString("id")
                                categoryItem.isNew = `object`.optBoolean("is_new")
                                categoryItem.title = `object`.optString("title")
                                categoryItem.isTrusted = `object`.optBoolean("trusted")
                                categoryItem.type = `object`.optString("type")
                                categoryItem.typeId = `object`.optInt("type_id")
                                categoryItem.url = `object`.optString("url")
                                categoryItemTemp.add(categoryItem)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                        headerItem.item = categoryItemTemp
                    }
                    tempHeader.add(headerItem)
                }
                if (tempHeader.size > 0) {
                    sharedPref.saveLayananPromo(channel.id, tempHeader)
                } else {
                    sharedPref.saveLayananPromo(channel.id, null)
                }
            } else {
                sharedPref.saveLayananPromo(channel.id, null)
            }
        } else {
            sharedPref.saveLayananPromo(channel.id, null)
        }
    }

    /**
     * Saves the single channel box through savePartnership, which takes no channel id, and the
     * partnership box list through saveMultipleChannelbox under this channel id. A null single box
     * saves null.
     */
    private fun saveChannelBox(channel: ChannelItem, newsFeed: NewsFeedResponse?) {
        // save channelbox
        val custom = newsFeed?.channelbox
        if (custom != null) {
            val channelBox = NewsFeedChannelboxitem()
            if (!TextUtils.isEmpty(custom.label)) {
                channelBox.label = custom.label
            }
            if (!TextUtils.isEmpty(custom.title)) {
                channelBox.title = custom.title
            }
            if (!TextUtils.isEmpty(custom.icon)) {
                channelBox.image = custom.icon
            }
            if (!TextUtils.isEmpty(custom.icon_night)) {
                channelBox.image_night = custom.icon_night
            }
            if (!TextUtils.isEmpty(custom.url)) {
                channelBox.url = custom.url
            }
            channelBox.type_id = custom.type_id
            channelBox.position = custom.position

            val tempHeader = ArrayList<NewsFeedMiniItem>()

            // Same parsing as in saveLayananPromo: text that does not parse gives an empty array,
            // so the box is still saved with no items.
            val jSONArray = try {
                JSONArray(custom.item.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
                JSONArray()
            }

            // Each article in the box becomes a NewsFeedMiniItem. An element that is not a JSON
            // object is skipped, and missing string keys become "".
            for (i in 0 until jSONArray!!.length()) {
                try {
                    val `object` = jSONArray.getJSONObject(i)
                    val headerItem = NewsFeedMiniItem()

                    headerItem.title = `object`.optString("title")
                    headerItem.subtitle = `object`.optString("subtitle")
                    // The publish date sits inside a nested "date" object; when that object is
                    // missing, the date becomes "".
                    headerItem.pubDate = `object`.optJSONObject("date")?.optString("publish") ?: ""
                    headerItem.description = `object`.optString("summary")
                    headerItem.editor = `object`.optString("editor")
                    headerItem.penulis = `object`.optString("penulis")
                    headerItem.reporter = `object`.optString("reporter")
                    headerItem.kanal = `object`.optString("kanal")
                    headerItem.URL = `object`.optString("link")
                    headerItem.news_type = `object`.optString("news_type")

                    // isNull is true both when the key is missing and when it holds JSON null, so
                    // cover and caption are only read when "images" is present.
                    if (!`object`.isNull("images")) {
                        headerItem.cover = `object`.optJSONObject("images").optString("cover")
                        headerItem.caption = `object`.optJSONObject("images").optString("caption")
                    }
                    tempHeader.add(headerItem)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            channelBox.item = tempHeader
            // Marks this as the single box, as opposed to the list saved through
            // saveMultipleChannelbox below.
            channelBox.isMultipleChannelBox = false
            sharedPref.savePartnership(channelBox)
        } else {
            sharedPref.savePartnership(null)
        }

        // A null partnership list clears the saved value for this channel. An empty list writes
        // nothing, so an earlier non-empty list stays saved.
        val channelboxPartner = newsFeed?.channelbox_partnership
        if (channelboxPartner != null) {
            if (channelboxPartner.size > 0)
                sharedPref.saveMultipleChannelbox(channel.id, channelboxPartner)
        } else
            sharedPref.saveMultipleChannelbox(channel.id, null)
    }

    /**
     * Stores the video box as JSON under "video_recommendation", only for channel "2" with no
     * parent. Unlike savePrograms there is no page check, so every page of that feed rewrites it.
     */
    private fun saveVideoRecommendation(channel: ChannelItem, newsFeed: NewsFeedResponse?) {
        if (channel.id != "2" || channel.parentId != null)
            return

        // With no videos section, Gson writes the literal string "null" and the method returns
        // before building any items.
        val videos = newsFeed?.videos ?: run {
            with(sharedPref.prefs.edit()) {
                putString("video_recommendation", Gson().toJson(null as Any?))
                apply()
            }
            return
        }

        val items = mutableListOf<NewsFeedVideoItem>()
        // Label and icon become "" when empty or null; they are copied into every video item
        // together with the box position.
        val label = if (!TextUtils.isEmpty(videos.label)) videos.label else ""
        val icon = if (!TextUtils.isEmpty(videos.icon)) videos.icon else ""
        val position = videos.position
        // Each video becomes one NewsFeedVideoItem, keeping the server order; the last two
        // constructor arguments are always "".
        if (videos.item != null && videos.item!!.isNotEmpty()) {
            videos.item!!.forEach { video ->
                val item = NewsFeedVideoItem(
                    video.articleUrl, video.dateCreated,
                    video.dateUpdated, video.duration, video.imageUrl,
                    video.title, video.videoUrl, video.videoId,
                    label, position, icon, video.program_id, "", ""
                )
                items.add(item)
            }
        }

        // When the videos section exists but has no items, nothing is written and the previous
        // value stays saved.
        if (items.size > 0) {
            with(sharedPref.prefs.edit()) {
                val gsonVideo = Gson().toJson(items)
                putString("video_recommendation", gsonVideo)
                apply()
            }
        }
    }

    /**
     * Turns the search parameter and page into query parameters, fetches the results and caches
     * them under this channel id and page the same way getNewsList does. Failures are logged with
     * the source "search" and rethrown.
     */
    suspend fun searchNews(
        channel: ChannelItem, page: Int, parameter: SearchParameter
    ): NewsFeedResponse {
        try {
            val queryParams = ImageUtils.buildSearchParams(parameter, page)
            val newsfeed = apiService.searchNewsFeed2(queryParams)
            rssDb.deleteChannelPage(page, channel.id)
            rssDb.insertNewsFeed(channel.id, page, newsfeed)
            return newsfeed
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0, "search", "failure",
                channel.id, e.message.toString(), null
            )
            logDb.insertLog(errorLog)
            throw e
        }
    }

    /**
     * Reads back the JSON that savePrograms wrote. A missing key gives an empty list, and so does
     * any parsing error, including a stored value that parses to null.
     */
    fun getMultiplePrograms(): ArrayList<ProgramResponse> {
        val sp = sharedPref.prefs

        var programs: ArrayList<ProgramResponse> = ArrayList(0)
        if (sp.contains("multiple_program")) {
            val gsonMultiProgram = sp.getString("multiple_program", "[]")
            val gson = Gson()
            try {
                programs = ArrayList(
                    gson.fromJson(
                        gsonMultiProgram,
                        Array<ProgramResponse>::class.java
                    ).asList()
                )
            } catch (_: Exception) {
            }
        }

        return programs
    }

    /**
     * Puts the limit into the GraphQL query and caches the result as page 1 of channel "999". It
     * returns the cached "999" rows with bookmark flags whether or not the fetch succeeded, and
     * logs nothing.
     */
    suspend fun getMostPopularList(count: Int): List<RssDaoItem> {
        try {
            val graphqlQuery = """
            {
                mostPopular(limit: $count) {
                    subtitle
                    title
                    description
                    reporter
                    penulis
                    editor
                    kanal
                    kanal_parent_name
                    pubDate
                    guid
                    link
                    idnews
                    enclosure {
                        attributes {
                            caption
                            url
                        }
                    }
                    pubDateTimestamp
                }
            }
        """.trimIndent()

            val request = GraphQLRequest(query = graphqlQuery)
            val response = apiService.getPopular(request)
            try {
                // This inner catch keeps a storage error from skipping the cache read below; a
                // missing mostPopular list leaves the cache untouched.
                response.data?.mostPopular?.let {
                    rssDb.deleteChannelPage(1, "999")
                    rssDb.insertPopular("999", it)
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
            return getItemsWithBookmarks("999", getBookmarks()).toList()

        }
        return getItemsWithBookmarks("999", getBookmarks()).toList()

    }

    /**
     * The type chooses which field of get_dynamic_channelbox is asked for: 1 is video, 2 is event,
     * 5 is most-popular articles, 6 is columns, and any other value asks for plain items. The
     * channel id goes inside a quoted string in the query. Errors are not caught or logged here.
     */
    suspend fun getExploreContent(channelId: String, type: Int): ExploreResponse {
        val graphqlQuery = when (type) {
            // Event
            2 -> {
                """
            {
                get_dynamic_channelbox(id: "$channelId") {
                    detik_event {
                        id
                        name
                        price_min
                        start_event_date
                        event_detail_url
                        image_detail {
                            origin
                            mobile
                            dekstop
                        }
                        image_card {
                            origin
                            mobile
                            dekstop
                        }
                        venue_location_name
                        start_event_date_default
                        end_event_date_default
                        start_event_timestamp
                        end_event_timestamp
                    }
                }
            }
        """.trimIndent()
            }
            // Kolom
            6 -> {
                """
            {
                get_dynamic_channelbox(id: "$channelId") {
                    items_kolom {
                        id
                        title
                        subtitle
                        resume
                        url
                        reporter
                        editor
                        penulis
                        channel_name
                        channel_parent_id
                        channel_parent_name
                        image
                        article_url
                        date_published
                        date_published_timestamp
                        contributor {
                            name
                            username
                            image
                        }
                    }
                }
            }
        """.trimIndent()
            }
            // Video
            1 -> {
                """
            {
                get_dynamic_channelbox(id: "$channelId") {
                    items_video {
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
                        reporter
                        kameramen
                        duration
                        resume
                        category_id
                        category_name
                        embed
                        is_vertical_video
                        videos_title_url
                        videos_custom_url
                    }
                }
            }
        """.trimIndent()
            }
            // Article
            5 -> {
                """
            {
                get_dynamic_channelbox(id: "$channelId") {
                    detik_mostpop {
                        subtitle
                        title
                        description
                        reporter
                        penulis
                        editor
                        kanal
                        kanal_parent_name
                        pubDate
                        guid
                        link
                        idnews
                        enclosure {
                            attributes {
                                caption
                                url
                            }
                        }
                        pubDateTimestamp
                    }
                }
            }
        """.trimIndent()
            }

            // Article
            else -> {
                """
            {
                get_dynamic_channelbox(id: "$channelId") {
                    items {
                        idnews
                        title
                        subtitle
                        description
                        reporter
                        penulis
                        editor
                        kanal
                        kanal_parent_name
                        link
                        pubDate
                        pubDateTimestamp
                        enclosure {
                            attributes {
                                caption
                                url
                            }
                        }
                    }
                }
            }
        """.trimIndent()
            }
        }

        val request = GraphQLRequest(query = graphqlQuery)
        val exploreContent = apiService.getExplore(request)

        // Only types 5 and 6 are cached. Type 5 replaces page 1 of "9993", so most-popular box
        // rows are kept apart from the "999" list.
        if (type == 5) {
            exploreContent.data?.getDynamicChannelBox?.detikMostPop?.let {
                rssDb.deleteChannelPage(1, "9993")
                rssDb.insertPopular("9993", it)
            }
        }

        // Type 6 clears page 1 of "9994", the same id that getKolom reads, before inserting the
        // columns.
        if (type == 6) {
            exploreContent.data?.getDynamicChannelBox?.itemsKolom?.let {
                rssDb.deleteChannelPage(1, "9994")
                rssDb.insertKolom(it)
            }
        }

        return exploreContent
    }

    /**
     * Fetches one page of events, with page and limit put into the query. The result is returned
     * as is: nothing is cached and errors propagate.
     */
    suspend fun getEventList(
        page: Int,
        limit: Int,
    ): ExploreResponse {
        val graphqlQuery = """
            {
                detik_event(page: ${page}, limit: ${limit}) {
                    total_page
                    detik_event {
                        id
                        name
                        price_min
                        start_event_date
                        event_detail_url
                        image_detail {
                            origin
                            mobile
                            dekstop
                        }
                        image_card {
                            origin
                            mobile
                            dekstop
                        }
                        venue_location_name
                        start_event_date_default
                        end_event_date_default
                        start_event_timestamp
                        end_event_timestamp
                    }
                }
            }
        """.trimIndent()

        val request = GraphQLRequest(graphqlQuery)
        return apiService.getExplore(request)
    }

    /**
     * Runs the search endpoint with only "location" and "page" as parameters and caches the result
     * under this channel id and page. Failures are logged with the source "berita daerah" and
     * rethrown.
     */
    suspend fun getBeritaDaerahList(
        channel: ChannelItem,
        page: Int,
        location: String
    ): NewsFeedResponse {
        try {
            val queryParams = hashMapOf(
                "location" to location,
                "page" to page.toString()
            )
            val newsfeed = apiService.searchNewsFeed2(queryParams)
            rssDb.deleteChannelPage(page, channel.id)
            rssDb.insertNewsFeed(channel.id, page, newsfeed)

            return newsfeed
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "berita daerah", "failure", channel.id,
                e.message.toString(), null
            )
            logDb.insertLog(errorLog)
            throw e
        }
    }

    /**
     * Same pattern as getMostPopularList, but for the "most_comment" cache. The returned rows come
     * from getMostCommentedItems, so they are numbered, and fetch errors fall back to the cache
     * without logging.
     */
    suspend fun getMostCommented(limit: Int): ArrayList<RssDaoItem> {
        try {
            val graphqlQuery = """
            {
                mostCommented(limit: $limit) {
                    count
                    subtitle
                    title
                    description
                    reporter
                    penulis
                    editor
                    idkanal
                    kanal
                    idparentkanal
                    kanal_parent_name
                    pubDate
                    guid
                    link
                    idnews
                    enclosure {
                        attributes {
                            caption
                            url
                        }
                    }
                    pubDateTimestamp
                }
            }
        """.trimIndent()

            val request = GraphQLRequest(query = graphqlQuery)
            val mostCommentedResponse = apiService.getPopular(request)
            try {
                mostCommentedResponse.data?.mostCommented?.let { mostCommentedItems ->
                    rssDb.deleteChannelPage(1, "most_comment")
                    rssDb.insertMostCommented(mostCommentedItems)
                }
            } catch (_: Exception) {

            }
        } catch (e: Exception) {
            return getMostCommentedItems()
        }
        return getMostCommentedItems()

    }

    /**
     * Fetches a special coverage list by keyword, kanal and page and caches it under the given
     * channel id and page. Errors are logged with the source "newsfeed", the same as getNewsList,
     * and rethrown.
     */
    suspend fun getLiputanKhususList(
        kanal: String,
        keyword: String,
        channelId: String,
        page: Int
    ): NewsFeedResponse {
        try {
            val queryParams = hashMapOf(
                "keyword" to keyword,
                "page" to page.toString(),
                "kanal" to kanal
            )
            val newsfeed = apiService.getLiputanKhusus(queryParams)

            rssDb.deleteChannelPage(page, channelId)
            rssDb.insertNewsFeed(channelId, page, newsfeed)

            return newsfeed
        } catch (e: HttpException) {
            val responseCode = e.response()?.code()
            val errorBody = e.response()?.headers().toString()
            val errorMessage = e.response()?.message().toString()
            val errorLog = ErrorLog(
                responseCode,
                "newsfeed", errorBody, channelId, errorMessage, null
            )
            logDb.insertLog(errorLog)

            throw e
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "newsfeed", "failure", channelId,
                e.message.toString(), null
            )
            logDb.insertLog(errorLog)

            throw e
        }
    }

    /**
     * Fetches the headline list and replaces page 1 of "UTAMA" through insertHeadlines. It returns
     * the whole response, not the cached rows. Failures are logged as "editorial_choice" and
     * rethrown.
     */
    suspend fun getEditorialChoice(): PopularResponse {
        try {
            val graphqlQuery = """
            {
              beritaUtama {
                subtitle
                title
                description
                reporter
                penulis
                editor
                kanal
                kanal_parent_name
                pubDate
                guid
                link
                idnews
                enclosure {
                  attributes {
                    caption
                    url
                  }
                }
                pubDateTimestamp
              }
            }
        """.trimIndent()

            val request = GraphQLRequest(query = graphqlQuery)

            val response = apiService.getPopular(request)
            response.data?.let {
                it.beritaUtama?.let { it1 ->
                    rssDb.deleteChannelPage(1, "UTAMA")
                    rssDb.insertHeadlines(it1)
                }
            }
            return response
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "editorial_choice", "failure",
                "UTAMA", e.message.toString(), null
            )
            logDb.insertLog(errorLog)

            throw e
        }
    }

    /**
     * Unlike getMostPopularList it sends no limit and returns the raw response, but it writes to
     * the same "999" cache, so whichever of the two runs last decides the cached rows. Failures
     * are logged and rethrown.
     */
    suspend fun getMostPopular(): PopularResponse {
        try {
            val graphqlQuery = """
            {
              mostPopular {
                subtitle
                title
                description
                reporter
                penulis
                editor
                kanal
                kanal_parent_name
                pubDate
                guid
                link
                idnews
                enclosure {
                  attributes {
                    caption
                    url
                  }
                }
                pubDateTimestamp
              }
            }
        """.trimIndent()

            val request = GraphQLRequest(query = graphqlQuery)

            val response = apiService.getPopular(request)
            response.data?.let {
                it.mostPopular?.let { it1 ->
                    rssDb.deleteChannelPage(1, "999")
                    rssDb.insertPopular("999", it1)
                }
            }
            return response
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "most_popular", "failure",
                "999", e.message.toString(), null
            )
            logDb.insertLog(errorLog)

            throw e
        }
    }

    /**
     * Numbers the cached rows from 1 in the order the store returns them; for example, three rows
     * get 1, 2 and 3.
     */
    private fun getMostCommentedItems(): ArrayList<RssDaoItem> {
        val lists = getItemsWithBookmarks("most_comment", getBookmarks())
        for ((index, items) in lists.withIndex()) {
            items.itemNumber = index + 1
        }
        return lists
    }


    /**
     * Bookmarks are ordinary cached rows stored under the channel id "bookmark"; every bookmark
     * check here reads this list again.
     */
    fun getBookmarks(): ArrayList<RssDaoItem> {
        return rssDb.getItemsByChannel("bookmark")
    }

    /**
     * Sends the visited links and the page to the recommendation service. It always replaces page
     * 1 of the channel, whatever page was asked for. Failures are logged but not thrown, and the
     * cached rows with bookmark flags are returned either way.
     */
    suspend fun getRecommendations(channelId: String, page: Int, trackers: String): List<RssDaoItem> {
        try {
            val visitedLinks = LinkStore.visited
            val request = RecommendationInternalRequest(
                listUrlVisited = visitedLinks.toMutableList(),
                page = page
            )
            val rec = apiServiceRecInternal.getListRecommendation(trackers, request)
            if (rec.body != null) {
                rssDb.deleteChannelPage(1, channelId)
                rssDb.insertRecommendations(channelId, enrichRecommendations(rec.body!!))
            }
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "recommendation_internal", "failure",
                channelId, e.message.toString(), null
            )
            logDb.insertLog(errorLog)
        }
        return getItemsWithBookmarks(channelId, getBookmarks()).toList()
    }

    /**
     * Builds a new list in which each item gets the title of its parent channel from the channel
     * store as parentKanal, or "" when the channel or its title is missing. articleUrl is passed
     * through ImageUrls.cutFrom with "?", and all other fields are copied unchanged.
     */
    private fun enrichRecommendations(listRec: List<RecommendationDataBody>): ArrayList<RecommendationDataBody> {
        val result = ArrayList<RecommendationDataBody>()
        val listChannel = channelDb
        listRec.forEach { item ->
            var channelName = ""
            listChannel.getChannel(item.idParentKanal.toString())?.let {
                channelName = it.title ?: ""
            }
            val rec = RecommendationDataBody(
                articleUrl = item.articleUrl?.let { ImageUrls.cutFrom(it, "?") },
                desktopUrl = item.desktopUrl,
                type = item.type,
                id = item.id,
                idParentKanal = item.idParentKanal,
                imageUrl = item.imageUrl,
                mobileUrl = item.mobileUrl,
                parent = item.parent,
                penulis = item.penulis,
                publishDate = item.publishDate,
                resume = item.resume,
                tag = item.tag,
                title = item.title,
                unixTime = item.unixTime,
                parentKanal = channelName,
            )
            result.add(rec)
        }
        return result
    }

    /**
     * Unlike getRecommendations, this writes nothing to the cache and sets no bookmark flags; it
     * converts the response directly. A null body gives an empty list.
     */
    suspend fun getRecommendationItems(
        channelId: String,
        page: Int,
        trackers: String
    ): ArrayList<RssDaoItem> {
        // holds the raw response so a failure while enriching still returns it
        var listRec: List<RecommendationDataBody> = ArrayList()
        try {
            val visitedLinks = LinkStore.visited
            val listUrlVisiteds = visitedLinks.toMutableList()
            val request = RecommendationInternalRequest(
                listUrlVisited = listUrlVisiteds,
                page = page
            )
            val rec = apiServiceRecInternal.getListRecommendation(trackers, request)
            val body = rec.body
            if (body != null) {
                listRec = body
                return toRssDaoItems(enrichRecommendations(body))
            }
            return toRssDaoItems(listRec)
        } catch (e: Exception) {
            val errorLog = ErrorLog(
                0,
                "recommendation_internal", "failure",
                channelId, e.message.toString(), null,
            )
            logDb.insertLog(errorLog)
        }
        return toRssDaoItems(listRec)
    }

    /**
     * Fetches all columns and replaces page 1 of "9994". It returns the cached "9994" rows with
     * bookmark flags whether or not the fetch or the store step failed, and logs nothing.
     */
    suspend fun getKolom(): List<RssDaoItem> {
        try {
            val graphqlQuery = """
            {
                kolom {
                    id
                    title
                    subtitle
                    resume
                    url
                    reporter
                    editor
                    penulis
                    channel_name
                    channel_parent_id
                    channel_parent_name
                    image
                    article_url
                    date_published
                    date_published_timestamp
                    contributor {
                        name
                        username
                        image
                    }
                }
            }
        """.trimIndent()

            val request = GraphQLRequest(query = graphqlQuery)
            val response = apiService.getExplore(request)
            try {
                response.data?.let {
                    it.kolom?.let { it1 ->
                        rssDb.deleteChannelPage(1, "9994")
                        rssDb.insertKolom(it1)
                    }
                }
            } catch (_: Exception) {
            }
        } catch (_: Exception) {
            return getItemsWithBookmarks("9994", getBookmarks()).toList()
        }
        return getItemsWithBookmarks("9994", getBookmarks()).toList()
    }

    /**
     * Requests the explore layout for the android platform, version "1", saves its entries through
     * saveExploreContent and returns the full response. Errors propagate without being logged.
     */
    suspend fun getDynamicChannelBoxExplore(): ExploreResponse {
        val graphqlQuery = """
    {
        updater(platform: "android", version: "1") {
            channelbox_dynamic {
                explore {
                    id
                    title
                    description
                    layout
                    content_type
                    position
                    sort
                    cta_text
                    cta_action_type
                    cta_url
                    tags
                }
            }
        }
    }
""".trimIndent()

        val request = GraphQLRequest(query = graphqlQuery)
        val response = apiService.getExplore(request)
        val explore = response.data?.updater?.channelBoxDynamic?.explore
        saveExploreContent(explore)
        return response
    }

    /**
     * A null list writes nothing. Each item is written through insert with 0 as its first field.
     */
    suspend fun saveExploreContent(explore: List<ChannelDynamicExplore>?) {
        if (explore == null) return
        contentDatabase.getAbTestingDao().getAll()
        for (item in explore) {
            item.toString()
            // Constructor arguments are positional, so their order has to follow
            // ExploreContentRoom's constructor; here ctaActionType and tags come before ctaUrl and
            // ctaText.
            val content = ExploreContentRoom(
                0,
                item.id,
                item.title,
                item.description,
                item.layout,
                item.contentType,
                item.position,
                item.sort,
                item.ctaActionType,
                item.tags,
                item.ctaUrl,
                item.ctaText,
            )
            contentDatabase.getAbTestingDao().insert(content)
        }
    }

    /**
     * Loads every bookmark on each call. A null link always gives false: even a bookmark whose URL
     * is null would match, but firstOrNull then returns that null, which reads as not found.
     */
    fun isBookmarked(link: String?): Boolean {
        val bookmarks = getBookmarks()
        val getLinks = bookmarks.map { it.URL }
        return getLinks.firstOrNull { it == link } != null
    }

    /**
     * Sets isBookmarked on the cached rows themselves and only ever sets it to true. The cast
     * works because Kotlin's map builds its result in an ArrayList.
     */
    fun getItemsWithBookmarks(
        channelId: String,
        bookmarks: ArrayList<RssDaoItem>
    ): ArrayList<RssDaoItem> {
        return rssDb.getItemsByChannel(channelId).map {
            if (containsUrl(it.URL, bookmarks)) {
                it.isBookmarked = true
            }
            it
        } as ArrayList<RssDaoItem>

    }

    /**
     * Reads one page of special coverage rows for the channel and keyword straight from the local
     * store, with no network call, and marks the bookmarked ones. An empty cursor gives an empty
     * list.
     */
    fun getLipsusNews(channel: ChannelItem, page: Int, lipsusKeyword: LipsusKeyword?): ArrayList<RssDaoItem> {
        val list = ArrayList<RssDaoItem>()
        val localCursor =
            rssDb.queryItems(
                channel.id,
                lipsusKeyword,
                page
            )

        val listResultRss = getBookmarks()
        if (localCursor.count > 0) {
            if (localCursor.moveToFirst()) {
                // The loop is bounded by the row count and moves to the next row after reading
                // each one, so every row is read exactly once.
                for (i in 0 until localCursor.count) {
                    val item2 = RssStore.readItemSummary(localCursor)

                    if (listResultRss.isNotEmpty()) {
                        if (containsUrl(item2.URL, listResultRss)) {
                            item2.isBookmarked = true
                        }
                    }

                    list.add(item2)
                    localCursor.moveToNext()
                }
            }
        }
        // The cursor is closed after reading, including when it had no rows.
        localCursor.close()


        return list
    }


    companion object {
        /**
         * Converts each recommendation to an RssDaoItem, keeping the input order.
         */
        private fun toRssDaoItems(items: List<RecommendationDataBody>): ArrayList<RssDaoItem> {
            val result = ArrayList<RssDaoItem>()
            items.forEach {
                result.add(it.toRssDaoItem())
            }
            return result
        }

        /**
         * A null input gives an empty list. Each item's channel_logo comes from the iconDetailUrl
         * of the channel found by Constants.findChannel and is null when none is found; the result
         * is returned as a read-only copy.
         */
        fun toRssDaoItemsWithLogo(
            items: List<DataBeritaUtama>?,
            categoryRepository: CategoryRepository?
        ): List<RssDaoItem> {
            if (items != null) {
                val result = ArrayList<RssDaoItem>(items.size)
                items.forEach {
                    val itemRssDao = it.toRssDaoItem()
                    val iconLogo = Constants.findChannel(itemRssDao, categoryRepository)
                    itemRssDao.channel_logo = iconLogo?.iconDetailUrl
                    result.add(itemRssDao)
                }
                val immuList = result.toList()
                return immuList
            }
            return emptyList()
        }

        /**
         * Returns false for a null URL or an empty list; otherwise it scans the list for an exact
         * URL match.
         */
        fun containsUrl(url: String?, list: ArrayList<RssDaoItem>): Boolean {
            if (list.isEmpty()) return false
            for (item in list) {
                if (url != null && url == item.URL) {
                    return true
                }
            }
            return false
        }


        /**
         * Builds a tracker string and stores it under a key that depends on the page. For example,
         * "newsfeed" in "internal" mode with "modela" gives "rec_wp_int_a" under
         * "source_recommendation_wp"; any other mode gives "rec_wp_" and ignores the model. An
         * unknown page name such as "x" maps to "" and gives "rec__".
         */
        fun setRecommendationSource(
            sharedPref: PreferenceStore,
            pageName: String,
            modelMode: String,
            model: String,
        ) {
            var source: String
            // Inside this branch pageName is always "newsfeed", so the when always gives "wp".
            if (pageName == "newsfeed") {
                source = when (pageName) {
                    "index" -> "index"
                    "newsfeed" -> "wp"
                    "detail" -> "detail"
                    else -> ""
                }
                val trackers = if (modelMode != "internal") "rec_" + source + "_" else "rec_" + source + "_int"
                val tracker2 = when (model) {
                    "modela" -> "_a"
                    "modelb" -> "_b"
                    else -> ""
                }
                source = if (modelMode != "internal") trackers else trackers + tracker2
                sharedPref.putString("source_recommendation_wp", source)

            } else {
                source = when (pageName) {
                    "index" -> "index"
                    "newsfeed" -> "wp"
                    "detail" -> "detail"
                    else -> ""
                }
                val trackers = if (modelMode != "internal") "rec_" + source + "_" else "rec_" + source + "_int"
                val tracker2 = when (model) {
                    "modela" -> "_a"
                    "modelb" -> "_b"
                    else -> ""
                }
                source = if (modelMode != "internal") trackers else trackers + tracker2


                // Any page name other than "index", including unknown ones, is stored under the
                // detail key.
                if (pageName == "index")
                    sharedPref.putString("source_recommendation_index", source)
                else
                    sharedPref.putString("source_recommendation_detail", source)
            }


        }
    }


}
