package mvp

import android.content.Context
import android.webkit.URLUtil
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.remoteconfig.RemoteConfigLoader
import app.repository.AccountRepository

/**
 * Presenter of the feature (layanan) page shown in a web view: its trackers, the session whose
 * cookies the page gets, the remote config's host whitelist, and the rules on the page's URLs.
 */
class Presenter(
    val tracker3: AnalyticsTracker3,
    val newsRepository: NewsRepository,
    val remoteConfig: RemoteConfigLoader,
    val accountRepository: AccountRepository,
    val tracker: AnalyticsTracker2
) : BasePresenter() {

    /**
     * A URL the page cannot be reopened at (about:blank, intent:, tel:, mailto: and the like), so it
     * is not kept as the page's current URL.
     */
    fun isIgnoredUrl(url: String?): Boolean = !URLUtil.isNetworkUrl(url)

    /** The page asks to close the feature screen: its URL carries the close-webview marker. */
    fun isCloseUrl(context: Context, url: String?): Boolean =
        url != null && (url.contains("closewebview") || url.contains("close_webview"))

    /** A tap on the page's toolbar (home, refresh) with the feature's title. */
    fun trackEvent(action: String, title: String) {
        AnalyticsEvents.trackEvent(
            "layanan", action, title,
            AnalyticsEvents.buildDefaultWpParams(null, accountRepository.getNgtmdc(), accountRepository.getCompletedDc())
        )
    }
}
