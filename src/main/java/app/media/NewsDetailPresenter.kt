/*
 * Supports the article screen by holding the services the fragment uses for ads, analytics and
 * session cookies. Its one action syncs WebView cookies only when the given URL, after a scheme is
 * added, parses as a URL.
 */
package app.media

import android.webkit.WebView
import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.databinding.DataHolder
import app.repository.AccountRepository
import java.net.MalformedURLException
import java.net.URL
import org.pelsatra.rss.ui.login.LinkDispatcher
import util.MiscUtils
import app.dao.NewsRepository

class NewsDetailPresenter(
    val webConfig: NewsRepository,
    val newsRepository: AnalyticsTracker3,
    val sessionStore: DfpAdLoader,
    val adManager: DataHolder,
    val profileStore: AccountRepository,
    val articleRepository: AnalyticsTracker2,
) : app.util3.DataHolder(7, '\u0000') {

    /**
     * Never loads the page; it only syncs cookies, and on a MalformedURLException it logs the
     * stack trace and skips the sync.
     */
    fun loadUrl(webView: WebView, url: String?) {
        // The scheme is added first, so a URL with no scheme can still pass the check.
        var fixedUrl = LinkDispatcher.ensureHttpScheme(url)
        try {
            // Cookies are only synced for a well-formed URL.
            URL(fixedUrl)
            MiscUtils.syncCookies(webView, webConfig)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }
}
