/*
 * Builds analytics events from fixed templates and sends them through AnalyticsHelper. Each
 * TrackingEvent constant holds a template of segments joined by "$##$", with "{{ ... }}"
 * placeholders. buildSpm fills those placeholders from the call's arguments and turns any that are
 * left into "(-)". buildEventPayload runs buildSpm, reads the last recommendation source from
 * dataManager's preferences, and returns both a JSON payload and a DetikAnalyticsEvent.
 * trackArticleEvent and the static trackEvent send only the DetikAnalyticsEvent half, and
 * trackEvent also ends the screen view.
 */
package app.analytics

import app.dao.NewsRepository
import app.util3.ArticleHelper
import com.pelsatra.detik_analytics.api.model.DetikAnalyticsEvent
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.json.JSONException
import org.json.JSONObject

/**
 * Helper untuk membentuk tracker analytics.
 */
class AnalyticsTracker(val dataManager: NewsRepository) {

    /**
     * Holds the event templates and the static helpers, so callers can use them without an
     * AnalyticsTracker instance, except trackEvent, which takes one as an argument.
     */
    companion object {
        @JvmField
        val CLICK_HEADLINE_ARTICLE = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$headline\$##\$artikelHL", "click")
        @JvmField
        val SHOW_HEADLINE_ARTICLE = TrackingEvent("show", "alldetik\$##\${{ nama kanal }}\$##\$headline\$##\$artikelHL", "show")

        @JvmField
        val CLICK_NEWSFEED_ARTICLE = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$newsfeed\$##\${{ nomor posisi artikel }}", "click")
        @JvmField
        val SHOW_NEWSFEED_ARTICLE = TrackingEvent("show", "alldetik\$##\${{ nama kanal }}\$##\$newsfeed\$##\${{ nomor posisi artikel }}", "show")

        /**
         * The leading "wpdetik" is rewritten by buildSpm when a channel name is given, e.g.
         * channel "sport" gives "wpsport$##$boxberitadaerah$##$buttonpilihprovinsi".
         */
        @JvmField
        val CLICK_REGIONAL_PROVINCE_BUTTON = TrackingEvent("click", "wpdetik\$##\$boxberitadaerah\$##\$buttonpilihprovinsi", "click")
        /**
         * The region name is joined straight onto "beritadaerah" with no separator, so region
         * "jatim" with position 4 gives "alldetik$##$beritadaerahjatim$##$indexberitadaerah$##$4".
         * The region comes from buildSpm's channelName argument.
         */
        @JvmField
        val CLICK_REGIONAL_INDEX_ARTICLE = TrackingEvent("click", "alldetik\$##\$beritadaerah{{ nama daerah }}\$##\$indexberitadaerah\$##\${{ nomor posisi artikel }}", "click")
        /** A regional article opened from the feed of the region's page (the region index's event). */
        @JvmField
        val CLICK_BERITA_DAERAH_ARTICLE = CLICK_REGIONAL_INDEX_ARTICLE
        @JvmField
        val SHOW_REGIONAL_INDEX_ARTICLE = TrackingEvent("show", "alldetik\$##\$beritadaerah{{ nama daerah }}\$##\$indexberitadaerah\$##\${{ nomor posisi artikel }}", "show")
        @JvmField
        val CLICK_REGIONAL_BOX_ARTICLE = TrackingEvent("click", "alldetik\$##\$pelsatra\$##\$boxberitadaerah{{ nama daerah }}\$##\${{ nomor posisi artikel }}", "click")
        @JvmField
        val SHOW_REGIONAL_BOX_ARTICLE = TrackingEvent("show", "alldetik\$##\$pelsatra\$##\$boxberitadaerah{{ nama daerah }}\$##\${{ nomor posisi artikel }}", "show")
        /** The feed's impression events under the names the feed adapter reports them by. */
        @JvmField
        val HEADLINE_IMPRESSION = SHOW_HEADLINE_ARTICLE
        @JvmField
        val NEWS_IMPRESSION = SHOW_NEWSFEED_ARTICLE
        @JvmField
        val BERITA_DAERAH_IMPRESSION = SHOW_REGIONAL_INDEX_ARTICLE
        @JvmField
        val CLICK_REGIONAL_SEE_MORE = TrackingEvent("click", "wpdetik\$##\$boxberitadaeraeh\$##\$buttonlihatlainnya", "click")

        @JvmField
        val CLICK_POPULAR_TAG = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$boxtagpopuler\$##\${{ nomor posisi tag }}", "click")
        @JvmField
        val SHOW_POPULAR_TAG = TrackingEvent("show", "alldetik\$##\${{ nama kanal }}\$##\$boxtagpopuler\$##\${{ nomor posisi tag }}", "show")

        /**
         * The section is fixed as "WP/Home" and only the video position is filled in.
         */
        @JvmField
        val CLICK_VIDEO_RECOMMENDATION = TrackingEvent("click", "alldetik\$##\$WP/Home\$##\$boxvideorekomendasi\$##\${{ nomor posisi video }}", "click")
        /** The same event for the Java caller that reads it through the companion's getter. */
        fun getCLICK_VIDEO_RECOMMENDATION(): TrackingEvent = CLICK_VIDEO_RECOMMENDATION
        @JvmField
        val SHOW_VIDEO_RECOMMENDATION = TrackingEvent("show", "alldetik\$##\$WP/Home\$##\$boxvideorekomendasi\$##\${{ nomor posisi video }}", "show")

        @JvmField
        val CLICK_RELATED_ARTICLE = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$beritaterkait\$##\${{ nomor posisi artikel }}", "click")
        @JvmField
        val SHOW_RELATED_ARTICLE = TrackingEvent("show", "alldetik\$##\${{ nama kanal }}\$##\$beritaterkait\$##\${{ nomor posisi artikel }}", "show")
        @JvmField
        val CLICK_READ_ALSO = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$bacajuga\$##\${{ nomor posisi artikel }}", "click")

        /**
         * This template uses the "urutan posisi tag" placeholder, which buildSpm fills from the
         * same position argument as the other position placeholders.
         */
        @JvmField
        val CLICK_TAG = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$tag\$##\${{ urutan posisi tag }}", "click")
        @JvmField
        val CLICK_SHARE_BUTTON = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$topnavbar\$##\$tombolshare", "click")

        @JvmField
        val SHOW_ARTICLE_RECOMMENDATION = TrackingEvent("show", "alldetik\$##\$pelsatra\$##\$artikelrekomendasi\$##\${{ nomor posisi artikel }}", "show")
        @JvmField
        val CLICK_ARTICLE_RECOMMENDATION = TrackingEvent("click", "alldetik\$##\$pelsatra\$##\$artikelrekomendasi\$##\${{ nomor posisi artikel }}", "click")

        @JvmField
        val SHOW_BOX_RECOMMENDATION = TrackingEvent("show", "alldetik\$##\$pelsatra\$##\$boxrekomendasi\$##\${{ nomor posisi artikel }}", "show")
        @JvmField
        val CLICK_BOX_RECOMMENDATION = TrackingEvent("click", "alldetik\$##\$pelsatra\$##\$boxrekomendasi\$##\${{ nomor posisi artikel }}", "click")

        @JvmField
        val SHOW_RECOMMENDED_ARTICLE = TrackingEvent("show", "alldetik\$##\${{ nama kanal }}\$##\$beritarekomendasi\$##\${{ nomor posisi artikel }}", "show")
        @JvmField
        val CLICK_RECOMMENDED_ARTICLE = TrackingEvent("click", "alldetik\$##\${{ nama kanal }}\$##\$beritarekomendasi\$##\${{ nomor posisi artikel }}", "click")

        /**
         * buildSpm fills the search type from channelName and the keyword from label, so channel
         * "video", position 2 and label "banjir" give
         * "alldetik$##$pelsatra$##$video$##$2$##$banjir".
         */
        @JvmField
        val SHOW_SEARCH = TrackingEvent("show", "alldetik\$##\$pelsatra\$##\${{ tipe pencarian }}\$##\${{ nomor posisi artikel }}\$##\${{ search keyword }}", "show")
        @JvmField
        val CLICK_SEARCH = TrackingEvent("click", "alldetik\$##\$pelsatra\$##\${{ tipe pencarian }}\$##\${{ nomor posisi artikel }}\$##\${{ search keyword }}", "click")

        /**
         * "{{ no urut }}" is filled from the position argument. The two playlist and queue
         * templates below also take "{{ Page Title }}" from label.
         */
        @JvmField
        val CLICK_AUTO_LIVE_STREAMING = TrackingEvent("click", "androidauto\$##\$pelsatra\$##\$livestreaming\$##\${{ no urut }}", "click")
        @JvmField
        val CLICK_AUTO_PROGRAM_BOX = TrackingEvent("click", "androidauto\$##\$pelsatra\$##\$boxprogram\$##\${{ no urut }}", "click")
        @JvmField
        val CLICK_AUTO_PLAYLIST_PROGRAM = TrackingEvent("click", "androidauto\$##\$playlistprogram\$##\${{ Page Title }}\$##\${{ no urut }}", "click")
        @JvmField
        val CLICK_AUTO_PLAY_QUEUE = TrackingEvent("click", "androidauto\$##\$playqueue\$##\${{ Page Title }}\$##\${{ no urut }}", "click")


        /**
         * Memformat hasil keluaran analytics berdasar parameter.
         */
        fun buildSpm(event: TrackingEvent, article: RssDaoItem?, position: Int?, menuName: String?, fromArticle: RssDaoItem?, label: String?, channelName: String?): String {
            //set spm
            var spm: String = event.spm

            // The article title and content type are filled only if event.spm contains those
            // placeholders. Otherwise these replaces change nothing.
            if (article != null) {
                spm = spm.replace("{{ Article Title }}", article.title)

                // ArticleHelper's type 1 maps to "singlepage", type 2 to "multiplepage", and
                // anything else to an empty string. An empty string removes the placeholder
                // outright, so the "(-)" fallback below does not apply to it.
                spm = spm.replace("{{ content type }}", when(ArticleHelper.getArticleType(article)) {
                    1 -> "singlepage"
                    2 -> "multiplepage"
                    else -> ""
                })
            }

            // Because the article branch has already replaced "{{ content type }}", this only
            // takes effect when article is null. The opened article's type therefore wins over the
            // source article's type.
            if (fromArticle != null) {
                spm = spm.replace("{{ content type }}", when(ArticleHelper.getArticleType(fromArticle)) {
                    1 -> "singlepage"
                    2 -> "multiplepage"
                    else -> ""
                })
            }

            // One position number fills every position-style placeholder. For example,
            // CLICK_NEWSFEED_ARTICLE with position 3 and channel "news" gives
            // "alldetik$##$news$##$newsfeed$##$3".
            if (position != null) {
                spm = spm.replace("{{ nomor posisi artikel }}", position.toString())
                spm = spm.replace("{{ nomor posisi tag }}", position.toString())
                spm = spm.replace("{{ nomor posisi video }}", position.toString())
                spm = spm.replace("{{ urutan posisi tag }}", position.toString())
                spm = spm.replace("{{ no urut }}", position.toString())
            }

            // A single label serves as the page title, the tag name and the search keyword.
            if (label != null) {
                spm = spm.replace("{{ Page Title }}", label)
                spm = spm.replace("{{ nama tag }}", label)
                spm = spm.replace("{{ search keyword }}", label)
            }

            if (menuName != null) {
                spm = spm.replace("{{ nama menu }}", menuName)
            }

            // An empty channel name is treated like null. A non-empty one fills the channel,
            // region and search-type placeholders and also renames the "wpdetik" prefix.
            if (channelName != null && !channelName.equals("")) {
                spm = spm.replace("wpdetik", "wp$channelName")
                spm = spm.replace("{{ nama kanal }}", channelName)
                spm = spm.replace("{{ nama daerah }}", channelName)
                spm = spm.replace("{{ tipe pencarian }}", channelName)
            }

            // These fallbacks must run after every fill above. Any placeholder still present
            // becomes "(-)", e.g. a null channelName gives "alldetik$##$(-)$##$newsfeed$##$3".
            spm = spm.replace("{{ Article Title }}", "(-)")
            spm = spm.replace("{{ content type }}", "(-)")
            spm = spm.replace("{{ nomor posisi artikel }}", "(-)")
            spm = spm.replace("{{ nomor posisi tag }}", "(-)")
            spm = spm.replace("{{ nomor posisi video }}", "(-)")
            spm = spm.replace("{{ urutan posisi tag }}", "(-)")
            spm = spm.replace("{{ Page Title }}", "(-)")
            spm = spm.replace("{{ nama tag }}", "(-)")
            spm = spm.replace("{{ nama menu }}", "(-)")
            spm = spm.replace("{{ nama kanal }}", "(-)")
            spm = spm.replace("{{ nama daerah }}", "(-)")
            spm = spm.replace("{{ tipe pencarian }}", "(-)")
            spm = spm.replace("{{ search keyword }}", "(-)")
            spm = spm.replace("{{ no urut }}", "(-)")

            return spm
        }

        /**
         * Men-trigger event analytics lalu mengakhiri screen view.
         */
        fun trackEvent(tracker: AnalyticsTracker, event: TrackingEvent, position: Int?, label: String?) {
            // No article, menu or channel is passed, so channel and region placeholders end up as
            // "(-)" and "wpdetik" stays unchanged. The JSON half of the pair is discarded.
            val payload = tracker.buildEventPayload(trackingEvent = event, article = null, position = position, menuName = null, fromArticle = null, label = label, channelName = null)
            AnalyticsHelper.sendAnalyticsEvent(payload.second)
            // Unlike trackArticleEvent, every call here also ends the current screen view right
            // after sending.
            AnalyticsHelper.endScreenView()
        }
    }

    /**
     * Membentuk isi event analytics beserta payload JSON-nya.
     */
    fun buildEventPayload(trackingEvent: TrackingEvent, article: RssDaoItem?, position: Int?, menuName: String?, fromArticle: RssDaoItem?, label: String?, channelName: String?): Pair<JSONObject, DetikAnalyticsEvent> {
        val payload = JSONObject()
        val trackingDetikEvent = DetikAnalyticsEvent()
        // A JSONException from put is only printed. The pair is still returned with whatever
        // fields were set before the failure.
        try {
            trackingDetikEvent.name = trackingEvent.name
            val spm = buildSpm(trackingEvent, article, position, menuName, fromArticle, label, channelName)
            payload.put("SPM", spm)

            // sumber rekomendasi terakhir sesuai jenis box rekomendasi
            var spmRecAnalytics: String? = ""
            // The first keyword found in spm picks which preference key is read. If none matches,
            // the source stays "", which yields no model suffix.
            if(spm.contains("artikelrekomendasi")) {
                spmRecAnalytics = dataManager.prefs.prefs.getString("source_recommendation_index", "")
            } else if(spm.contains("boxrekomendasi")) {
                spmRecAnalytics = dataManager.prefs.prefs.getString("source_recommendation_wp", "")
            } else if(spm.contains("beritarekomendasi")) {
                spmRecAnalytics = dataManager.prefs.prefs.getString("source_recommendation_detail", "")
            }
            // The checks run in order, so a source containing both "ext" and "int_a" maps to
            // "bytedance".
            val spmRecAnalyticsResult = when {
                spmRecAnalytics!!.contains("ext") -> "bytedance"
                spmRecAnalytics.contains("int_a") -> "modela"
                spmRecAnalytics.contains("int_b") -> "modelb"
                else -> ""
            }

            // Only the DetikAnalyticsEvent gets the "apps" prefix. The JSON "SPM" value keeps
            // "alldetik".
            var spmApps = spm.replace("alldetik", "apps")
            // For example, "alldetik$##$pelsatra$##$boxrekomendasi$##$2" with source "int_b"
            // becomes "apps$##$pelsatra$##$boxrekomendasi$##$2$##$modelb". An unrecognised source
            // adds no suffix.
            if(spmRecAnalyticsResult.isNotEmpty() && (spm.contains("artikelrekomendasi") || spm.contains("boxrekomendasi") || spm.contains("beritarekomendasi"))) spmApps = "$spmApps\$##\$$spmRecAnalyticsResult"
            trackingDetikEvent.spm = spmApps

            // The behavior string ("click" or "show" in the templates) goes into the JSON payload
            // only.
            payload.put("Behavior_Type", trackingEvent.behavior)

            //set document id
            if (article != null) {
                // The JSON doc_id carries an "alldetik_" prefix, while the event gets the bare
                // news_id and the article URL as dtmp.
                payload.put("doc_id", "alldetik_" + article.news_id)
                trackingDetikEvent.docId = article.news_id
                trackingDetikEvent.dtmp = article.URL
            }else {
                // Without an article the JSON gets an empty doc_id, and the event's docId and dtmp
                // are left as set by its constructor.
                payload.put("doc_id", "")
            }

            //set enter from document id
            if (fromArticle != null) {
                // This follows the same pattern as doc_id: a prefixed ID in the JSON, and the bare
                // news_id on the event.
                payload.put("enter_from_doc_id", "alldetik_" + fromArticle.news_id)
                trackingDetikEvent.enterFromDocId = fromArticle.news_id
            }else {
                payload.put("enter_from_doc_id", "")
            }
        } catch (jsonEx: JSONException) {
            jsonEx.printStackTrace()
        }
        return Pair(payload, trackingDetikEvent)
    }

    /**
     * Men-trigger event analytics untuk artikel.
     */
    fun trackArticleEvent(event: TrackingEvent, article: RssDaoItem?, position: Int?, fromArticle: RssDaoItem?, label: String?, channelName: String?) {
        // menuName is always null here, so a "{{ nama menu }}" placeholder becomes "(-)". Unlike
        // trackEvent, the screen view is not ended.
        AnalyticsHelper.sendAnalyticsEvent(buildEventPayload(event, article, position, null, fromArticle, label, channelName).second)
    }
}
