/*
 * Holds the repositories a shorts page needs and routes links. ShortsFragment2 builds it in
 * onCreate, sets its view, and reads deviceInfo for analytics parameters.
 */
package app.shorts

import android.content.Context
import app.analytics.AnalyticsTracker2
import app.repository.AccountRepository
import app.repository.VideoRepository
import navigation.IntentHelper
import app.util3.EventDetailPresenterBase
import app.util3.LinkClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.pelsatra.rss.ui.login.LinkDispatcher

class ShortsPresenter2(
    val dataSource: VideoRepository,
    val analytics: AnalyticsTracker2,
    val deviceInfo: AccountRepository
) : EventDetailPresenterBase<ShortsView>() {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; the work runs on
     * the IO dispatcher.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        @JvmStatic
        fun openLink(context: Context, url: String) {
            // Links of the first listed type open through IntentHelper with an empty event.
            // IN_APP_BROWSER links open in the in-app browser, and every other type opens
            // externally.
            when (LinkClassifier.classify(url)) {
                LinkClassifier.LinkType.DETIK_APP -> {
                    IntentHelper.openLink(context, url, "")
                }
                LinkClassifier.LinkType.IN_APP_BROWSER -> {
                    LinkDispatcher.openInAppBrowser(url, context, false, null)
                }
                else -> {
                    LinkDispatcher.openExternalUrl(url, context, null)
                }
            }
        }
    }
}
