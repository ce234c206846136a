package app.util3

import android.webkit.URLUtil
import java.util.regex.Pattern

/**
 * Sorts a link the way the app's web screens route it: the portal's article links open in the
 * app's article screen, other web links stay in the app's web views, and what is not a web link
 * goes to another app.
 */
object LinkClassifier {

    enum class LinkType { DETIK_APP, IN_APP_BROWSER, EXTERNAL_BROWSER }

    /** The article-URL pattern of the article page (ArticleContentHolder). */
    private val ARTICLE_URL: Pattern = Pattern.compile(
        "^https?:\\/\\/(www\\.)?(\\w+\\.){1,2}newsportal\\.example\\/(\\/[a-zA-Z-0-9]+){1,2}\\/\\d*\\/[a-zA-Z-0-9]*$|(\\/[a-zA-Z-0-9]+){1,2}\\/d-\\d*|(\\/[a-zA-Z-0-9]+)?\\/read\\w*(\\/\\d+){6}\\/"
    )

    @JvmStatic
    fun classify(url: String?): LinkType = when {
        url == null || !URLUtil.isNetworkUrl(url) -> LinkType.EXTERNAL_BROWSER
        ARTICLE_URL.matcher(url).find() -> LinkType.DETIK_APP
        else -> LinkType.IN_APP_BROWSER
    }

    /** The form the ad and web-view clients call, with the app's remote config; it holds no link
     * rules of its own, so the link sorts as above. */
    @JvmStatic
    fun classify(url: String?, config: app.remoteconfig.RemoteConfigLoader?): LinkType = classify(url)
}
