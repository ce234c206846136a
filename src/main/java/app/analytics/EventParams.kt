/*
 * Holds the values of one tracking call and turns them into the map that AnalyticsEvents sends.
 * Callers set the public fields or the setters, then call build(). build() first fills a few unset
 * fields from their alternates and then puts each non-null field under its CTX_ key. The map keeps
 * the order of the CTX_ numbers, and text fields are lowercased.
 */
package app.analytics

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class EventParams() : ViewBinding {
    /**
     * Every field is typed Any?, but build() casts each one to String?, so only strings or null
     * may be stored in them.
     */
    @JvmField
    var articleId: Any? = null
    @JvmField
    var sectionKey: Any? = null
    @JvmField
    var pageType: Any? = null
    @JvmField
    var title: Any? = null
    @JvmField
    var publishDate: Any? = null
    @JvmField
    var tags: Any? = null
    @JvmField
    var sourceUrl: Any? = null
    @JvmField
    var author: Any? = null
    @JvmField
    var category: Any? = null
    @JvmField
    var contentType: Any? = null
    @JvmField
    var genre: Any? = null
    @JvmField
    var clientId: Any? = null
    @JvmField
    var clientVersion: Any? = null
    @JvmField
    var region: Any? = null
    @JvmField
    var country: Any? = null
    @JvmField
    var channelName: Any? = null
    @JvmField
    var programName: Any? = null
    @JvmField
    var shortId: Any? = null

    /**
     * The site section, the user's ids and the site under the names other screens set them by;
     * build() uses each where its own field is unset (userId is not sent).
     */
    @JvmField
    var platform: Any? = null
    @JvmField
    var dFrom: Any? = null
    @JvmField
    var ngUserDc: Any? = null
    @JvmField
    var dc: Any? = null
    @JvmField
    var dclv: Any? = null
    @JvmField
    var brand: Any? = null
    @JvmField
    var siteId: Any? = null
    @JvmField
    var userId: Any? = null

    /** Setters for the Java callers that set the fields through them. */
    fun setSectionKey(value: Any?) { sectionKey = value }
    fun setPageType(value: Any?) { pageType = value }
    fun setClientId(value: Any?) { clientId = value }
    fun setClientVersion(value: Any?) { clientVersion = value }
    fun setChannelName(value: Any?) { channelName = value }

    /**
     * Behaves like the no-argument constructor; the Int is not used.
     */
    constructor(ignored: Int) : this()

    /**
     * The fallbacks are written back into the fields, so they stay set after build() returns. The
     * title, tags, source URL, author, category, region, country, channel name and program name
     * are lowercased, while ids, section, page type, date, content type and genre are kept as
     * given.
     */
    fun build(): LinkedHashMap<Int, String> = LinkedHashMap<Int, String>().apply {
        // For example, if sectionKey and platform are null and dFrom is "home", sectionKey becomes
        // "home". If all three are null, the key is left out.
        if (sectionKey == null) sectionKey = platform ?: dFrom
        if (clientId == null) clientId = ngUserDc
        if (clientVersion == null) clientVersion = dc ?: dclv
        if (channelName == null) channelName = brand ?: siteId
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
