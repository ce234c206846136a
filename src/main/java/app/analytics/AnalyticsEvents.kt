/*
 * Turns news articles, video shorts and page visits into numbered tracking parameters and hands
 * them to the shared tracker as events or screen views. The build methods fill an EventParams and
 * call its build(), which gives a LinkedHashMap keyed by the CTX_ constants. That map is then
 * passed to trackEvent or trackScreen, which copy it into a DataHolder and dispatch it. Nothing is
 * sent until tracker has been set.
 */
package app.analytics

import app.analytics.core.EventDataBuilder
import app.analytics.core.ExtraParams
import app.analytics.core.ParamWriter
import app.tracking.Tracker
import app.util3.DataHolder
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.DataShorts
import util.text.StringHelper
import util.text.StringSuffixHelper

object AnalyticsEvents {
    /**
     * Keys of the map that EventParams.build returns, numbered in the order build puts them.
     * trackEvent and trackScreen pass each key unchanged to ParamWriter.write.
     */
    internal const val CTX_PORTALTYPE: Int = 1
    internal const val CTX_SECTIONKEY: Int = 2
    internal const val CTX_PAGETYPE: Int = 3
    internal const val CTX_TITLE: Int = 4
    internal const val CTX_DATE: Int = 5
    internal const val CTX_TAGORKEYWORD: Int = 6
    internal const val CTX_SOURCEURL: Int = 7
    internal const val CTX_AUTHOR: Int = 8
    internal const val CTX_CATEGORY: Int = 9
    internal const val CTX_CLIENTTYPE: Int = 10
    internal const val CTX_GENRE: Int = 11
    internal const val CTX_CLIENTID: Int = 12
    internal const val CTX_CLIENTVERSION: Int = 13
    internal const val CTX_REGION: Int = 14
    internal const val CTX_COUNTRY: Int = 15
    internal const val CTX_CHANNEL_NAME: Int = 16
    internal const val CTX_PROGRAM_NAME: Int = 17
    internal const val CTX_SHORT_ID: Int = 18

    /**
     * Fixed values for the page-type and content-type keys. VAL_DEFAULT_CHANNEL is the channel
     * name that buildDefaultWpParams sends.
     */
    private const val VAL_DETAIL: String = "detail"
    private const val VAL_WP: String = "wp"
    private const val VAL_SHORTS: String = "video shorts"
    private const val VAL_VIDEO: String = "video"
    private const val VAL_SINGLE: String = "singlepage"
    private const val VAL_MULTI_PAGE: String = "multiplepage"
    private const val VAL_MULTI_FOTO: String = "multiplefoto"
    private const val VAL_LIVE: String = "livereport"
    private const val VAL_DEFAULT_CHANNEL: String = "newsportal"

    /**
     * While this is null, trackEvent and trackScreen return at once and the event is dropped, so
     * it must be assigned before any tracking call.
     */
    var tracker: Tracker? = null

    /**
     * Gives "2-parent-kanal", or null if either id is null or empty by StringHelper.isEmptyText.
     * For example, kanalParentId "10" and kanalId "25" give "2-10-25".
     */
    @JvmStatic
    fun buildKanalKey(item: RssDaoItem): String? {
        val parentId = item.kanalParentId
        val kanalId = item.kanalId
        if (parentId == null || StringHelper.isEmptyText(parentId)) return null
        if (kanalId == null || StringHelper.isEmptyText(kanalId)) return null
        return "2-$parentId-$kanalId"
    }

    /**
     * Only these arguments and contentType "wp" are set. The fallback fields that build() reads
     * are null on a fresh EventParams, so a null argument leaves its key out of the map.
     */
    @JvmStatic
    fun buildWpParams(
        sourceUrl: String?,
        channelName: String,
        clientId: String?,
        clientVersion: String?,
        sectionKey: String?,
    ): LinkedHashMap<Int, String> = EventParams()
        .apply {
            this.sectionKey = sectionKey
            this.sourceUrl = sourceUrl
            contentType = VAL_WP
            this.clientId = clientId
            this.clientVersion = clientVersion
            this.channelName = channelName
        }
        .build()

    @JvmStatic
    fun buildDetailParams(
        pageType: Int,
        clientId: String?,
        clientVersion: String?,
        article: RssDaoItem,
    ): LinkedHashMap<Int, String> {
        // Lowercased here and again in build(), so the sent category is lowercase either way.
        val category = article.kanalParent?.lowercase()
        return EventParams()
            .apply {
                articleId = article.news_id
                sectionKey = buildKanalKey(article)
                // The article's numeric page type becomes a text value through pageTypeOf.
                this.pageType = pageTypeOf(pageType)
                title = article.title
                publishDate = article.publish_original
                // The tag text goes through StringSuffixHelper.replaceAll with "|" and "," before
                // it is lowercased in build(). A null tag leaves the key out.
                tags = article.tag?.let { StringSuffixHelper.replaceAll(it, "|", ",") }
                author = article.reporter
                this.category = category
                contentType = VAL_DETAIL
                genre = article.genre
                this.clientId = clientId
                this.clientVersion = clientVersion
            }
            .build()
    }

    /**
     * With shorts null, every field taken from it is null. The map then holds only pageType
     * "video", contentType "video shorts" and whichever client id or version is non-null. The
     * shorts id is sent twice, under CTX_PORTALTYPE and CTX_SHORT_ID.
     */
    @JvmStatic
    fun buildShortsParams(
        shorts: DataShorts?,
        clientId: String?,
        clientVersion: String?,
    ): LinkedHashMap<Int, String> {
        val category = shorts?.categoryName?.lowercase()
        return EventParams()
            .apply {
                articleId = shorts?.id
                // Uses the same "2-a-b" pattern as buildKanalKey, with the category id and program
                // id. It is null if either is missing.
                sectionKey = buildKanalKeyRaw(shorts?.categoryId, shorts?.programId)
                pageType = VAL_VIDEO
                title = shorts?.title
                this.category = category
                contentType = VAL_SHORTS
                this.clientId = clientId
                this.clientVersion = clientVersion
                programName = shorts?.programName
                shortId = shorts?.id
            }
            .build()
    }

    /** buildWpParams for a channel's page: the page as channel name, the channel's kanal key as section. */
    @JvmStatic
    fun buildKanalParams(
        sourceUrl: String?,
        channelName: String,
        clientId: String?,
        clientVersion: String?,
        sectionKey: String?,
    ): LinkedHashMap<Int, String> = buildWpParams(sourceUrl, channelName, clientId, clientVersion, sectionKey)

    /**
     * Sends section key "2", the prefix that the kanal keys start with, and channel name
     * "newsportal".
     */
    @JvmStatic
    fun buildDefaultWpParams(
        sourceUrl: String?,
        clientId: String?,
        clientVersion: String?,
    ): LinkedHashMap<Int, String> = EventParams()
        .apply {
            sectionKey = "2"
            this.sourceUrl = sourceUrl
            contentType = VAL_WP
            this.clientId = clientId
            this.clientVersion = clientVersion
            channelName = VAL_DEFAULT_CHANNEL
        }
        .build()

    /**
     * Each param is written into the builder's baseData. Slots 36 to 38 then get category, action
     * and label, and slot 3 is cleared.
     */
    @JvmStatic
    fun trackEvent(
        category: String?,
        action: String,
        label: String?,
        params: LinkedHashMap<Int, String>,
    ) {
        val current = tracker ?: return
        val builder = EventDataBuilder()
        val base = builder.baseData
        for ((key, value) in params) {
            // A new BaseEvent wraps the same base for each param, so every write lands in that one
            // base.
            ParamWriter.write(EventDataBuilder.BaseEvent(base).data, key, value)
        }
        val event = DataHolder(base)
        event.set(3, null)
        event.set(36, category)
        event.set(37, action)
        event.set(38, label)
        current.dispatch(event)
    }

    /**
     * The screen name goes in slot 3, and slots 4, 13 and 14 are cleared before the params are
     * written.
     */
    @JvmStatic
    fun trackScreen(screen: String, params: LinkedHashMap<Int, String>) {
        val current = tracker ?: return
        val builder = EventDataBuilder()
        val extras = ExtraParams()
        val dimensions = HashMap<Int, String>()
        // The params are copied into a HashMap, so they reach ParamWriter in hash order rather
        // than in the insertion order of params.
        for ((key, value) in params) {
            dimensions[key] = value
        }
        val event = DataHolder(builder.baseData)
        event.set(3, screen)
        event.set(4, null)
        event.set(13, null)
        event.set(14, null)
        if (extras.values.size > 0) {
            event.set(23, extras.toString())
        }
        for ((key, value) in dimensions) {
            ParamWriter.write(event, key, value)
        }
        current.dispatch(event)
    }

    /**
     * Any number not listed gives "singlepage". For example, 2 gives "multiplepage", 9 gives
     * "video" and 3 gives "singlepage".
     */
    @JvmStatic
    fun pageTypeOf(type: Int): String = when (type) {
        2 -> VAL_MULTI_PAGE
        4 -> VAL_MULTI_FOTO
        5 -> VAL_LIVE
        8, 9 -> VAL_VIDEO
        else -> VAL_SINGLE
    }

    /**
     * Gives null unless both ids are non-null and not empty by StringHelper.isEmptyText.
     */
    private fun buildKanalKeyRaw(categoryId: String?, programId: String?): String? {
        if (categoryId == null || StringHelper.isEmptyText(categoryId)) return null
        if (programId == null || StringHelper.isEmptyText(programId)) return null
        return "2-$categoryId-$programId"
    }
}
