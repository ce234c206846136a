package app.analytics

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Collects optional fields for one event. build() emits only the fields that are set.
 */
class EventParams() : ViewBinding {
    /**
     * The fields are typed Any?, but build() casts each one to String?. Assigning a non-String
     * value throws ClassCastException there.
     */
    var articleId: Any? = null
    var sectionKey: Any? = null
    var pageType: Any? = null
    var title: Any? = null
    var publishDate: Any? = null
    var tags: Any? = null
    var sourceUrl: Any? = null
    var author: Any? = null
    var category: Any? = null
    var contentType: Any? = null
    var genre: Any? = null
    var clientId: Any? = null
    var clientVersion: Any? = null
    var region: Any? = null
    var country: Any? = null
    var channelName: Any? = null
    var programName: Any? = null
    var shortId: Any? = null

    /** The site section, the user's two ids and the site, under the names the bookmark list sets. */
    var platform: Any?
        get() = sectionKey
        set(value) { sectionKey = value }
    var ngUserDc: Any?
        get() = clientId
        set(value) { clientId = value }
    var dc: Any?
        get() = clientVersion
        set(value) { clientVersion = value }
    var brand: Any?
        get() = channelName
        set(value) { channelName = value }

    /**
     * The argument is not used; this behaves exactly like the no-argument constructor.
     */
    constructor(ignored: Int) : this()

    /**
     * Insertion order follows the CTX_ ids, and null fields produce no key. Title, tags, url,
     * author, category, region, country, channel and program are lowercased. Ids, date, page type,
     * content type and genre keep their case.
     */
    fun build(): LinkedHashMap<Int, String> = LinkedHashMap<Int, String>().apply {
        (articleId as String?)?.let { put(
            AnalyticsEvents.CTX_PORTALTYPE,
            it
        ) }
        (sectionKey as String?)?.let { put(
            AnalyticsEvents.CTX_SECTIONKEY,
            it
        ) }
        (pageType as String?)?.let { put(
            AnalyticsEvents.CTX_PAGETYPE,
            it
        ) }
        (title as String?)?.let { put(
            AnalyticsEvents.CTX_TITLE,
            it.lowercase()
        ) }
        (publishDate as String?)?.let { put(
            AnalyticsEvents.CTX_DATE,
            it
        ) }
        (tags as String?)?.let { put(
            AnalyticsEvents.CTX_TAGORKEYWORD,
            it.lowercase()
        ) }
        (sourceUrl as String?)?.let { put(
            AnalyticsEvents.CTX_SOURCEURL,
            it.lowercase()
        ) }
        (author as String?)?.let { put(
            AnalyticsEvents.CTX_AUTHOR,
            it.lowercase()
        ) }
        (category as String?)?.let { put(
            AnalyticsEvents.CTX_CATEGORY,
            it.lowercase()
        ) }
        (contentType as String?)?.let { put(
            AnalyticsEvents.CTX_CLIENTTYPE,
            it
        ) }
        (genre as String?)?.let { put(
            AnalyticsEvents.CTX_GENRE,
            it
        ) }
        (clientId as String?)?.let { put(
            AnalyticsEvents.CTX_CLIENTID,
            it
        ) }
        (clientVersion as String?)?.let { put(
            AnalyticsEvents.CTX_CLIENTVERSION,
            it
        ) }
        (region as String?)?.let { put(
            AnalyticsEvents.CTX_REGION,
            it.lowercase()
        ) }
        (country as String?)?.let { put(
            AnalyticsEvents.CTX_COUNTRY,
            it.lowercase()
        ) }
        (channelName as String?)?.let { put(
            AnalyticsEvents.CTX_CHANNEL_NAME,
            it.lowercase()
        ) }
        (programName as String?)?.let { put(
            AnalyticsEvents.CTX_PROGRAM_NAME,
            it.lowercase()
        ) }
        (shortId as String?)?.let { put(
            AnalyticsEvents.CTX_SHORT_ID,
            it
        ) }
    }

    override fun getRoot(): View = articleId as ConstraintLayout

}
