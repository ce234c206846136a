package app.util3

import android.net.Uri
import android.webkit.URLUtil
import app.remoteconfig.RemoteConfigLoader
import java.util.regex.Pattern

/**
 * Sorts a link the way the app's web screens route it: the portal's article links open in the
 * app's article screen, comment links in the comment sheet, video links (the remote config's
 * video pattern) in the fullscreen player, other web links stay in the app's web views, and what
 * is not a web link goes to another app.
 */
object LinkClassifier {

    enum class LinkType { DETIK_APP, IN_APP_BROWSER, EXTERNAL_BROWSER, NATIVE_VIDEO_FULLSCREEN, BOTTOM_SHEET_COMMENT }

    /** The article-URL pattern of the article page (ArticleContentHolder). */
    private val ARTICLE_URL: Pattern = Pattern.compile(
        "^https?:\\/\\/(www\\.)?(\\w+\\.){1,2}newsportal\\.example\\/(\\/[a-zA-Z-0-9]+){1,2}\\/\\d*\\/[a-zA-Z-0-9]*$|(\\/[a-zA-Z-0-9]+){1,2}\\/d-\\d*|(\\/[a-zA-Z-0-9]+)?\\/read\\w*(\\/\\d+){6}\\/"
    )

    @JvmStatic
    fun classify(url: String?): LinkType = when {
        url == null || !URLUtil.isNetworkUrl(url) -> LinkType.EXTERNAL_BROWSER
        Uri.parse(url).host.equals("comment.newsportal.example", ignoreCase = true) -> LinkType.BOTTOM_SHEET_COMMENT
        ARTICLE_URL.matcher(url).find() -> LinkType.DETIK_APP
        else -> LinkType.IN_APP_BROWSER
    }

    /**
     * As [classify], with the article page's order: event pages stay in the in-app browser, and a
     * link matching the remote config's detail-video pattern (rgx_detail_video_android) plays in
     * the fullscreen player.
     */
    @JvmStatic
    fun classify(url: String?, config: RemoteConfigLoader?): LinkType {
        if (url == null || !URLUtil.isNetworkUrl(url)) return LinkType.EXTERNAL_BROWSER
        if (url.contains("event.newsportal.example")) return LinkType.IN_APP_BROWSER
        val videoRegex = config?.remoteConfig?.getString("rgx_detail_video_android")
        if (!videoRegex.isNullOrEmpty() && Pattern.compile(videoRegex).matcher(url).find()) {
            return LinkType.NATIVE_VIDEO_FULLSCREEN
        }
        return classify(url)
    }
}
